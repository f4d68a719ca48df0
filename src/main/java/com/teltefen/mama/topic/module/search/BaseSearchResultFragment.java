/*
 * Base type for search result pages; performSearch does nothing unless a subclass overrides it.
 */
package com.teltefen.mama.topic.module.search;

import com.teltefen.mama.base.BaseFragment;

public class BaseSearchResultFragment extends BaseFragment {

    public void performSearch(String query) {

    }
}
