/*
 * Pairs the tag-list presenter, which loads tags page by page for a topic, with the view it
 * drives: showing a page, showing errors as a resource id or as text, ending the refresh spinner,
 * and setting the load-more state.
 */
package com.teltefen.mama.topic.module.post.tag;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Tag;

import java.util.List;

public class TagContract {

    public interface Presenter extends BasePresenter {

        /**
         * refresh true starts again from the first page; false fetches the page after the last one
         * loaded.
         */
        void loadTags(String topicId, boolean refresh);

    }

    public interface View2 extends BaseView {

        void showTags(List<Tag> tags, boolean refresh);

        void showErrorRes(@StringRes int messageRes);

        void showError(String message);

        void hideRefresh();

        void setLoadMoreState(boolean isEnd, boolean loadMoreEnable);

    }
}
