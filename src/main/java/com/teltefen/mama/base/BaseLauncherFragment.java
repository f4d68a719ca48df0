package com.teltefen.mama.base;

/**
 * A tab of the launcher screen. The launcher hands it the message of a command that opens the tab,
 * asks it to get ready when the tab is tapped again, and asks whether it is ready when it leaves.
 */
public class BaseLauncherFragment extends BaseFragment {

    /**
     * A message for the tab, such as which of its pages to show.
     */
    public void setLaunchMessage(String message) {
    }

    /**
     * Brings the tab to its start, such as its list scrolled to the top.
     */
    public void prepareLaunch() {
    }

    /**
     * Whether the tab is ready to be left; a tab ends its running refresh here.
     */
    public boolean isLaunchReady() {
        return false;
    }
}
