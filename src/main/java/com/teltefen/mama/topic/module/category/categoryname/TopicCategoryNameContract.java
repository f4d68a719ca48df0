/*
 * Pairs the view and presenter interfaces for the category name list. The presenter loads
 * categories, and the view receives them with the index to scroll to, or an error as a string
 * resource or as plain text.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Category;

import java.util.List;

public class TopicCategoryNameContract {

    public interface TopicCategoryNameView extends BaseView {
        void showCategories(List<Category> categories, int index);

        void showErrorResource(@StringRes int stringRes);

        void showErrorMessage(String message);
    }

    public interface TopicCategoryNamePresenter extends BasePresenter {
        /**
         * 获取分类
         */
        void requestCategories();

        /**
         * 指定分类id
         */
        void setSelectedId(String selectedId);
    }
}
