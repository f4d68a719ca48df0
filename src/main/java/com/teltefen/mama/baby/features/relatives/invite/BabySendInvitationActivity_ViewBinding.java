/*
 * ButterKnife binder for BabySendInvitationActivity. The constructor finds each annotated view by
 * id under the root and assigns it to the activity's field, then wires only the contact-list
 * view's click to chooseContactList. unbind reverses this and may run only once.
 */
package com.teltefen.mama.baby.features.relatives.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabySendInvitationActivity_ViewBinding implements Unbinder {
  private BabySendInvitationActivity activity;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View contactListView;

  @UiThread
  public BabySendInvitationActivity_ViewBinding(BabySendInvitationActivity target, View root) {
    this.activity = target;

    // Each lookup throws with the quoted description if the id is missing from the root or the
    // view has the wrong type, so a layout mismatch fails at bind time.
    target.mTvInviteCode = Utils.findRequiredViewAsType(root, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mBtnRebuild = Utils.findRequiredViewAsType(root, R.id.btn_rebuild, "field 'mBtnRebuild'", Button.class);
    target.mBtnCopy = Utils.findRequiredViewAsType(root, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
    target.mEditPhone = Utils.findRequiredViewAsType(root, R.id.edit_phone, "field 'mEditPhone'", TextInputEditText.class);
    target.mTextInputLayoutPhone = Utils.findRequiredViewAsType(root, R.id.text_input_layout_phone, "field 'mTextInputLayoutPhone'", TextInputLayout.class);
    target.mIvWechatShare = Utils.findRequiredViewAsType(root, R.id.iv_wechat_share, "field 'mIvWechatShare'", ImageView.class);
    target.mIvQqShare = Utils.findRequiredViewAsType(root, R.id.iv_qq_share, "field 'mIvQqShare'", ImageView.class);
    View view;
    view = Utils.findRequiredView(root, R.id.view_contact_list, "method 'chooseContactList'");
    contactListView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseContactList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySendInvitationActivity target = this.activity;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which is what makes any later unbind call fail.
    this.activity = null;

    target.mTvInviteCode = null;
    target.mBtnRebuild = null;
    target.mBtnCopy = null;
    target.mEditPhone = null;
    target.mTextInputLayoutPhone = null;
    target.mIvWechatShare = null;
    target.mIvQqShare = null;

    contactListView.setOnClickListener(null);
    contactListView = null;
  }
}
