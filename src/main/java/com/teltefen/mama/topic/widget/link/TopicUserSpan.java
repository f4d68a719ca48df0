/*
 * Clickable span for a user name: it is drawn in the accent color with no underline, and a click
 * routes through ARouter to the person detail page with the stored user id.
 */
package com.teltefen.mama.topic.widget.link;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.R;

/**
 * 人员链接
 */

public class TopicUserSpan extends ClickableSpan {

    private Context context;
    private String userId;

    public TopicUserSpan(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The id travels as the user_id string extra, passed along as given, even if null.
        ARouter.getInstance()
                .build("/topic/person/detail")
                .withString("user_id", userId)
                .navigation();
    }
}
