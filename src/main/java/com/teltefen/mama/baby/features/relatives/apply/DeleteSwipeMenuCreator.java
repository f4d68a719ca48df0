/*
 * Adds one item to swipeRightMenu for every row, built from the pink primary colour, the white
 * delete icon, the delete string, white, a 60 dp width and -1; the left menu is left untouched.
 * The same item is produced whatever the position is.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 删除申请的菜单创建。
 */
class DeleteSwipeMenuCreator implements SwipeMenuCreator {

    private int mWidth;
    private Context mContext;

    DeleteSwipeMenuCreator(Context context) {
        this.mContext = context;
        // The width is converted from 60 dp to pixels once, when the creator is built.
        this.mWidth = ScreenUtil.dp2px(60.0F);
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
        SwipeMenuItem rightMenu = new SwipeMenuItem(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.babyColorPinkPrimary))
                .setImage(R.drawable.ic_delete_white)
                .setText(R.string.baby_delete)
                .setTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setWidth(mWidth)
                .setHeight(-1);
        swipeRightMenu.addMenuItem(rightMenu);
    }
}
