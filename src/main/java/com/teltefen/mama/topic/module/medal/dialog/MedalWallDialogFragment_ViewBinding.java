/*
 * Holds the ButterKnife binding for the medal dialog. The constructor looks up four views and the
 * button in the inflated layout and writes them into the fragment's package-visible fields, and
 * unbind reverses that. A missing view or a view of the wrong type fails at bind time rather than
 * on first use. The binding keeps its target and button only until unbind.
 */
package com.teltefen.mama.topic.module.medal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class MedalWallDialogFragment_ViewBinding implements Unbinder {

    private MedalWallDialogFragment target;

    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    private View descView;

    @UiThread
    public MedalWallDialogFragment_ViewBinding(final MedalWallDialogFragment target, View source) {
        this.target = target;

        target.mIvMedalsCoverBg = Utils.findRequiredViewAsType(source, R.id.iv_medals_cover_bg, "field 'mIvMedalsCoverBg'", ImageView.class);
        target.mIvMedalsCover = Utils.findRequiredViewAsType(source, R.id.iv_medals_cover, "field 'mIvMedalsCover'", ImageView.class);
        target.mTvMedalsName = Utils.findRequiredViewAsType(source, R.id.tv_medals_name, "field 'mTvMedalsName'", TextView.class);
        target.mLayoutMedalRules = Utils.findRequiredViewAsType(source, R.id.layout_medal_rules_desc, "field 'mLayoutMedalRules'", LinearLayout.class);

        View view;
        // The description text names the target method in the error raised when the view is
        // absent.
        view = Utils.findRequiredView(source, R.id.btn_get_desc, "method 'getMedalDesc'");
        descView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getMedalDesc();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MedalWallDialogFragment target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding counts as released from here on.
        this.target = null;

        target.mIvMedalsCoverBg = null;
        target.mIvMedalsCover = null;
        target.mTvMedalsName = null;
        target.mLayoutMedalRules = null;

        descView.setOnClickListener(null);
        descView = null;
    }
}
