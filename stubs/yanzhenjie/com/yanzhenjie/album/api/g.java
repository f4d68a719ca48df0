/*
 * Stand-in for Album 2.1.3's gallery wrappers (of paths or of album files) under the obfuscated
 * build's name api.g: W is
 * checkable, d checkedList, cO currentPosition, a(Widget) widget and a(f) itemClick. Each hands on
 * to the real wrapper.
 */
package com.yanzhenjie.album.api;

import com.yanzhenjie.album.f;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class g {

    private final BasicGalleryWrapper wrapper;

    public g(BasicGalleryWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public g W(boolean checkable) {
        wrapper.checkable(checkable);
        return this;
    }

    public g d(ArrayList<?> checked) {
        wrapper.checkedList(checked);
        return this;
    }

    public g cO(int position) {
        wrapper.currentPosition(position);
        return this;
    }

    public g a(Widget widget) {
        wrapper.widget(widget.real);
        return this;
    }

    public g a(final f click) {
        wrapper.itemClick(click::b);
        return this;
    }

    public void start() {
        wrapper.start();
    }
}
