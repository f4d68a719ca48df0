/*
 * Footer view for a SwipeMenuRecyclerView that switches between a spinner with text, a plain
 * message and an empty-data layout as the list reports load states. onWaitToLoadMore stores the
 * listener and shows a click prompt. A click anywhere on the footer then asks that listener to
 * load more. The finish and error callbacks only change which child views are visible and what
 * text they show.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * Description 加载更多控件
 */
public class LoadMoreFooterView extends LinearLayout implements View.OnClickListener, SwipeMenuRecyclerView.LoadMoreView {

    /**
     * Set only in onWaitToLoadMore and never cleared, so after the first wait state every later
     * click still calls this listener.
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

    private LoadingView mLoadingView;
    private TextView mTvMessage;

    private View emptyLayout;
    private TextView nullMessageView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Full width and wrapped height so the footer spans the list row; the 60dp minimum keeps
        // it tall even when only text shows.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinimumHeight(ScreenUtil.dp2px(60.0F));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Inflates into this layout, so the ids looked up below must exist in view_load_more.
        inflate(getContext(), R.layout.view_load_more, this);

        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mTvMessage = (TextView) findViewById(R.id.tv_load_more_message);

        emptyLayout = findViewById(R.id.layout_empty_data);
        nullMessageView = (TextView) findViewById(R.id.tv_null_message);

        mLoadingView.setCircleColors(ContextCompat.getColor(getContext(), R.color.load_more_color_loading_color1),
                ContextCompat.getColor(getContext(), R.color.load_more_color_loading_color2),
                ContextCompat.getColor(getContext(), R.color.load_more_color_loading_color3));

        // The whole footer is the click target, not just the message text.
        setOnClickListener(this);
    }

    /**
     * 加载中。
     */
    @Override
    public void onLoading() {
        // Hides the empty-data layout in case an earlier finish left it visible.
        emptyLayout.setVisibility(View.GONE);

        mLoadingView.setVisibility(View.VISIBLE);
        mTvMessage.setVisibility(View.VISIBLE);

        mTvMessage.setText(R.string.load_more_running);
    }

    /**
     * 加载完成。
     *
     * @param dataEmpty 数据是否为空。
     */
    @Override
    public void onLoadFinish(boolean dataEmpty, boolean error) {
        // A finish with an error changes nothing here; the visible state is left to onLoadError.
        if (!error) {
            // Empty data swaps the spinner and text for the empty layout.
            if (dataEmpty) {
                emptyLayout.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);

                mLoadingView.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);

                mTvMessage.setText(R.string.load_more_more_not);
            }
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

        emptyLayout.setVisibility(View.GONE);

        mLoadingView.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.VISIBLE);

        mTvMessage.setText(R.string.load_more_click_load_more);
    }

    /**
     * 加载失败了。
     *
     * @param errorCode    错误码。
     * @param errorMessage 错误信息。
     */
    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        // Only codes 1 and 2 are handled; any other code leaves the footer unchanged.
        switch (errorCode) {
            case 1: {
                // Code 1 only updates the empty-layout text without changing visibility, so the
                // text shows only if that layout is already visible.
                nullMessageView.setText(errorMessage);
                break;
            }
            case 2: {
                mLoadingView.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);

                // Code 2 shows the message, falling back to the built-in error text when the
                // message is null or empty.
                mTvMessage.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.load_more_load_error) : errorMessage);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a stored listener, a click does nothing.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

}
