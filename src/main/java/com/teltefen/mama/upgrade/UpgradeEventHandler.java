/*
 * Routes upgrade events from the default EventBus to one UpgradeView, and acts only on events
 * whose tag equals the tag this instance was created with. The constructor registers on the bus.
 * start asks UpgradeService to check for an upgrade under that tag. Each subscriber runs on the
 * main thread. Check failures and the no-update case show a message and then reset the tag. An
 * available upgrade hands the view an UpgradeAction: execute downloads and cancel resets.
 * setUpgradeView must be called before events arrive, and onDestroy must be called to unregister.
 */
package com.teltefen.mama.upgrade;

import com.teltefen.mama.base.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注意点:
 * 1. 一个页面一个实例
 * 2. 最后销毁这个实例对象
 */
public class UpgradeEventHandler {

    /**
     * Every handler uses this without a null check, so it must be set before start or before any
     * matching event is posted.
     */
    private UpgradeView upgradeView;

    private String mTag;

    /**
     * Given to the view along with an available upgrade, so the user's choice reaches
     * UpgradeService under the same tag this handler filters by.
     */
    private UpgradeAction taskCallback = new UpgradeAction() {
        @Override
        public void execute() {
            UpgradeService.getInstance().download(mTag);
        }

        @Override
        public void cancel() {
            UpgradeService.getInstance().reset(mTag);
        }
    };

    public static UpgradeEventHandler create(String tag) {
        return new UpgradeEventHandler(tag);
    }

    /**
     * Registering here keeps every instance subscribed until onDestroy; create is the only way to
     * obtain one.
     */
    private UpgradeEventHandler(String tag) {
        EventBus.getDefault().register(this);
        mTag = tag;
    }

    public UpgradeEventHandler setUpgradeView(UpgradeView upgradeView) {
        this.upgradeView = upgradeView;
        return this;
    }

    public void start() {
        UpgradeService.getInstance().checkUpgrade(App.getContext(), mTag);
    }

    /**
     * A null tag never matches, so an instance created with null ignores every event.
     */
    private boolean isTagMatch(String tag) {
        return mTag != null && mTag.equals(tag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunningEvent(UpgradeEvents.CheckStartEvent event) {
        if (isTagMatch(event.getTag())) {
            upgradeView.showToast(R.string.upgrade_running);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerExceptionEvent(UpgradeEvents.NetworkErrorEvent event) {
        if (isTagMatch(event.getTag())) {
            upgradeView.showToast(R.string.upgrade_server_error);
            UpgradeService.getInstance().reset(mTag);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessExceptionEvent(UpgradeEvents.ServerErrorEvent event) {
        if (isTagMatch(event.getTag())) {
            // Unlike the other check failures, this one shows the event's own message instead of a
            // fixed string resource.
            upgradeView.showToast(event.getMessage());
            UpgradeService.getInstance().reset(mTag);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientExceptionEvent(UpgradeEvents.CheckFailedEvent event) {
        if (isTagMatch(event.getTag())) {
            upgradeView.showToast(R.string.upgrade_client_error);
            UpgradeService.getInstance().reset(mTag);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoActionEvent(UpgradeEvents.NoUpdateEvent event) {
        if (isTagMatch(event.getTag())) {
            upgradeView.showToast(R.string.upgrade_no_action);
            UpgradeService.getInstance().reset(mTag);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionEvent(UpgradeEvents.UpgradeAvailableEvent event) {
        if (isTagMatch(event.getTag())) {
            // 提示更新
            upgradeView.showUpgrade(event.getUpgradeInfo(), taskCallback);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadExceptionEvent(UpgradeEvents.DownloadErrorEvent event) {
        // A download failure does not reset the tag, unlike check failures; what follows is left
        // to the view.
        if (isTagMatch(event.getTag())) {
            // 下载失败
            upgradeView.showDownloadError();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(UpgradeEvents.DownloadProgressEvent event) {
        if (isTagMatch(event.getTag())) {
            // 下载进度
            upgradeView.updateProgress(event.getProgress(), event.getSpeedText());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFinishEvent(UpgradeEvents.DownloadFinishedEvent event) {
        if (isTagMatch(event.getTag())) {
            // 下载完成
            upgradeView.onDownloadFinished(event.getFilePath());
        }
    }

    public void onDestroy() {
        // The default bus holds a reference to this handler, and through it to the view, until
        // this runs.
        EventBus.getDefault().unregister(this);
    }

}
