package com.teltefen.mama.baby.features.main.circle;

import com.teltefen.mama.base.BaseFragment;

public class BaseCircleFragment extends BaseFragment {
    /**
     * Does nothing here; a subclass must override it for a refresh to have any effect.
     */
    public void refreshData(){
    }

    /**
     * Scrolls the page's list back to its top; the launcher asks for it when the tab is tapped again.
     */
    public void scrollToTop() {
    }
}
