package com.teltefen.mama.base.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.album.api.widget.Widget;
import com.teltefen.mama.base.R;

/**
 * Builds album-picker widgets that share the app's light theme; the two entry points differ only
 * in how the title is supplied.
 */
public final class WidgetFactory {

    /**
     * Creates a widget.
     *
     * @param context context.
     * @return widget
     */
    public static Widget createDefaultWidget(Context context) {
        // A null title is passed straight to the builder, so the widget gets whatever default
        // title the builder uses.
        return createWidget(context, null);
    }

    /**
     * Creates a widget.
     *
     * @param context  context.
     * @param titleRes the title of resource id of widget.
     * @return widget
     */
    public static Widget createWidgetWithTitleRes(Context context, @StringRes int titleRes) {
        // Resolves the string resource eagerly, so an invalid id fails here rather than inside the
        // builder.
        return createWidget(context, context.getString(titleRes));
    }

    /**
     * Creates a widget.
     *
     * @param context context.
     * @param title   the title of widget.
     * @return widget
     */
    public static Widget createWidget(Context context, String title) {
        // Status bar, toolbar and check-box colours all come from the app palette, so a palette
        // change restyles every picker.
        return Widget.newLightBuilder(context)
                .statusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .toolBarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .mediaItemCheckSelector(ContextCompat.getColor(context, R.color.colorControlNormal),
                        ContextCompat.getColor(context, R.color.colorControlActivated))
                .bucketItemCheckSelector(ContextCompat.getColor(context, R.color.colorControlNormal),
                        ContextCompat.getColor(context, R.color.colorControlActivated))
                .buttonStyle(Widget.ButtonStyle.newDarkBuilder(context)
                        .setButtonSelector(ContextCompat.getColor(context, R.color.buttonPrimary),
                                ContextCompat.getColor(context, R.color.buttonPrimaryDark))
                        .build())
                .title(title)
                .build();
    }


}
