package com.dalsaza.milesahead.navigator.services.models;

@SuppressWarnings("unused")
public abstract class MapDownloadEvent {
    /**
     * The private constructor means only the nested classes below can extend this type. The event
     * kinds are therefore a closed set that a listener can tell apart with instanceof.
     */
    private MapDownloadEvent() {
    }

    /**
     * This event fires when a download is being resumed automatically.
     */
    public static final class AutoResumingDownload extends MapDownloadEvent {
    }
    /**
     * This event fires when an automatic download resume has finished.
     */
    public static final class AutoResumingDownloadFinished extends MapDownloadEvent {
    }

    /**
     * This event fires if an error occurs during the cancel process.
     */
    public static final class CancelError extends MapDownloadEvent {
        public final MapDownloadWork work;
        public final String error;

        public CancelError(MapDownloadWork work, String error) {
            // The work object is stored as given, not copied. MapDownloadWork has setters, so
            // later changes to it show through this event.
            this.work = work;
            this.error = error;
        }
    }

    /**
     * This event fires when the downloads could not be queued.
     */
    public static final class CouldNotQueueDownloads extends MapDownloadEvent {
        public final String error;

        public CouldNotQueueDownloads(String error) {
            this.error = error;
        }
    }

    /**
     * This event fires when the download manager has exhausted its queue of future work.
     */
    public static final class GroupFinished extends MapDownloadEvent {
        public final MapDownloadGroup.Type groupType;
        public final int missedWorkCount;
        public final int expectedCompletedWorkCount;

        /**
         * Both counts are plain ints captured when the event is built. They do not follow later
         * changes to the group they came from.
         */
        public GroupFinished(MapDownloadGroup.Type groupType, int missedWorkCount, int expectedCompletedWorkCount) {
            this.groupType = groupType;
            this.missedWorkCount = missedWorkCount;
            this.expectedCompletedWorkCount = expectedCompletedWorkCount;
        }
    }

    /**
     * This event fires when the device storage is insufficient for the download.
     */
    public static final class InsufficientStorage extends MapDownloadEvent {
        public final MapDownloadWork work;

        public InsufficientStorage(MapDownloadWork work) {
            this.work = work;
        }
    }


    /**
     * This event fires if an error occurs during the pause process.
     */
    public static final class PauseError extends MapDownloadEvent {
        public final MapDownloadWork work;
        public final String error;

        public PauseError(MapDownloadWork work, String error) {
            this.work = work;
            this.error = error;
        }
    }

    /**
     * This event fires if an error occurs during the resume process.
     */
    public static final class ResumeError extends MapDownloadEvent {
        public final MapDownloadGroup.Type groupType;
        public final MapDownloadWork work;
        public final String error;

        public ResumeError(MapDownloadGroup.Type groupType, MapDownloadWork work, String error) {
            this.groupType = groupType;
            this.work = work;
            this.error = error;
        }
    }

    /**
     * This event fires when the state of a download work is updated.
     */
    public static final class WorkUpdate extends MapDownloadEvent {
        public final MapDownloadGroup.Type groupType;
        public final MapDownloadWork work;

        /**
         * As with the other events, work is the caller's own object, so its status and counts may
         * change after this event is created.
         */
        public WorkUpdate(MapDownloadGroup.Type groupType, MapDownloadWork work) {
            this.groupType = groupType;
            this.work = work;
        }
    }

}
