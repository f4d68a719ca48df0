/*
 * Carries a code and a message, set only by the constructor; the no-arg constructor leaves the
 * code 0 and the message null.
 */
package com.teltefen.mama.topic;

public class CategoryChangeEvent {
    private int code;
    private String message;

    public CategoryChangeEvent() {
    }

    public CategoryChangeEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
