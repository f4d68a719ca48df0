package com.teltefen.mama.mine.entity;

/**
 * A feedback reason to choose, one of the app's reason list; checked when chosen.
 */
public class Reason {

    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
