/*
 * Writes and clears the seven @BindView fields of BabyAddBornActivity. The constructor assigns
 * each one from source by layout id, and unbind nulls them after giving up its reference to the
 * activity. BabyAddBornActivity calls unbind once, in onDestroy.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyExceptEmojiEditText;

/**
 * Activity ViewBinding
 */
public class BabyAddBornActivity_ViewBinding implements Unbinder {
    private BabyAddBornActivity target;

    @UiThread
    public BabyAddBornActivity_ViewBinding(BabyAddBornActivity target, View source) {
        this.target = target;

        // Ids and field types must match the layout. mEditNickName is taken as
        // BabyExceptEmojiEditText, and the relation list as RecyclerView, which initRelationList
        // then configures.
        target.mIvBabyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_baby_avatar, "field 'mIvBabyAvatar'", ImageView.class);
        target.mTvSelectBabyAvatar = Utils.findRequiredViewAsType(source, R.id.tv_select_baby_avatar, "field 'mTvSelectBabyAvatar'", TextView.class);

        target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", BabyExceptEmojiEditText.class);
        target.mTextInputLayoutNickName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_nick_name, "field 'mTextInputLayoutNickName'", TextInputLayout.class);

        target.mTvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'mTvBirthDay'", TextView.class);
        target.mLinearBirthDay = Utils.findRequiredViewAsType(source, R.id.linear_birth_day, "field 'mLinearBirthDay'", LinearLayout.class);

        target.mRvRelationList = Utils.findRequiredViewAsType(source, R.id.rv_relation_list, "field 'mRvRelationList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyAddBornActivity target = this.target;
        // A second call throws, so the activity must unbind only once. Clearing target before the
        // fields makes any repeat fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBabyAvatar = null;
        target.mTvSelectBabyAvatar = null;

        target.mEditNickName = null;
        target.mTextInputLayoutNickName = null;

        target.mTvBirthDay = null;
        target.mLinearBirthDay = null;

        target.mRvRelationList = null;
    }
}
