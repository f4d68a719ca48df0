/*
 * Footer for SwipeMenuRecyclerView that the list drives through the LoadMoreView callbacks. It
 * switches between a spinner with a running message, a no-more text, an empty-data block and a
 * click-to-load prompt. Most callbacks set the visibility of all three parts, so the look follows
 * the latest call. onLoadFinish with changed data and error type 1 leave visibility as it was.
 */
package com.teltefen.mama.widget;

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
import com.teltefen.mama.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * Footer row whose click calls the listener passed to onWaitToLoadMore(...). Until then, clicks do nothing.
 */
public class LoadMoreView extends LinearLayout implements View.OnClickListener, SwipeMenuRecyclerView.LoadMoreView
{
    private LoadingView mLoadingView;
    private TextView mTvMessage;
    private View emptyView;
    private TextView emptyMessageView;
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

    public LoadMoreView(Context context)
    {
        this(context, null);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Fills the width and takes its content's height, but at least 60 dp converted through
        // ScreenUtil.dp2px.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinimumHeight(ScreenUtil.dp2px(60.0F));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Passing this as the root attaches the layout's views as children, so the findViewById
        // calls below resolve inside this footer.
        inflate(getContext(), R.layout.app_cart_load_more, this);

        mLoadingView = ((LoadingView) findViewById(R.id.loading_view));
        mTvMessage = ((TextView) findViewById(R.id.tv_load_more_message));
        emptyView = findViewById(R.id.layout_empty_data);
        emptyMessageView = (TextView) findViewById(R.id.tv_null_message);

        mLoadingView.setCircleColors(
                ContextCompat.getColor(getContext(), R.color.load_more_color_loading_color1),
                ContextCompat.getColor(getContext(), R.color.load_more_color_loading_color2),
                ContextCompat.getColor(getContext(), R.color.load_more_color_loading_color3)
        );

        // The whole footer is the click target; onClick forwards to the stored listener.
        setOnClickListener(this);
    }

    @Override
    public void onLoading()
    {
        emptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.load_more_running);
    }

    @Override
    public void onLoadFinish(boolean isEmpty, boolean dataChanged)
    {
        // When data changed, the footer is left untouched; only an unchanged result switches to
        // the empty block (empty) or the no-more text.
        if (!dataChanged)
        {
            if (isEmpty)
            {
                emptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.GONE);
            } else
            {
                emptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText(R.string.load_more_more_not);
            }
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener listener)
    {
        // The listener is kept after this call and no method clears it, so clicks in later states
        // also reach it.
        this.loadMoreListener = listener;

        emptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.load_more_click_load_more);
    }


    @Override
    public void onLoadError(int type, String message)
    {
        // Type 2 shows the message in the footer text, with a default error string when it is null
        // or empty; type 1 only sets the empty block's text; any other type does nothing.
        switch (type)
        {
            case 2:
                mLoadingView.setVisibility(View.GONE);
                mTvMessage.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(message))
                {
                    message = getContext().getString(R.string.load_more_load_error);
                }
                mTvMessage.setText(message);
                break;
            case 1:
                emptyMessageView.setText(message);
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (loadMoreListener != null)
        {
            loadMoreListener.onLoadMore();
        }
    }
}
