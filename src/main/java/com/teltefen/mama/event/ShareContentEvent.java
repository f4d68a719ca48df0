package com.teltefen.mama.event;

/**
 * The page's own content, handed from its script, to be shared.
 */
public class ShareContentEvent {

    public final String content;

    public ShareContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
