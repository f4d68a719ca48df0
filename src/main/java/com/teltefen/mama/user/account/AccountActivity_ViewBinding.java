/*
 * Connects AccountActivity's annotated fields and its click handler to views found under a given
 * root view. The constructor looks up each view by id, casts it to the field's type and stores it
 * on the activity. It then hooks the phone and password rows to onViewClick. unbind reverses all
 * of this and may run only once.
 */
package com.teltefen.mama.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    /**
     * Kept so that unbind can later detach the click listeners set on these two rows.
     */
    private View phoneRootView;
    private View pwdRootView;

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the layout.
        // A layout change that drops one of these views therefore fails at bind time, not at first
        // use.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'mTvPhone'", TextView.class);
        target.mTvWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_wechat_status, "field 'mTvWechatStatus'", TextView.class);
        target.mSwitchWechat = Utils.findRequiredViewAsType(source, R.id.switch_wechat, "field 'mSwitchWechat'", SwitchCompat.class);
        target.mTvQQStatus = Utils.findRequiredViewAsType(source, R.id.tv_qq_status, "field 'mTvQQStatus'", TextView.class);
        target.mSwitchQQ = Utils.findRequiredViewAsType(source, R.id.switch_qq, "field 'mSwitchQQ'", SwitchCompat.class);
        target.mTvWeiboStatus = Utils.findRequiredViewAsType(source, R.id.tv_weibo_status, "field 'mTvWeiboStatus'", TextView.class);
        target.mSwitchWeibo = Utils.findRequiredViewAsType(source, R.id.switch_weibo, "field 'mSwitchWeibo'", SwitchCompat.class);

        phoneRootView = Utils.findRequiredView(source, R.id.layout_phone_root, "method 'onViewClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // onViewClick, so a quick double tap is forwarded once.
        phoneRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        pwdRootView = Utils.findRequiredView(source, R.id.layout_pwd_root, "method 'onViewClick'");
        pwdRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are reset, so the guard above trips on any later
        // call.
        this.target = null;

        target.mTvPhone = null;
        target.mTvWechatStatus = null;
        target.mSwitchWechat = null;
        target.mTvQQStatus = null;
        target.mSwitchQQ = null;
        target.mTvWeiboStatus = null;
        target.mSwitchWeibo = null;

        phoneRootView.setOnClickListener(null);
        phoneRootView = null;
        pwdRootView.setOnClickListener(null);
        pwdRootView = null;
    }
}
