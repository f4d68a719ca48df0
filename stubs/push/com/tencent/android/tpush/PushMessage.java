/*
 * Stand-in for XG push (com.tencent.android.tpush): a delivered message, carried as the extras of
 * the intent that XGPushManager.deliver broadcasts and that a notification click opens.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public abstract class PushMessage {

    static final String EXTRA_TITLE = "tpush.title";
    static final String EXTRA_CONTENT = "tpush.content";
    static final String EXTRA_CUSTOM_CONTENT = "tpush.custom_content";

    private final String title;
    private final String content;
    private final String customContent;

    PushMessage(Intent intent) {
        title = intent.getStringExtra(EXTRA_TITLE);
        content = intent.getStringExtra(EXTRA_CONTENT);
        customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
