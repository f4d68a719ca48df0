/*
 * Connects LoginActivity's views and click handlers. The constructor finds each required view in
 * source and assigns it to the activity field after a type check. Clickable views get a
 * DebouncingOnClickListener that forwards to the matching activity method. Views that carry a
 * listener are also kept in private fields so unbind can detach them. unbind clears the activity's
 * fields and every listener, and works only once.
 */
package com.teltefen.mama.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private LoginActivity target;

    /**
     * Each holds a view with a listener attached so that unbind can remove it; the three social
     * views are kept only for that reason.
     */
    private View btnFunctionView;
    private View switchFunctionView;
    private View forgetPwdView;
    private View protocolView;
    private View qqLoginView;
    private View weiboLoginView;
    private View wechatLoginView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The description string goes into the exception thrown when the id is missing or the view
        // is not a ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

        View view;

        // Lookup and cast are split so the same view can be kept as a field and also used as a
        // click source.
        view = Utils.findRequiredView(source, R.id.btn_function, "field 'mBtnFunction' and method 'onViewClick'");
        target.mBtnFunction = Utils.castView(view, R.id.btn_function, "field 'mBtnFunction'", Button.class);
        btnFunctionView = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // has processed its posted re-enable, so a fast double tap runs onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_switch_function, "field 'mTvSwitchFunction' and method 'registerClick'");
        target.mTvSwitchFunction = Utils.castView(view, R.id.tv_switch_function, "field 'mTvSwitchFunction'", TextView.class);
        switchFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // The clicked view is not passed on, since registerClick takes no argument.
                target.registerClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClick'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });

        // The protocol layout and checkbox are fields only; no listener is attached, so no private
        // field is kept for them.
        target.mLayoutProtocol = Utils.findRequiredView(source, R.id.layout_protocol, "field 'mLayoutProtocol'");
        target.mCkbProtocol = Utils.findRequiredViewAsType(source, R.id.ckb_user_protocol, "field 'mCkbProtocol'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvProtocol' and method 'onViewClick'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });

        // The three social views share one handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.view_login_qq, "method 'onOtherLoginClick'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onOtherLoginClick(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_login_weibo, "method 'onOtherLoginClick'");
        weiboLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onOtherLoginClick(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_login_wechat, "method 'onOtherLoginClick'");
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onOtherLoginClick(clickView);
            }
        });
    }

    /**
     * An override must call this so that the activity fields and listeners are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later call fail the check above.
        this.target = null;

        target.mViewPager = null;
        target.mBtnFunction = null;
        target.mTvSwitchFunction = null;
        target.mTvForgetPwd = null;
        target.mLayoutProtocol = null;
        target.mCkbProtocol = null;
        target.mTvProtocol = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listener classes hold.
        btnFunctionView.setOnClickListener(null);
        btnFunctionView = null;
        switchFunctionView.setOnClickListener(null);
        switchFunctionView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        weiboLoginView.setOnClickListener(null);
        weiboLoginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
    }
}
