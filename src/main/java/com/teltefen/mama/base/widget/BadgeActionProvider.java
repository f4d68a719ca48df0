/*
 * Supplies a menu action view showing an icon with an optional count badge. The constructor
 * inflates the layout once, squares the action area to the default action bar height, and forwards
 * clicks on the whole view to whatever listener is set at click time. onCreateActionView hands
 * back that same inflated view on each call, and setBadge creates the badge on demand, bound to
 * the action area, before showing the count or hiding it.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ActionProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.teltefen.mama.base.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class BadgeActionProvider extends ActionProvider {

    private View mParentView;
    private View mActionView;
    private ImageView mIvIcon;
    private Badge mBadge;
    private View.OnClickListener mOnClickListener;

    public BadgeActionProvider(Context context) {
        super(context);
        mParentView = LayoutInflater.from(context).inflate(R.layout.widget_badge_action_provider, null);
        mActionView = mParentView.findViewById(R.id.layout_action);
        mIvIcon     = (ImageView) mParentView.findViewById(R.id.iv_icon);

        // Width and height both take this one dimension, so the action area is a square as tall as
        // a default action bar.
        final int mActionBarSize = getContext().getResources().getDimensionPixelSize(android.support.design.R.dimen.abc_action_bar_default_height_material);
        mActionView.getLayoutParams().width  = mActionBarSize;
        mActionView.getLayoutParams().height = mActionBarSize;

        // The field is read at click time, so a listener set or replaced later still receives
        // clicks; with none set, the click is dropped.
        mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View onCreateActionView() {
        return mParentView;
    }

    public void setIcon(@DrawableRes int iconRes) {
        mIvIcon.setImageResource(iconRes);
    }

    /**
     * The badge is built on first use and reused after. A count above zero goes to setBadgeNumber, and zero or
     * a negative count goes to hide(true).
     */
    public void setBadge(int count) {
        createBadge();
        if (count > 0) {
            mBadge.setBadgeNumber(count);
        } else {
            mBadge.hide(true);
        }
    }

    private void createBadge() {
        if (null == mBadge) {
            // Bound to the action area rather than the outer view, so the badge sits at that
            // square's top end corner, in white text on the accent color.
            mBadge = new QBadgeView(getContext())
                    .bindTarget(mActionView)
                    .setBadgeGravity(Gravity.TOP | Gravity.END)
                    .setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.fontColorWhite))
                    .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
    }
}
