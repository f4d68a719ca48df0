/*
 * Connects each field of a hot-topic row holder to the view with the matching id in the inflated
 * row. This covers the author area, the single-image and three-image areas, the text and count
 * views, the follow button and the medal container. The constructor assigns every field up front.
 * unbind hands the target back with all those fields set to null, so the holder stops referencing
 * the row's views.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.base.widget.EndImageTextView;
import com.teltefen.mama.home.R;

public class HotTopicAdapter$HotTopicViewHolder_ViewBinding implements Unbinder {
  private HotTopicAdapter.HotTopicViewHolder target;

  @UiThread
  public HotTopicAdapter$HotTopicViewHolder_ViewBinding(HotTopicAdapter.HotTopicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class, and the
    // quoted field name appears in the error message.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mIvUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'mIvUserLevel'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvLeft'", ImageView.class);
    // The title is looked up as the app's EndImageTextView, so the layout must use that class for
    // tv_hot_title.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'mTvTitle'", EndImageTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_hot_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSeeCount = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'mTvSeeCount'", TextView.class);
    target.mTvCommentCunt = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCunt'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    // mImageRoot is the container of the three-image grid and is typed only as View, so no class
    // check is made for it.
    target.mImageRoot = Utils.findRequiredView(source, R.id.layout_image_root, "field 'mImageRoot'");
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mBtnFollowStatus = Utils.findRequiredViewAsType(source, R.id.btn_follow_status, "field 'mBtnFollowStatus'", Button.class);
    target.mContainerMedals = Utils.findRequiredViewAsType(source, R.id.viewcontainer_medals, "field 'mContainerMedals'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicAdapter.HotTopicViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views that the holder was holding.
    target.mIvUserAvatar = null;
    target.mIvUserLevel = null;
    target.mTvUserName = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvSeeCount = null;
    target.mTvCommentCunt = null;
    target.mTvLikeCount = null;
    target.mImageRoot = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mBtnFollowStatus = null;
    target.mContainerMedals = null;
  }
}
