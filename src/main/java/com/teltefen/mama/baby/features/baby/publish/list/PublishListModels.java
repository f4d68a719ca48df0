/*
 * Holds small value classes for the publish list: a count lookup keyed by path strings, and
 * records keyed by a long id that carry task status and progress, completion, progress updates, or
 * a delete or retry request. Every field is set only in a constructor and read through getters.
 */
package com.teltefen.mama.baby.features.baby.publish.list;

import java.util.List;
import java.util.Map;

public final class PublishListModels {

    public static final class CountLookup {
        private Map<String, Integer> counts;

        public CountLookup(Map<String, Integer> counts) {
            this.counts = counts;
        }

        /**
         * A path with no entry, or one mapped to null, counts as 0 instead of failing when the
         * Integer is unboxed.
         */
        public int countOf(String paths) {
            Integer c = counts.get(paths);
            return c == null ? 0 : c;
        }
    }

    public static final class TaskState {
        private long id;
        private List<String> paths;
        /**
         * status and progress are stored exactly as given; nothing here checks their range.
         */
        private int status;
        private int progress;

        public TaskState(long id, List<String> paths, int status, int progress) {
            this.id = id;
            this.paths = paths;
            this.status = status;
            this.progress = progress;
        }

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Matching uses List.contains, so the path must equal a stored entry exactly. The list is
         * the same one passed to the constructor, not a copy.
         */
        public boolean containsPath(String path) {
            return paths.contains(path);
        }
    }

    public static final class FinishEvent {
        private long id;
        private boolean isFinished;

        public FinishEvent(long id, boolean isFinished) {
            this.id = id;
            this.isFinished = isFinished;
        }

        public long getId() {
            return id;
        }

        public boolean isFinished() {
            return isFinished;
        }
    }

    public static final class ProgressUpdate {
        private long id;
        private int progress;

        public ProgressUpdate(long id, int progress) {
            this.id = id;
            this.progress = progress;
        }

        public long getId() {
            return id;
        }

        public int getProgress() {
            return progress;
        }
    }

    public static final class DeleteRequest {
        private long id;

        public DeleteRequest(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    public static final class RetryRequest {
        private long id;

        public RetryRequest(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
