/*
 * Fills the two view fields of the add-circle header holder from its row and empties them on
 * unbind. Each id is looked up with Utils.findRequiredViewAsType, which throws
 * IllegalStateException when the id is absent or the view has another class. unbind drops the
 * holder reference first, so a second call fails with "Bindings already cleared."
 */
package com.teltefen.mama.baby.features.baby.album.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabySearchAlbumAdapter$BabyAddCircleViewHolder_ViewBinding implements Unbinder {
    private BabySearchAlbumAdapter.BabyAddCircleViewHolder target;

    @UiThread
    public BabySearchAlbumAdapter$BabyAddCircleViewHolder_ViewBinding(BabySearchAlbumAdapter.BabyAddCircleViewHolder target, View source) {
        this.target = target;

        target.mIvPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
        target.mTvAddCircle = Utils.findRequiredViewAsType(source, R.id.tv_add_circle, "field 'mTvAddCircle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabySearchAlbumAdapter.BabyAddCircleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPublish = null;
        target.mTvAddCircle = null;
    }
}
