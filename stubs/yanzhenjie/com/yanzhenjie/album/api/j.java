/*
 * Stand-in for Album 2.1.3's choice wrappers (image or video, multiple or single) under the
 * obfuscated build's name api.j: a(Widget) is widget, V camera, cN columnCount, cP selectCount, e
 * checkedList, ar limitDuration, as limitBytes, a(Filter) filterDuration and a(Action) onResult;
 * the real names that the code calls stand beside them. Each hands on to the real wrapper.
 */
package com.yanzhenjie.album.api;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class j {

    private final BasicChoiceWrapper wrapper;

    public j(Object wrapper) {
        this.wrapper = (BasicChoiceWrapper) wrapper;
    }

    public j a(Widget widget) {
        wrapper.widget(widget.real);
        return this;
    }

    public j widget(Widget widget) {
        return a(widget);
    }

    public j V(boolean camera) {
        wrapper.camera(camera);
        return this;
    }

    public j camera(boolean camera) {
        return V(camera);
    }

    public j cN(int count) {
        wrapper.columnCount(count);
        return this;
    }

    public j columnCount(int count) {
        return cN(count);
    }

    public j cP(int count) {
        if (wrapper instanceof ImageMultipleWrapper) ((ImageMultipleWrapper) wrapper).selectCount(count);
        else ((VideoMultipleWrapper) wrapper).selectCount(count);
        return this;
    }

    public j selectCount(int count) {
        return cP(count);
    }

    public j e(ArrayList<AlbumFile> checked) {
        if (wrapper instanceof ImageMultipleWrapper) ((ImageMultipleWrapper) wrapper).checkedList(checked);
        else ((VideoMultipleWrapper) wrapper).checkedList(checked);
        return this;
    }

    public j ar(long duration) {
        ((BasicChoiceVideoWrapper) wrapper).limitDuration(duration);
        return this;
    }

    public j as(long bytes) {
        ((BasicChoiceVideoWrapper) wrapper).limitBytes(bytes);
        return this;
    }

    public j a(Filter<Long> duration) {
        if (wrapper instanceof VideoSingleWrapper) ((VideoSingleWrapper) wrapper).filterDuration(duration);
        else ((VideoMultipleWrapper) wrapper).filterDuration(duration);
        return this;
    }

    public j a(Action<ArrayList<AlbumFile>> result) {
        wrapper.onResult(result);
        return this;
    }

    public j onResult(Action<ArrayList<AlbumFile>> result) {
        return a(result);
    }

    public void start() {
        wrapper.start();
    }
}
