package com.teltefen.mama.widget.category;

import java.util.List;

/**
 * What the category panels show: a name, and the categories under it (null or empty for none).
 */
public interface Category {

    String getName();

    List<? extends Category> getChildren();
}
