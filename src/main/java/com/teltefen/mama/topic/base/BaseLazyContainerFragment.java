/*
 * Defers loading until the fragment both has its view and is visible or allowed to preload, then
 * calls loadData at most once. ViewPager can call setUserVisibleHint before the view exists, so
 * both onActivityCreated and setUserVisibleHint record their state and call tryLazyLoad. Whichever
 * call completes the condition last triggers the load. Nothing here resets dataLoaded, so a reload
 * needs a subclass to clear it.
 */
package com.teltefen.mama.topic.base;

import android.os.Bundle;

import com.teltefen.mama.base.BaseFragment;

public abstract class BaseLazyContainerFragment extends BaseFragment {

    protected boolean viewCreated;
    protected boolean visibleToUser;
    protected boolean preloadable;
    protected boolean dataLoaded;

    /**
     * Empty hooks that subclasses override.
     */
    public void onRefresh2() {
    }

    public void scrollToTop() {
    }

    /**
     * 通过这个方法处理加载的逻辑：销毁view时要注意取消加载逻辑，请求回调时一定要检查view是否已销毁。
     */
    public abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;

        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visibleToUser = isVisibleToUser;

        tryLazyLoad();
    }

    private boolean tryLazyLoad() {
        // For example, a hint of true that arrives before onActivityCreated does nothing at first,
        // and the load then runs from onActivityCreated once viewCreated is true.
        if ((preloadable && viewCreated && !dataLoaded) || (visibleToUser && viewCreated && !dataLoaded)) {
            loadData();

            // Set after loadData so that later hint changes don't start a second load.
            dataLoaded = true;

            return true;
        }

        return false;
    }
}
