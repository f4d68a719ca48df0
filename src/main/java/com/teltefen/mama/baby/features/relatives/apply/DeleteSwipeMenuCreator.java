/*
 * Adds one item to swipeRightMenu for every row, built from the pink primary colour, the white
 * delete icon, the delete string, white, a 60 dp width and -1; the left menu is left untouched.
 * The same item is produced whatever the position is.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.recyclerview.swipe.f;
import com.yanzhenjie.recyclerview.swipe.h;
import com.yanzhenjie.recyclerview.swipe.i;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 删除申请的菜单创建。
 */
class DeleteSwipeMenuCreator implements h {

    private int mWidth;
    private Context mContext;

    DeleteSwipeMenuCreator(Context context) {
        this.mContext = context;
        // The width is converted from 60 dp to pixels once, when the creator is built.
        this.mWidth = ScreenUtil.dp2px(60.0F);
    }

    @Override
    public void a(f swipeLeftMenu, f swipeRightMenu, int position) {
        i rightMenu = new i(mContext)
                .dL(ContextCompat.getColor(mContext, R.color.babyColorPinkPrimary))
                .dM(R.drawable.ic_delete_white)
                .dN(R.string.baby_delete)
                .dO(ContextCompat.getColor(mContext, R.color.white))
                .dP(mWidth)
                .dQ(-1);
        swipeRightMenu.a(rightMenu);
    }
}
