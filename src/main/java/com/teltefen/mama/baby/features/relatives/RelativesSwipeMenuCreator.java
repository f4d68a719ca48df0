/*
 * Builds the right-hand swipe menu for every friend row: an edit item followed by a delete item.
 * Each item is 70 dp wide and full row height, with white text on a pink background. The order
 * matters because the fragment's menu listener treats position 0 as edit and position 1 as delete.
 */
package com.teltefen.mama.baby.features.relatives;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 家属侧滑菜单创建者。
 */
class RelativesSwipeMenuCreator implements SwipeMenuCreator {

    private Context mContext;
    private int mWidth;

    /**
     * 创建一个侧滑菜单创建者，设置上下文对象。
     *
     * @param context 上下文对象。
     */
    RelativesSwipeMenuCreator(Context context) {
        mContext = context;
        // Converted to pixels once here, since every row reuses the same width.
        this.mWidth = ScreenUtil.dp2px(70.0F);
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        SwipeMenuItem editItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.babyColorPinkSecondary))
                .setImage(R.drawable.baby_edit)
                .setText(R.string.baby_edit)
                .setTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setWidth(mWidth)
                .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.babyColorPinkPrimary))
                .setImage(R.drawable.ic_delete_white)
                .setText(R.string.baby_delete)
                .setTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setWidth(mWidth)
                .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        // Adding edit first gives it position 0 in the menu and leaves position 1 for delete.
        rightMenu.addMenuItem(editItem);
        rightMenu.addMenuItem(deleteItem);
    }
}
