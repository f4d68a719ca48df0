/*
 * Binds and clears the four views the preview activity uses. The constructor assigns each field
 * from the source view by its R.id, with a string naming the field. unbind sets them back to null,
 * after which this instance cannot be unbound again.
 */
package com.teltefen.mama.baby.features.baby.album.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.baby.R;

public class BabyAlbumPreviewActivity_ViewBinding implements Unbinder {
  private BabyAlbumPreviewActivity target;

  @UiThread
  public BabyAlbumPreviewActivity_ViewBinding(BabyAlbumPreviewActivity target, View source) {
    this.target = target;

    target.mStatusFake = Utils.findRequiredViewAsType(source, R.id.status_fake, "field 'mStatusFake'", StatusView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAlbumPreviewActivity target = this.target;
    // A second unbind throws rather than doing nothing, and target is cleared before the fields so
    // that this check holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusFake = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTvContent = null;
  }
}
