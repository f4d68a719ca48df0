/*
 * Connects CommentFragment's fields to views in the inflated source, looking each one up by id,
 * and sends clicks on the see-more and comment buttons to the fragment's onViewClick. The
 * constructor keeps the target and both clickable views so that unbind can clear every field it
 * set and remove both listeners. A binding can be unbound only once: the first unbind nulls the
 * target, and a second call throws.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.widget.RatingView;

public class CommentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as the "still bound" flag.
     */
    private CommentFragment target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewSeeMore;
    private View viewComment;

    @UiThread
    public CommentFragment_ViewBinding(final CommentFragment target, View source) {
        this.target = target;

        View view;
        target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_rating_count, "field 'mTvCommentCount'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_header, "field 'mRatingBar'", AppCompatRatingBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store_comment_list, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast for the field. If the id is missing or the type is wrong, the lookup fails
        // with an exception naming the description string.
        view = Utils.findRequiredView(source, R.id.btn_see_more, "field 'mBtnSeeMore' and method 'onViewClick'");
        target.mBtnSeeMore = Utils.castView(view, R.id.btn_see_more, "field 'mBtnSeeMore'", Button.class);
        viewSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The comment button has no field of its own, so this holder is its only reference.
        view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClick'");
        viewComment = view;
        // The debouncing listener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Array order follows the argument order, so index 0 is rating_view_one and index 4 is
        // rating_view_five.
        target.mRatingViews = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.rating_view_one, "field 'mRatingViews'", RatingView.class),
                Utils.findRequiredViewAsType(source, R.id.rating_view_two, "field 'mRatingViews'", RatingView.class),
                Utils.findRequiredViewAsType(source, R.id.rating_view_three, "field 'mRatingViews'", RatingView.class),
                Utils.findRequiredViewAsType(source, R.id.rating_view_four, "field 'mRatingViews'", RatingView.class),
                Utils.findRequiredViewAsType(source, R.id.rating_view_five, "field 'mRatingViews'", RatingView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFragment target = this.target;
        // Calling unbind a second time fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRating = null;
        target.mTvCommentCount = null;
        target.mRatingBar = null;
        target.mRecyclerView = null;
        target.mBtnSeeMore = null;
        target.mRatingViews = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        viewSeeMore.setOnClickListener(null);
        viewSeeMore = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
    }
}
