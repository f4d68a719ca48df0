/*
 * Fixes DataWrapper's element type to Category, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Category;

public class CategoryWrapper extends DataWrapper<Category> {
}
