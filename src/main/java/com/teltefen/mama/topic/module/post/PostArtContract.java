/*
 * Defines both sides of post composition. The presenter takes a PostDraft to publish or update,
 * and the view gets success callbacks or messages back.
 */
package com.teltefen.mama.topic.module.post;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.PostDraft;
import com.teltefen.mama.topic.entity.PostExp;

public class PostArtContract {

    public interface PostArtView extends BaseView {
        void onPostSuccess(PostExp post);

        void onEditSuccess();

        void showMessageRes(@StringRes int resId);

        void showMessage(String msg);
    }

    public interface PostArtPresenter extends BasePresenter {
        void publish(PostDraft postDraft);

        void update(PostDraft postDraft);
    }
}
