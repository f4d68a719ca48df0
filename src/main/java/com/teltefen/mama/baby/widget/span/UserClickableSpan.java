/*
 * Clickable span for a user name, drawn in colorAccent without an underline. Tapping it opens the
 * relatives info route for the friend user, passing a type that depends on whether the current
 * user owns the content. Tapping your own name does nothing.
 */
package com.teltefen.mama.baby.widget.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.user.CurrentUser;

public class UserClickableSpan extends ClickableSpan {

    private Context mContext;
    private String friendUserId;
    private String ownerUserId;

    public UserClickableSpan(Context context, String friendUserId, String ownerUserId) {
        mContext = context;
        this.friendUserId = friendUserId;
        this.ownerUserId = ownerUserId;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // When the signed-in user is the friend, the tap is ignored and no screen opens.
        if (TextUtils.equals(CurrentUser.getUserId(), friendUserId)) {
            return;
        }

        // The two branches differ only in type_key: 200 when the current user is not the owner,
        // 201 when the current user is the owner.
        if (!TextUtils.equals(CurrentUser.getUserId(), ownerUserId)) {
            ARouter.getInstance().build("/baby/features/relatives/info")
                    .withString("friend_user_id_key", friendUserId)
                    .withInt("type_key", 200).navigation();
        } else {
            ARouter.getInstance().build("/baby/features/relatives/info")
                    .withString("friend_user_id_key", friendUserId)
                    .withInt("type_key", 201).navigation();
        }
    }
}
