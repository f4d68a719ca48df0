/*
 * Shows the user's trend messages in a load-more list and acts as the view for MyTrendsPresenter.
 * Scrolling to the end calls loadTrends(false). Results arrive in showMessages, which changes the
 * list the adapter also holds and then redraws. Load-more state, errors and the end of each
 * request go on to the list widget and the parent fragment, and onDestroy unbinds the views and
 * releases the presenter.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Message;
import com.teltefen.mama.topic.module.focus.TopicFocusFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicMyTrendsFragment extends BaseFragment implements TopicMyTrendsContract.View2 {
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    private Unbinder unbinder;
    private TopicMyTrendsContract.Presenter presenter;
    private MessageAdapter adapter;
    /**
     * This list is shared with the adapter by reference, so it must be changed in place and never
     * reassigned.
     */
    private List<Message> messageList = new ArrayList<Message>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.topic_base_recyclerview_layout, container, false);
        // Binding fills mRecyclerView, which setupRecyclerView uses, so it must run before
        // initViews.
        unbinder = ButterKnife.bind(this, rootView);
        initPresenter();

        initViews();

        return rootView;
    }

    private void initViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadTrends(false);
            }
        });

        adapter = new MessageAdapter(getActivity(), messageList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);    // 禁止RecyclerView的嵌套滑动
    }

    private void initPresenter() {
        presenter = new MyTrendsPresenter(this);
    }

    @Override
    public void showMessages(List<Message> list, boolean isRefresh) {
        if(isRefresh){
            // A refresh clears the old rows first; otherwise the new page is appended after them.
            messageList.clear();
        }
        messageList.addAll(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreState(boolean isEmpty, boolean isHasMore) {
        mRecyclerView.loadMoreFinish(isEmpty, isHasMore);
    }

    /**
     * The parent fragment must be a TopicFocusFragment for this cast to succeed.
     */
    @Override
    public void refreshParentFocus() {
        ((TopicFocusFragment) getParentFragment()).hideRefreshing();
    }

    @Override
    public void showErrorStringRes(@StringRes int stringId) {
        setViewTextRes(mRecyclerView, stringId);

    }

    @Override
    public void showErrorText(String msg) {
        setViewText(mRecyclerView, msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears mRecyclerView; the presenter then releases its request manager.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
