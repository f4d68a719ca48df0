package com.teltefen.mama.baby.features.relatives;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.yanzhenjie.recyclerview.swipe.f;
import com.yanzhenjie.recyclerview.swipe.h;
import com.yanzhenjie.recyclerview.swipe.i;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 家属侧滑菜单创建者。
 */
class RelativesSwipeMenuCreator implements h {

    private Context mContext;
    private int mWidth;

    /**
     * 创建一个侧滑菜单创建者，设置上下文对象。
     *
     * @param context 上下文对象。
     */
    RelativesSwipeMenuCreator(Context context) {
        mContext = context;
        // Fixed item width. At a 3x density 70dp is 210 px.
        this.mWidth = ScreenUtil.dp2px(70.0F);
    }

    /**
     * The fragment treats position 0 as edit and 1 as delete, so editItem must stay before
     * deleteItem. leftMenu is given no items.
     */
    @Override
    public void a(f leftMenu, f rightMenu, int viewType) {
        i editItem = new i(mContext)
                .dL(ContextCompat.getColor(mContext, R.color.babyColorPinkSecondary))
                .dM(R.drawable.baby_edit)
                .dN(R.string.baby_edit)
                .dO(ContextCompat.getColor(mContext, R.color.white))
                .dP(mWidth)
                .dQ(FrameLayout.LayoutParams.MATCH_PARENT);

        i deleteItem = new i(mContext)
                .dL(ContextCompat.getColor(mContext, R.color.babyColorPinkPrimary))
                .dM(R.drawable.ic_delete_white)
                .dN(R.string.baby_delete)
                .dO(ContextCompat.getColor(mContext, R.color.white))
                .dP(mWidth)
                .dQ(FrameLayout.LayoutParams.MATCH_PARENT);

        rightMenu.a(editItem);
        rightMenu.a(deleteItem);
    }
}
