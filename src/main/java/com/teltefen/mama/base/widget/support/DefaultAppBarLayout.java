/*
 * Tracks the collapse state of an app bar from its vertical offset and reports each change to one
 * optional listener. The constructor registers an offset listener that maps every offset to a
 * status code: 1 is collapsed, 2 is fully expanded and 3 is in between. The status listener is
 * called only when the new code differs from the stored one.
 */
package com.teltefen.mama.base.widget.support;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * 默认的 AppBarLayout
 *
 */
@SuppressWarnings("unused")
public class DefaultAppBarLayout extends AppBarLayout {

    // 状态监听
    private OnStatusChangedListener statusListener;

    // 当前的状态（1 - 收缩, 2 - 完全展开, 3 - 正在收缩或正在展开）
    private int mStatus = 2;

    public DefaultAppBarLayout(final Context context) {
        this(context, null);
    }

    public DefaultAppBarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // 添加滚动变化监听
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // Example with a total scroll range of 200: offset 0 gives 2, offset -200 or
                // beyond gives 1, and offset -50 gives 3. Repeated offsets in the same band do not
                // call the listener again.
                if (verticalOffset == 0) {
                    if (mStatus != 2) {
                        mStatus = 2;

                        if (statusListener != null) {
                            statusListener.onStatusChanged(mStatus);
                        }
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mStatus != 1) {
                        mStatus = 1;

                        if (statusListener != null) {
                            statusListener.onStatusChanged(mStatus);
                        }
                    }
                } else {
                    if (mStatus != 3) {
                        mStatus = 3;

                        if (statusListener != null) {
                            statusListener.onStatusChanged(mStatus);
                        }
                    }
                }
            }
        });
    }

    public void setOnStatusListener(final OnStatusChangedListener listener) {
        statusListener = listener;
    }

    /**
     * Also true before any offset callback has run, since the status starts at 2.
     */
    public boolean isExpanded() {
        return mStatus == 2;
    }

    /**
     * 状态改变监听
     *
     */
    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }
}
