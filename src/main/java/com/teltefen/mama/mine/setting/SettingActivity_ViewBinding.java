/*
 * Binds SettingActivity's views and click handlers from a root view, and undoes all of it in
 * unbind. The constructor looks up the two TextViews and the sign-out Button into the activity's
 * fields. It also attaches one DebouncingOnClickListener per clickable ID that forwards to
 * target.onViewClick, and keeps each clicked view in a private field. unbind clears the target
 * reference first, nulls the activity fields, then detaches every listener and drops the kept
 * views. Because target is already null after that, a second call throws.
 */
package com.teltefen.mama.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null state is what marks the binding
     * as cleared.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the ID is missing or the view is not a
        // TextView. The quoted text names the field in that error.
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        View view;
        // The sign-out button is both a bound field and a click source. It is looked up once, cast
        // into the field, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'mBtnSignOut' and method 'onViewClick'");
        target.mBtnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'mBtnSignOut'", Button.class);
        // Kept so that unbind can remove the listener even after target.mBtnSignOut has been
        // nulled.
        signOutView = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
        // double tap runs onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view, so onViewClick can switch on its ID.
                target.onViewClick(v);
            }
        });

        // This row and the ones after it have no field in the activity, only the click method. The
        // private field is the only reference unbind has to them.
        view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClick'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onViewClick'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onViewClick'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_protocol, "method 'onViewClick'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_about, "method 'onViewClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_score, "method 'onViewClick'");
        scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClick'");
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClick'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local before the member is cleared, so the activity's fields can still be
        // nulled below.
        SettingActivity target = this.target;
        // A null target means unbind already ran, and the exception makes a double unbind fail
        // loudly instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding stops holding the activity even if a later step throws.
        this.target = null;

        target.mTvCache = null;
        target.mTvVersion = null;
        target.mBtnSignOut = null;

        // Removing each listener drops the reference to target that every anonymous listener
        // captured.
        signOutView.setOnClickListener(null);
        signOutView = null;

        messageView.setOnClickListener(null);
        messageView = null;

        privacyView.setOnClickListener(null);
        privacyView = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        cacheView.setOnClickListener(null);
        cacheView = null;

        protocolView.setOnClickListener(null);
        protocolView = null;

        aboutView.setOnClickListener(null);
        aboutView = null;

        scoreView.setOnClickListener(null);
        scoreView = null;

        versionView.setOnClickListener(null);
        versionView = null;

        accountView.setOnClickListener(null);
        accountView = null;
    }

    /**
     * Each field holds a view that got a click listener in the constructor. Each is set to null in
     * unbind after its listener is removed.
     */
    private View signOutView;
    private View messageView;
    private View privacyView;
    private View phoneView;
    private View cacheView;
    private View protocolView;
    private View aboutView;
    private View scoreView;
    private View versionView;
    private View accountView;
}
