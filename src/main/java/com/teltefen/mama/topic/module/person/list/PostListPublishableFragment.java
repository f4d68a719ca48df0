/*
 * Extends the post list with a publish button and the handling of its result. publishPost checks
 * the login, asks the server whether the user is banned from posting, and only then opens the
 * editor with request code 10. That result comes back through the host activity, which forwards it
 * here. An OK result reloads the list and shows PostSuccessDialog when the result carries a
 * PostExp.
 */
package com.teltefen.mama.topic.module.person.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.request.TopicApi;
import com.teltefen.mama.topic.entity.PostExp;
import com.teltefen.mama.topic.entity.UserForbid;
import com.teltefen.mama.topic.module.post.dialog.PostSuccessDialog;

public class PostListPublishableFragment extends PersonPostListFragment {
    /**
     * Uses the same argument keys as PersonPostListFragment.newInstance, so the inherited
     * onActivityCreated finds the user id.
     */
    public static PostListPublishableFragment newPublishableInstance(String userId, boolean forceUpdate) {
        Bundle bundle = new Bundle();
        bundle.putString("'userId'", userId);
        bundle.putBoolean("forceUpdate", forceUpdate);
        return createFragment(PostListPublishableFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must still hold the topic_recyclerview and refresh_layout ids that the
        // parent binding requires, plus fa_btn_publish for the publish click.
        return inflater.inflate(R.layout.topic_fragment_personpostlist, container, false);
    }

    @OnClick
    public void publishPost() {
        if (AccountManager.getInstance().isLoggedIn()) {
            // Only users without a posting ban may open the editor
            TopicApi.requestUserForbid(new RequestManager(), getContext(),
                AccountManager.getInstance().getUserToken().getUserId(), new SimpleResultCallback<UserForbid>() {
                    @Override
                    public void onResponse(int what, ApiResponse<UserForbid> response) {
                        if (response.isSucceed()) {
                            // A forbid value of 0 is the only one that opens the editor; any other
                            // value shows the ban tip.
                            if (response.get().getForbid() == 0) {
                                ARouter.getInstance().build("/topic/post/art").navigation(getActivity(),10);
                            } else showToastRes(R.string.topic_forbid_disable_tip);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, @StringRes int errorRes) {
                        showToastRes(errorRes);
                    }
                });
        } else ARouter.getInstance().build("/app/user/login").navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the inherited request code 301 handling still applies; it and code
        // 10 are checked separately.
        super.onActivityResult(requestCode, resultCode, data);

        // A new post was published: reload and show the result dialog
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            loadData();

            // Result extras may lack the entity, in which case the list still reloads but no
            // dialog is shown.
            PostExp postExp = data.getParcelableExtra("post_exp_entity");
            if (postExp != null) {
                PostSuccessDialog.newInstance(postExp).show(getChildFragmentManager(),
                    PostSuccessDialog.class.getSimpleName());
            }
        }
    }
}
