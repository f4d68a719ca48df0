/*
 * Fills a MessageAdapter.ViewHolder's card and text fields from its item view, and clears them
 * again on unbind. Each lookup throws, naming the field, if the id is missing from the item layout
 * or the view has another type.
 */
package com.teltefen.mama.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder holder;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mCardView = Utils.findRequiredViewAsType(source, R.id.card_message, "field 'mCardView'", CardView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is read and then nulled, so a second unbind throws instead of clearing
    // the fields twice.
    MessageAdapter.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.mCardView = null;
    target.mTvTime = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvContent = null;
  }
}
