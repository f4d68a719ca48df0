package com.teltefen.mama.widget.navigation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltefen.mama.R;

/**
 * The launcher's tab bar: home, nearby stores, topic, baby and mine, in that order. A tap on
 * another tab asks the select listener, which may refuse it; a tap on the selected tab goes to
 * the reselect listener. The topic tab carries a badge with the count of new trends.
 */
public class BottomNavigationView extends LinearLayout {

    public interface ItemSelectListener {

        /**
         * @return false to keep the tab that is selected now.
         */
        boolean onItemSelecting(int position);
    }

    public interface ItemReSelectListener {

        void onItemReselected(int position);
    }

    private final TextView mBadgeView;
    private int selectedPosition = -1;
    private ItemSelectListener itemSelectListener;
    private ItemReSelectListener itemReSelectListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.widget_bottom_navigation, this);
        mBadgeView = (TextView) findViewById(R.id.tv_navigation_badge);
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectItem(position);
                }
            });
        }
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setItemReSelectListener(ItemReSelectListener listener) {
        this.itemReSelectListener = listener;
    }

    /**
     * Selects the tab as a tap on it does.
     */
    public void setSelectItem(int position) {
        if (position == selectedPosition) {
            if (itemReSelectListener != null) itemReSelectListener.onItemReselected(position);
            return;
        }
        if (itemSelectListener != null && !itemSelectListener.onItemSelecting(position)) return;
        if (selectedPosition >= 0) getChildAt(selectedPosition).setSelected(false);
        selectedPosition = position;
        getChildAt(position).setSelected(true);
    }

    /**
     * Shows the count on the topic tab; zero hides it.
     */
    public void updateBadge(int count) {
        mBadgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadgeView.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
