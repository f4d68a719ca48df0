/*
 * Looks up the eight views of a question row by id and assigns them to ListAdapter.ViewHolder's
 * fields, and nulls all of them on unbind.
 */
package com.teltefen.mama.store.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.ViewHolder target;

  @UiThread
  public ListAdapter$ViewHolder_ViewBinding(ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has a
    // different type.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvContent'", TextView.class);
    // The reply block is fetched as a plain View with no type check, since the holder only changes
    // its visibility.
    target.mReplyLayout = Utils.findRequiredView(source, R.id.layout_reply_root, "field 'mReplyLayout'");
    target.mIvStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_store_avatar, "field 'mIvStoreAvatar'", ImageView.class);
    target.mTvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date_reply, "field 'mTvReplyDate'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here; no listeners were attached for a row.
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mReplyLayout = null;
    target.mIvStoreAvatar = null;
    target.mTvReplyDate = null;
    target.mTvReply = null;
  }
}
