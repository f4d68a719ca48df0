/*
 * Assigns each of IntroduceFragment's thirteen bound view fields from the inflated source view by
 * id, checking the type wherever a specific class is named, and clears all of them in unbind. It
 * attaches no click listeners, so the target is the only state it keeps. A missing id makes the
 * constructor fail with an exception naming the field.
 */
package com.teltefen.mama.store.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null target marks the binding as already cleared.
     */
    private IntroduceFragment target;

    @UiThread
    public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
        this.target = target;

        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", AppCompatRatingBar.class);
        target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
        target.mTvStoreArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvStoreArea'", TextView.class);
        target.mTvStoreDate = Utils.findRequiredViewAsType(source, R.id.tv_store_date, "field 'mTvStoreDate'", TextView.class);
        target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_store_pay_wat, "field 'mTvPayWay'", TextView.class);
        // The layout containers are bound as plain View because the fragment only changes their
        // visibility.
        target.mLayoutWorkTime = Utils.findRequiredView(source, R.id.layout_store_work_time, "field 'mLayoutWorkTime'");
        target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_store_work_time, "field 'mTvWorkTime'", TextView.class);
        target.mHonorRoot = Utils.findRequiredView(source, R.id.layout_store_honor, "field 'mHonorRoot'");
        target.mRvHonor = Utils.findRequiredViewAsType(source, R.id.rv_honor, "field 'mRvHonor'", RecyclerView.class);
        target.mVideoRoot = Utils.findRequiredView(source, R.id.layout_store_video, "field 'mVideoRoot'");
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
        target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_store_intro, "field 'mTvIntroduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroduceFragment target = this.target;
        // A second unbind throws; the fragment avoids it by nulling its unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed view tree, so the
        // fragment must not touch these views until they are bound again.
        target.mRatingBar = null;
        target.mTvRating = null;
        target.mTvStoreArea = null;
        target.mTvStoreDate = null;
        target.mTvPayWay = null;
        target.mLayoutWorkTime = null;
        target.mTvWorkTime = null;
        target.mHonorRoot = null;
        target.mRvHonor = null;
        target.mVideoRoot = null;
        target.mVideoView = null;
        target.mTvStoreAddress = null;
        target.mTvIntroduce = null;
    }
}
