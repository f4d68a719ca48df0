/*
 * Contract for each search tab: run a query, or fall back when the query box is cleared.
 */
package com.teltefen.mama.launcher.search;

import com.teltefen.mama.base.BaseFragment;

public abstract class BaseSearchFragment extends BaseFragment {

    abstract void performSearch(String query);

    abstract void resetSearch();
}
