/*
 * Hosts a pull-to-refresh, load-more list of messages for one message type taken from the fragment
 * arguments. onActivityCreated wires the refresh layout, presenter, adapter and footer, then
 * requests the first page. The presenter answers through the View2 methods below, which fill the
 * adapter and update the spinner and footer. Tapping a row reads its action URL. Path-style URLs
 * starting with "type" are routed through ARouter using their query parameters as extras, and text
 * starting with "{" goes to MessageDispatcher. onDestroy releases the presenter's requests and the
 * view bindings.
 */
package com.teltefen.mama.mine.message.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.launcher.MessageDispatcher;
import com.teltefen.mama.mine.entity.Message;

import java.util.List;

public class MessageListFragment extends BaseFragment implements MessageListContract.View2 {

    /**
     * The int stored under this key becomes mType, which the presenter sends as module_id.
     */
    private static final String ARG_MESSAGE_CIRCLE = "MESSAGE_CIRCLE";

    /**
     * Example: newInstance(3) stores MESSAGE_CIRCLE=3, so mType is 3 and every request carries
     * module_id=3.
     */
    public static MessageListFragment newInstance(int circle) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_CIRCLE, circle);
        return createFragment(MessageListFragment.class, args);
    }

    private Unbinder unbinder;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private MessageListContract.Presenter presenter;

    private int mType;
    private MessageListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_message_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This fills mRecyclerView and mRefreshLayout, which onActivityCreated needs;
        // onViewCreated runs before it in the fragment lifecycle.
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // If the key is missing, Bundle.getInt returns 0, so type 0 is used.
        mType = args.getInt(ARG_MESSAGE_CIRCLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pull-to-refresh reloads page 1 and replaces the shown list.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMessages(false);
            }
        });
        // The spinner is shown at once for the first load; loadMessages turns it off on success,
        // on server error and on failure.
        mRefreshLayout.setRefreshing(true);

        // The refresh listener reads presenter only when it fires, and that cannot happen before
        // this line because the whole method runs in one UI-thread pass.
        presenter = new MessageListPresenter(this);
        presenter.setMessageType(mType);

        adapter = new MessageListAdapter(getContext());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.dividerLineColor)));
        // The footer is both the last item of the list and the view that shows the load-more
        // state; the loadMoreFinish calls below update it.
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        // Reaching the footer asks the presenter for the page after the last one it received.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });

        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The body is passed as well, because type11 shows it as the error reason.
                Message message = adapter.getMessage(position);
                handleMessageAction(message.getUrl(), message.getBody());
            }
        });

        // The adapter is attached only after the layout manager, divider and footer are
        // configured.
        mRecyclerView.setAdapter(adapter);

        // The first load goes through the same call as pull-to-refresh.
        presenter.loadMessages(false);
    }

    private static void handleMessageAction(String actionUrl, String body) {
        // A message with a null or empty URL does nothing when tapped.
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }

        // Both "type7?orderId=42" and "/type7?orderId=42" are accepted. Uri.parse gives "type7" as
        // the last path segment in each case, and orderId "42" is read from the query.
        if (actionUrl.startsWith("type") || actionUrl.startsWith("/type")) {
            Uri uri = Uri.parse(actionUrl);

            // A segment that is not listed here matches no case, and the tap does nothing.
            switch (uri.getLastPathSegment()) {
                case "type5":
                    openBabyDetail(uri);
                    break;
                case "type6":
                    openBabyFeatures(uri);
                    break;
                case "type7":
                    openOrderDetail(uri);
                    break;
                case "type8":
                    openCouponList();
                    break;
                case "type9":
                    openPromotionList();
                    break;
                case "type10":
                    openStoreQuestionList(uri);
                    break;
                case "type11":
                    openMessageError(body);
                    break;
                case "type101":
                    openPostDetail(uri);
                    break;
                case "type100":
                    openPersonDetail(uri);
                    break;
                case "type200":
                    openRelativeApply();
                    break;
            }
        } else if (actionUrl.startsWith("{")) {
            // A JSON payload is handed over to the push message dispatcher.
            Intent intent = new Intent();
            // The intent names no component; it only carries the raw JSON string to
            // dispatchPushMessage.
            intent.putExtra("KEY_PUSH_MESSAGE", actionUrl);
            MessageDispatcher.dispatchPushMessage(intent);
        }
    }

    private static void openStoreQuestionList(Uri uri) {
        // getQueryParameter returns null when shopId is absent, so the extra is then null.
        ARouter.getInstance().build("/app/store/question/list").withString("KEY_INPUT_STORE_ID", uri.getQueryParameter("shopId")).navigation();
    }

    private static void openCouponList() {
        ARouter.getInstance().build("/app/mine/coupon/list").navigation();
    }

    private static void openPromotionList() {
        ARouter.getInstance().build("/app/mine/promotion/list").navigation();
    }

    private static void openOrderDetail(Uri uri) {
        ARouter.getInstance().build("/app/order/details/real").withString("KEY_ORDER_ID", uri.getQueryParameter("orderId")).navigation();
    }

    /**
     * The reason comes from the message body, not from the URL.
     */
    private static void openMessageError(String errorMessage) {
        ARouter.getInstance().build("/app/mine/message/error").withString("KEY_MESSAGE_REASON", errorMessage).navigation();
    }

    private static void openPostDetail(Uri uri) {
        ARouter.getInstance().build("/topic/post/detail").withString("post_id", uri.getQueryParameter("postId")).navigation();
    }

    private static void openPersonDetail(Uri uri) {
        ARouter.getInstance().build("/topic/person/detail").withString("user_id", uri.getQueryParameter("userId")).navigation();
    }

    /**
     * Boolean.valueOf(String) is true only for "true", ignoring case, so a missing or other value
     * counts as false. With hasBaby and isRelative both true the visit page opens; with only
     * hasBaby true, firstin opens. Otherwise the relatives info page opens, taking userId under a
     * different key plus type_key 201.
     */
    private static void openBabyFeatures(Uri uri) {
        String hasBabyStr = uri.getQueryParameter("hasBaby");
        boolean hasBaby = Boolean.valueOf(hasBabyStr);
        if (hasBaby) {
            String isRelativeStr = uri.getQueryParameter("isRelative");
            boolean isRelative = Boolean.valueOf(isRelativeStr);
            if (isRelative) {
                ARouter.getInstance().build("/baby/features/main/visit").withString("id_key", uri.getQueryParameter("userId")).navigation();
            } else {
                ARouter.getInstance().build("/baby/features/relative/firstin").withString("id_key", uri.getQueryParameter("userId")).navigation();
            }
        } else {
            ARouter.getInstance().build("/baby/features/relatives/info").withString("friend_user_id_key", uri.getQueryParameter("userId")).withInt("type_key", 201).navigation();
        }
    }

    private static void openRelativeApply() {
        ARouter.getInstance().build("/baby/features/relatives/apply").navigation();
    }

    /**
     * All values come from the query. roleId must be present and numeric for Integer.valueOf to
     * parse it.
     */
    private static void openBabyDetail(Uri uri) {
        ARouter.getInstance().build("/baby/features/main/detail")
                .withString("admin_user_id_key", uri.getQueryParameter("creatorUserId"))
                .withString("baby_user_id_key", uri.getQueryParameter("babyUserId"))
                .withString("article_id_key", uri.getQueryParameter("articleId"))
                .withString("baby_nickname", uri.getQueryParameter("babyNickname"))
                .withInt("role_id_key", Integer.valueOf(uri.getQueryParameter("roleId")))
                .navigation();
    }

    @Override
    public void showError(String errMsg) {
        // Server error text from either load is shown against the list view.
        setViewText(mRecyclerView, errMsg);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showMessages(List<Message> messageList, Page page) {
        adapter.setMessages(messageList);
        // The first argument is true when the new list is null or empty. The second tells whether
        // pages remain: page 1 of 3 gives true, and page 3 of 3 gives false.
        mRecyclerView.loadMoreFinish((messageList == null || messageList.isEmpty()), (page.getCurrentPage() < page.getPageCount()));
    }

    @Override
    public void showMoreMessages(Page page) {
        adapter.notifyDataSetChanged();
        // The adapter already holds the list the presenter appended to, so a refresh of the rows
        // shows the new page; the data is not empty here.
        mRecyclerView.loadMoreFinish(false, (page.getCurrentPage() < page.getPageCount()));
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showNoMoreMessages() {
        // Reports a non-empty list with no further pages; the presenter calls this after an empty
        // page, an error or a failure.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's request queue before the views are unbound.
        presenter.onDestroy();
        // The generated unbind throws if it is called a second time.
        unbinder.unbind();
    }
}
