/*
 * Wraps one PopupWindow that the nested Builder configures step by step and hands over in create;
 * show then drops it below an anchor view and dismiss closes it. The Builder and every FilterPopup
 * it creates share that same window, so a setter called after create still changes a popup already
 * created.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A filter panel that drops down under the condition bar it is shown at.
 */
public class FilterPopup {

    private final PopupWindow popupWindow;

    private FilterPopup(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {

        private final PopupWindow popupWindow;

        public Builder(Context context) {
            popupWindow = new PopupWindow(context);
            // The translucent black ARGB background, alpha 0x66 or about 40 percent, dims what
            // lies under the panel.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        }

        public Builder setSize(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        public Builder setClippingEnabled(boolean enabled) {
            popupWindow.setClippingEnabled(enabled);
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popupWindow.setFocusable(focusable);
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            popupWindow.setOutsideTouchable(touchable);
            return this;
        }

        public Builder setContentView(View view) {
            popupWindow.setContentView(view);
            return this;
        }

        /**
         * Each call wraps the Builder's one window, so two calls give two handles on the same
         * popup.
         */
        public FilterPopup create() {
            return new FilterPopup(popupWindow);
        }
    }
}
