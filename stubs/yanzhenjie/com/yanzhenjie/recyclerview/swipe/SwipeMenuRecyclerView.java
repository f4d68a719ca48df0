/*
 * Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuRecyclerView as the code names it: the real view
 * (renamed RealSwipeMenuRecyclerView by build/renames.txt) with the obfuscated build's members, d
 * for loadMoreFinish and uv for useDefaultLoadMore, its LoadMoreListener as c_2 (uw is onLoadMore)
 * and its LoadMoreView as d (ux onLoading, e onLoadFinish, a onWaitToLoadMore, h onLoadError).
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RealSwipeMenuRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void d(boolean dataEmpty, boolean hasMore) {
        loadMoreFinish(dataEmpty, hasMore);
    }

    public void g(int errorCode, String errorMessage) {
        loadMoreError(errorCode, errorMessage);
    }

    public void uv() {
        useDefaultLoadMore();
    }

    public interface c_2 extends LoadMoreListener {

        void uw();

        @Override
        default void onLoadMore() {
            uw();
        }
    }

    public interface d extends LoadMoreView {

        void ux();

        void e(boolean dataEmpty, boolean hasMore);

        void a(c_2 listener);

        void h(int errorCode, String errorMessage);

        @Override
        default void onLoading() {
            ux();
        }

        @Override
        default void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            e(dataEmpty, hasMore);
        }

        @Override
        default void onWaitToLoadMore(LoadMoreListener listener) {
            a(listener instanceof c_2 ? (c_2) listener : listener::onLoadMore);
        }

        @Override
        default void onLoadError(int errorCode, String errorMessage) {
            h(errorCode, errorMessage);
        }
    }
}
