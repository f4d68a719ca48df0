/*
 * Fills and clears the view fields of BabyAddChooseFragment. The constructor writes each @BindView
 * field from source using its layout id, and unbind sets them all back to null. The fields must
 * not be private, because this class writes them directly.
 */
package com.teltefen.mama.baby.features.baby.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

/**
 * Fragment ViewBinding
 */
public class BabyAddChooseFragment_ViewBinding implements Unbinder {
    private BabyAddChooseFragment target;

    @UiThread
    public BabyAddChooseFragment_ViewBinding(BabyAddChooseFragment target, View source) {
        this.target = target;

        // Each call pairs a layout id with the target field and a label naming that field. The
        // eight assignments match the fragment's eight @BindView fields one to one.
        target.mLinearBoy = Utils.findRequiredViewAsType(source, R.id.linear_boy, "field 'mLinearBoy'", LinearLayout.class);
        target.mLinearGirl = Utils.findRequiredViewAsType(source, R.id.linear_girl, "field 'mLinearGirl'", LinearLayout.class);
        target.mLinearPregnancy = Utils.findRequiredViewAsType(source, R.id.linear_pregnancy, "field 'mLinearPregnancy'", LinearLayout.class);
        target.mLinearInputInvitationCode = Utils.findRequiredViewAsType(source, R.id.linear_input_invitation_code, "field 'mLinearInputInvitationCode'", LinearLayout.class);

        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);

        target.mIvBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
        target.mIvGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
        target.mIvPreganncy = Utils.findRequiredViewAsType(source, R.id.iv_pregnancy, "field 'mIvPreganncy'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyAddChooseFragment target = this.target;
        // A second unbind throws, so the fragment must unbind only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call sees null and fails at the check
        // above.
        this.target = null;

        target.mLinearBoy = null;
        target.mLinearGirl = null;
        target.mLinearPregnancy = null;
        target.mLinearInputInvitationCode = null;

        target.mIvBanner = null;

        target.mIvBoy = null;
        target.mIvGirl = null;
        target.mIvPreganncy = null;
    }
}
