/*
 * Event types that UpgradeService posts on the default EventBus to report each stage of an upgrade
 * check and download. Each event holds fixed values, and its tag is the one passed to the service
 * call that produced it, so subscribers can compare it with their own.
 */
package com.teltefen.mama.upgrade;

import com.teltefen.mama.base.util.FormatUtil;

public final class UpgradeEvents {

    /**
     * Posted when a check is requested while the service is still busy, instead of starting
     * another request.
     */
    public static final class CheckStartEvent {

        private String tag;

        public CheckStartEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Posted when the HTTP response is not successful.
     */
    public static final class NetworkErrorEvent {

        private String tag;

        public NetworkErrorEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Posted when the HTTP call succeeds but the API result reports failure; message carries the
     * server's text.
     */
    public static final class ServerErrorEvent {

        private String message;
        private String tag;

        public ServerErrorEvent(String message, String tag) {
            this.message = message;
            this.tag = tag;
        }

        public String getMessage() {
            return message;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Posted from the request's onFailed callback.
     */
    public static final class CheckFailedEvent {

        private String tag;

        public CheckFailedEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Posted when the server returns no info, or info that fails the version and enabled check.
     */
    public static final class NoUpdateEvent {

        private String tag;

        public NoUpdateEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    public static final class UpgradeAvailableEvent {

        private UpgradeInfo upgradeInfo;
        private String tag;

        public UpgradeAvailableEvent(UpgradeInfo upgradeInfo, String tag) {
            this.upgradeInfo = upgradeInfo;
            this.tag = tag;
        }

        public UpgradeInfo getUpgradeInfo() {
            return upgradeInfo;
        }

        public String getTag() {
            return tag;
        }
    }

    public static final class DownloadErrorEvent {

        private String tag;

        public DownloadErrorEvent(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    public static final class DownloadProgressEvent {

        private int progress;
        private long speed;
        private String tag;

        public DownloadProgressEvent(int progress, long speed, String tag) {
            this.progress = progress;
            this.speed = speed;
            this.tag = tag;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Speed is divided by 1024 with truncation, and values above 1024 KB are shown in
         * megabytes rounded to two places. For example, 512000 gives 500KB/S, 3145728 gives 3072
         * KB and then 3.0 M/S, and exactly 1024 KB stays 1024KB/S.
         */
        public String getSpeedText() {
            int k = (int) (speed / 1024);
            if (k > 1024) {
                return FormatUtil.roundToString(k / 1024d, 2) + "M/S";
            } else {
                return k + "KB/S";
            }
        }

        public String getTag() {
            return tag;
        }
    }

    public static final class DownloadFinishedEvent {

        private String filePath;
        private String tag;

        public DownloadFinishedEvent(String filePath, String tag) {
            this.filePath = filePath;
            this.tag = tag;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getTag() {
            return tag;
        }
    }

}
