package com.dalsaza.milesahead.navigator.ui.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.elrorio.cpik.mapdata.MapDataListener;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.activities.CopilotActivity;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadWork;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.MapDownloadNotificationUtils;
import com.dalsaza.milesahead.navigator.utils.MapDownloadStringUtils;
import com.dalsaza.milesahead.navigator.utils.MapRegionUtils;

/**
 * An ongoing notification that can show a progress bar, label and action buttons.
 * The progress bar is updated while a download of a map region is in progress.
 */
public class MapDownloadStatusNotification {

    private static final String TAG = "Navigator::MapDownloadStatusNotification";

    /**
     * Differs from MapDownloadDialogNotification.ID (102), so status updates never overwrite
     * result messages.
     */
    public static final int ID = 101;

    private final Context applicationContext;

    private final String notificationTag;

    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    /**
     * Default constructor
     *
     * @param applicationContext The application context to use when creating extra intents
     * @param notificationTag The tag for this notification. Useful for when finding and
     *    interacting with notifications
     * @param manager The notification manager to use to show/modify notifications
     * @param channelId The notification channel id that this notification will be bound to
     */
    public MapDownloadStatusNotification(Context applicationContext, String notificationTag,
                                         NotificationManager manager, String channelId) {

        this.applicationContext = applicationContext;
        this.notificationTag = notificationTag;
        this.manager = manager;

        this.builder = new NotificationCompat.Builder(applicationContext, channelId)
            // small icon required.  will be set when work status is set
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOnlyAlertOnce(true);

        this.builder.setOngoing(true); // Notification can not be swiped away
        this.builder.setAutoCancel(false); // Not dismissed when tapped
        // Asks for the current group list to stop when the notification is deleted.
        this.builder.setDeleteIntent(MapDownloadNotificationUtils.buildPendingIntent(this.applicationContext, "stopCurrentGroupList", 11));
        this.builder.setContentIntent(getMainContentAction());

    }

    /**
     * Action intent for the main content for the main map download status notification
     *
     * @return The pending intent for the action
     */
    private PendingIntent getMainContentAction() {

        // The receiving activity must handle this exact action string to open the maps download
        // screen.
        Intent mainIntent = new Intent(applicationContext, CopilotActivity.class);
        mainIntent.setAction("openMapsDownloadFragment");

        // Request code 10 together with FLAG_UPDATE_CURRENT reuses and refreshes one
        // PendingIntent. FLAG_IMMUTABLE is required on Android 12 and later.
        return PendingIntent.getActivity(this.applicationContext, 10, mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Returns the notification icon's res id according to the group type
     *
     * @param groupType The group type enum value
     * @return The resource id of the icon
     */
    private int getNotificationIconId(MapDownloadGroup.Type groupType) {

        // The switch expression must cover every Type constant, so a new constant fails to compile
        // until it is mapped. A null groupType throws NullPointerException.
        return switch (groupType) {
            case INSTALL -> R.drawable.ic_download;
            case UPGRADE -> R.drawable.ic_upgrade;
            case NONE -> R.mipmap.ic_launcher;
        };
    }

    /**
     * Notifies the user of the current work status and updates the view appropriately
     *
     * @param type The {@link MapDownloadGroup.Type} enum that represents if upgrades or downloads
     *    are currently occurring
     * @param workCurrentlyDownloading The currently downloading work item.
     */
    public void notifyWorkUpdate(final MapDownloadGroup.Type type, final MapDownloadWork workCurrentlyDownloading) {

        // Every listed status is routed somewhere. A null status throws NullPointerException.
        switch (workCurrentlyDownloading.getStatus()) {

            case DOWNLOADING -> notifyDownloadingStatus(type, workCurrentlyDownloading);
            case PAUSED -> notifyPausedStatus(type, workCurrentlyDownloading);
            // Idle and finished statuses share one path. Within it, notifyStatus posts nothing for
            // SUCCEEDED or CANCELLED.
            case NOT_INITIATED, FAILED, STATUS_UNKNOWN, CANCELLED, SUCCEEDED -> notifyStatus(type, workCurrentlyDownloading);

        }

    }

    /**
     * Notifies by displaying the progress and pause and cancel buttons
     *
     * @param type The {@link MapDownloadGroup.Type} enum that represents if an upgrades or
     *    downloads are currently occurring
     * @param workCurrentlyDownloading The currently downloading work  item
     */
    private void notifyDownloadingStatus(final MapDownloadGroup.Type type, final MapDownloadWork workCurrentlyDownloading) {

        // The same value drives both the bar and the text, e.g. "45%" with the bar at 45 of 100.
        int percentage = MapRegionUtils.getPercentageDownloaded(workCurrentlyDownloading.getDownloadedCount(),
            workCurrentlyDownloading.getDownloadTotalSize());

        this.builder.clearActions();
        this.builder.setSmallIcon(getNotificationIconId(type));
        this.builder.setProgress(100, percentage, false);
        this.builder.setContentTitle(applicationContext
            .getString(this.getDownloadingTitleId(type), MapRegionUtils.getMapRegionName(workCurrentlyDownloading.getRegion())));

        this.builder.setContentText(applicationContext.getString(R.string.percentage_number, percentage));
        // Icon 0 means the action has no icon. Pause uses request code 0 and cancel uses request
        // code 1, and cancel also carries this notification's ID.
        this.builder.addAction(0, applicationContext.getResources().getString(R.string.pause),
            MapDownloadNotificationUtils.buildPendingIntent(applicationContext, "pauseCurrentWork", 0));

        this.builder.addAction(0, applicationContext.getResources().getString(R.string.cancel),
            MapDownloadNotificationUtils.buildPendingIntent(applicationContext, "cancelCurrentWork", 1, ID));

        this.manager.notify(this.notificationTag, ID, this.builder.build());

    }

    /**
     * Returns the res id for the download title when a map is downloading or upgrading
     *
     * @param type The {@link MapDownloadGroup.Type} enum that represents if an upgrade or
     *    download is currently occurring
     * @return The res id for the title of the notification while downloading or upgrading
     */
    private int getDownloadingTitleId(final MapDownloadGroup.Type type) {
        // Every type other than INSTALL, including NONE, gets the upgrading title.
        return type == MapDownloadGroup.Type.INSTALL ? R.string.downloading_map : R.string.upgrading_map;
    }

    /**
     * Notifies by updating the status of the download and showing a resume and cancel button
     *
     * @param type The {@link MapDownloadGroup.Type} enum that represents if an upgrade or download is
     *     currently occurring
     * @param workCurrentlyDownloading The currently downloading work item
     */
    private void notifyPausedStatus(final MapDownloadGroup.Type type, final MapDownloadWork workCurrentlyDownloading) {

        int percentage = MapRegionUtils.getPercentageDownloaded(workCurrentlyDownloading.getDownloadedCount(),
            workCurrentlyDownloading.getDownloadTotalSize());

        String title = applicationContext.getString(getPausedTitleId(type), MapRegionUtils.getMapRegionName(workCurrentlyDownloading.getRegion()));
        String message = applicationContext.getString(R.string.percentage_number, percentage);
        String resumeAction = applicationContext.getResources().getString(R.string.resume);
        String cancelAction = applicationContext.getResources().getString(R.string.cancel);

        Logger.d(TAG, "Notifying -> " + title + " - " + message + ", "  +  resumeAction + "/" + cancelAction);

        // setProgress is not called here, so the bar stays at the value from the last downloading
        // update.
        this.builder.clearActions();
        this.builder.setSmallIcon(getNotificationIconId(type));
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        // Resume shares request code 0 with pause. The two are never on the notification at the
        // same time, because clearActions runs first.
        this.builder.addAction(0, resumeAction,
            MapDownloadNotificationUtils.buildPendingIntent(applicationContext, "resumeCurrentWork", 0));

        this.builder.addAction(0, cancelAction,
            MapDownloadNotificationUtils.buildPendingIntent(applicationContext, "cancelCurrentWork", 1, ID));

        this.manager.notify(this.notificationTag, ID, this.builder.build());

    }

    /**
     * Returns the paused title resource id corresponding to the upgrade or download type
     *
     * @param type The {@link MapDownloadGroup.Type} enum that represents if an upgrade or
     *    download is currently occurring
     * @return The resource id of the paused title
     */
    private int getPausedTitleId(final MapDownloadGroup.Type type) {
        return type == MapDownloadGroup.Type.INSTALL ? R.string.map_download_paused : R.string.map_upgrade_paused;
    }

    /**
     * Notifies the user status message on the current work and hides extra actions and progress
     * meter. Nothing is shown for succeeded or cancelled work
     *
     * @param type The {@link MapDownloadGroup.Type} enum that represents if an upgrade or download
     *    is currently occurring
     * @param workCurrentlyDownloading The current work item to show the status for
     */
    private void notifyStatus(final MapDownloadGroup.Type type, final MapDownloadWork workCurrentlyDownloading) {

        // For succeeded or cancelled work nothing is posted, so the previous notification stays
        // visible until dismiss() is called.
        boolean isCancelledOrSuccessful = (workCurrentlyDownloading.getStatus() == MapDataListener.DownloadStatus.SUCCEEDED) ||
            (workCurrentlyDownloading.getStatus() == MapDataListener.DownloadStatus.CANCELLED);

        if (!isCancelledOrSuccessful) {

            this.builder.clearActions();

            this.builder.setSmallIcon(getNotificationIconId(type));
            // Hides the progress bar. Here the status goes in the title and the region name moves
            // to the content text.
            this.builder.setProgress(0, 0, false);
            this.builder.setContentTitle(applicationContext
                .getString(R.string.map_download_status, applicationContext.getString(MapDownloadStringUtils.getStatusTextId(type, workCurrentlyDownloading.getStatus()))));

            this.builder.setContentText(MapRegionUtils.getMapRegionName(workCurrentlyDownloading.getRegion()));

            this.manager.notify(this.notificationTag, ID, this.builder.build());

        }

    }

    /**
     * Dismisses the notification from the system
     */
    public void dismiss() {
        // Uses the same tag and ID pair as every notify call in this class.
        this.manager.cancel(this.notificationTag, ID);
    }

}
