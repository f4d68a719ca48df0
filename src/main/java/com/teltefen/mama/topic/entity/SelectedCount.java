package com.teltefen.mama.topic.entity;


/**
 * How many tags are selected; shared by the tag rows of one list.
 */
public class SelectedCount {

    private int count;

    public SelectedCount() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
