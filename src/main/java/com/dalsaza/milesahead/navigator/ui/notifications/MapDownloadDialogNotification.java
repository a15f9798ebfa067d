package com.dalsaza.milesahead.navigator.ui.notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadWork;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.MapDownloadStringUtils;

/**
 * A dismissible notification that reports the results and errors of map downloads and
 * upgrades.
 */
public class MapDownloadDialogNotification {

    private static final String TAG = "Navigator::MapDownloadDialogNotification";

    /**
     * Differs from MapDownloadStatusNotification.ID (101), so under the same tag both
     * notifications can be shown at once.
     */
    public static final int ID = 102;

    private final Context applicationContext;

    private final String notificationTag;
    private final NotificationManager manager;
    /**
     * One builder is shared by every notify method. Each method resets actions, title and text,
     * while the icon, progress and auto-cancel settings from the constructor carry over to every
     * notification.
     */
    private final NotificationCompat.Builder builder;

    public MapDownloadDialogNotification(Context applicationContext, String notificationTag, NotificationManager manager, String channelId) {

        this.applicationContext = applicationContext;
        this.notificationTag = notificationTag;
        this.manager = manager;

        this.builder = new NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOnlyAlertOnce(true);

        // Unlike the status notification, this one can be swiped away and is removed when tapped.
        // setProgress(0, 0, false) hides the progress bar.
        this.builder.setOngoing(false);
        this.builder.setProgress(0, 0, false);
        this.builder.setAutoCancel(true);

    }


    /**
     * Notifies by displaying the failed status code response from queuing a
     * map download or upgrade group of work
     *
     * @param statusResponse The result of the failed call
     */
    public void notifyCouldNotQueueDownloadsResponse(String statusResponse) {

        String title = applicationContext.getString(R.string.maps_download_failed);
        // statusResponse is inserted as a format argument of the string resource, so the resource
        // must take one placeholder.
        String message =
            applicationContext.getString(R.string.download_of_regions_failed_with_status_will_retry_later, statusResponse);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        // Clearing first ensures no action buttons appear, whatever was on the builder before.
        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        // The same tag and ID are used every time, so each new message replaces the one shown
        // before rather than stacking.
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notifies by displaying the non-successful status code for the resume call
     *
     * @param type The {@link MapDownloadGroup.Type} enum corresponding to the current work
     *     being resumed
     * @param workCurrentlyResuming The work item currently being resumed
     * @param statusResponse The result of the failed resume
     */
    public void notifyResumeErrorResponse(
        final MapDownloadGroup.Type type,
        final MapDownloadWork workCurrentlyResuming,
        String statusResponse) {

        // Both title and message depend on the group type. workCurrentlyResuming must be non-null
        // because its region is read.
        String title = applicationContext.getString(MapDownloadStringUtils.getResumeErrorTitleId(type));
        String message = MapDownloadStringUtils.getResumeErrorMessage(applicationContext, statusResponse, type, workCurrentlyResuming.getRegion());

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());


    }

    /**
     * Notifies by displaying the non-successful status code for the pause call
     *
     * @param workCurrentlyPausing The work item currently attempting to pause
     * @param statusResponse The result of the failed pause
     */
    public void notifyPauseErrorResponse(MapDownloadWork workCurrentlyPausing, String statusResponse) {

        String title = applicationContext.getString(R.string.map_pause_failed);
        // The resource takes two format arguments: the region's name() and the status.
        // workCurrentlyPausing and its region must be non-null.
        String message = applicationContext.getString(R.string.pause_failed_for_region_with_status,
                   workCurrentlyPausing.getRegion().name(), statusResponse);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());


    }

    /**
     * Notifies by displaying the non-successful status code for the cancel call
     *
     * @param workCurrentlyCancelling The work item currently attempting to be canceled
     * @param statusResponse The result of the failed cancel
     */
    public void notifyCancelErrorResponse(MapDownloadWork workCurrentlyCancelling, String statusResponse) {

        String title = applicationContext.getString(R.string.map_cancel_failed);
        // Same two-argument pattern as the pause error. workCurrentlyCancelling and its region
        // must be non-null.
        String message = applicationContext.getString(R.string.cancel_failed_for_region_with_status,
            workCurrentlyCancelling.getRegion().name(), statusResponse);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notifies by displaying a message indicating there was not enough storage space to
     * continue downloading
     */
    public void notifyInsufficientStorage() {

        String title = applicationContext.getString(R.string.insufficient_storage);
        String message = applicationContext.getString(R.string.youve_reached_your_storage_limit_will_retry_later);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notifies after all upgrades have been downloaded successfully
     */
    public void notifyUpgradesFinishedSuccessful() {

        String title = applicationContext.getString(R.string.maps_upgrade_finished_successfully);
        String message = applicationContext.getString(R.string.all_maps_were_upgraded_successfully);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notifies after all upgrades have finished downloading but with one or more upgrades having
     * errors
     */
    public void notifyUpgradesFinishedWithErrors() {

        String title = applicationContext.getString(R.string.maps_upgrade_finished_with_errors);
        String message = applicationContext.getString(R.string.nav_must_complete_upgrade_retry_later);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notifies after all downloads have been downloaded successfully
     */
    public void notifyDownloadsFinishedSuccessful() {

        String title = applicationContext.getString(R.string.maps_download_finished_successfully);
        String message = applicationContext.getString(R.string.all_maps_were_downloaded_successfully);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);

        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notifies after all downloads have finished downloading but with one or more downloads having
     * errors
     */
    public void notifyDownloadsFinishedWithErrors() {


        String title = applicationContext.getString(R.string.maps_download_finished_with_errors);
        String message = applicationContext.getString(R.string.could_not_download_one_or_more_regions_will_retry_later);

        Logger.d(TAG, "Notifying -> " + title + " - " + message);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Notify that all of the regions failed to download
     */
    public void notifyAllDownloadsFailed() {

        // The title is shared with notifyDownloadsFinishedWithErrors, so only the message tells
        // the two apart. This method does not log.
        String title = applicationContext.getString(R.string.maps_download_finished_with_errors);
        String message = applicationContext.getString(R.string.could_not_download_any_region_will_retry_later);

        this.builder.clearActions();
        this.builder.setContentTitle(title);
        this.builder.setContentText(message);
        this.manager.notify(notificationTag, ID, this.builder.build());

    }

    /**
     * Dismisses the notification from the system
     */
    public void dismiss() {
        // Uses the same tag and ID pair. If the notification is not showing, this does nothing.
        this.manager.cancel(notificationTag, ID);
    }

}
