/*
 * Runs map region installs and upgrades as a bound Android service, keeping a queue of download
 * groups whose head is the group in progress. checkIfMapsAppInstalled or the periodic update
 * checker fills the queue with an optional upgrade group followed by an optional install group.
 * startGroupList then submits the head group's regions to MapDataMgr in one batch, from a task on
 * a single-thread executor. MapDataListener callbacks copy progress into each work, move the group
 * past finished or failed works and post events. Events go to a LiveData for the bound UI and, in
 * notification mode, to a second LiveData whose observer drives the status and dialog
 * notifications and may start the next group or restart the checker. Callbacks and executor tasks
 * hold downloadLock while they touch shared state, and the flags downloadStarted,
 * stoppingGroupList and isNotDownloadingFromMyMaps decide how each callback is routed.
 */
package com.dalsaza.milesahead.navigator.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.mapdata.MapDataListener;
import com.elrorio.cpik.mapdata.MapDataListener.DownloadStatus;
import com.elrorio.cpik.mapdata.MapDataMgr;
import com.elrorio.cpik.mapdata.MapDownloadResponse;
import com.elrorio.cpik.mapdata.MapInfo;
import com.elrorio.cpik.mapdata.MapRegion;
import com.elrorio.cpik.ui.MapDrawer;
import com.elrorio.cpik.ui.UIListener;
import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadEvent;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadWork;
import com.dalsaza.milesahead.navigator.ui.notifications.MapDownloadDialogNotification;
import com.dalsaza.milesahead.navigator.ui.notifications.MapDownloadStatusNotification;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.MapRegionUtils;
import com.dalsaza.milesahead.navigator.utils.SingleEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MapsDownloadService extends Hilt_MapsDownloadService {
  private static final String TAG = "Navigator::MapsDownloadService";

  /**
   * Delay used when a group is started after waiting for the navigation screen or after an upgrade
   * group finishes cleanly; with 10, the batch reaches MapDataMgr about ten seconds after
   * startGroupList returns.
   */
  public static final int DELAY_WORK_LIST_IN_SECS = 10;
  /**
   * Polling period of the wait in executeAfterNavScreenShownAndAutoCancelFinished: the first check
   * runs 5 s after scheduling, and each later check 5 s after the previous one ends.
   */
  private static final int WAIT_CHECK_NAV_SCREEN_SHOWN_IN_SECS = 5;

  /**
   * Intent extra holding one of the ACTION_ strings below; onStartCommand ignores values that
   * match none of them.
   */
  public static final String EXTRA_IN_STRING_ACTION = "action";
  /**
   * Intent extra naming the notification to dismiss when the service is started from a
   * notification's pending intent.
   */
  public static final String EXTRA_NOTIFICATION_ID = "notificationId";
  public static final String ACTION_RESUME_CURRENT_WORK = "resumeCurrentWork";
  public static final String ACTION_PAUSE_CURRENT_WORK = "pauseCurrentWork";
  public static final String ACTION_CANCEL_CURRENT_WORK = "cancelCurrentWork";
  public static final String ACTION_STOP_CURRENT_GROUP_LIST = "stopCurrentGroupList";

  /**
   * Name and id of the notification channel, which is created only on Android O and later.
   */
  private static final String SERVICE_CHANNEL_NAME = "MAP_DOWNLOAD";
  private static final String SERVICE_CHANNEL_ID =
      "com.dalsaza.milesahead.navigator.MAP_DOWNLOAD_SERVICE_NOTIFICATION";

  private static final String NOTIFICATION_TAG = "MapDownloadStatusNotification";

  /**
   * Error text passed in CouldNotQueueDownloads and ResumeError in place of a MapDownloadResponse
   * name when NetworkManager does not allow the current connection.
   */
  public static final String MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR =
      "MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR";

  /**
   * Returned from onBind so a bound client can call getService and reach this same instance.
   */
  private final MapDownloadBinder binder = new MapDownloadBinder();

  /**
   * Single-thread executor, so download, resume, pause and cancel tasks run one at a time in the
   * order they were submitted; mainFuture keeps only the most recently scheduled download batch.
   */
  private ScheduledExecutorService mainExecutor;
  private ScheduledFuture<?> mainFuture;
  /**
   * Created afresh for each wait for the navigation screen and shut down once the waited task has
   * run or the service is destroyed.
   */
  private ScheduledExecutorService waitNavScreenShownExecutor;
  private ScheduledFuture<?> waitNavScreenShownFuture;
  /**
   * Executor and future of the periodic update checker; a non-null future means a check is already
   * scheduled, and startMapUpdatesChecker then schedules nothing.
   */
  private ScheduledFuture<?> scheduledUpgradeFuture;
  private ScheduledExecutorService scheduledUpgradeExecutor;

  /**
   * Both LiveData receive the same events from postEvent; the fragment observes the first through
   * the binder and the notification observer uses the second.
   */
  private final MutableLiveData<SingleEvent<MapDownloadEvent>> mapDownloadFragmentLiveData =
      new MutableLiveData<>();
  private final MutableLiveData<SingleEvent<MapDownloadEvent>> mapDownloadNotificationLiveData =
      new MutableLiveData<>();

  @Inject MapDownloadRepository mapDownloadRepository;
  @Inject NetworkManager networkManager;

  /**
   * While false, the notification observer consumes and drops every event, so the bound UI alone
   * reacts to them.
   */
  private boolean isNotificationEnabled;
  /**
   * Set in onCreate and cleared in onDestroy; map data updates that arrive while false are only
   * logged.
   */
  private boolean isServiceRunning;
  /**
   * When false, both MapDataListener callbacks return at once; it starts as true in onCreate and
   * is set to false when no map is installed and none is required.
   */
  private AtomicBoolean isNotDownloadingFromMyMaps;
  /**
   * Set by startGroupList and cleared by onGroupDone; while false, any map data update other than
   * CANCELLED is treated as a download the service did not start, and that download is cancelled.
   */
  private AtomicBoolean downloadStarted;
  /**
   * True from stopCurrentGroupList until every work of the head group has been cancelled or a
   * cancel call fails; while true, updates go to handleStopCurrentGroupList instead of
   * handleWorkUpdate.
   */
  private AtomicBoolean stoppingGroupList;
  /**
   * Written by uiNavScreenShownListener and read by the immediate checks and the polling wait that
   * start groups or the checker.
   */
  private boolean isCPIKNavScreenShown;

  /**
   * Last status seen by either the listener or the notification observer, which both overwrite it;
   * it limits logging to changes and supplies hasChanged while a group list is being stopped.
   */
  private DownloadStatus prevDownloadStatus;

  /**
   * The head of the queue is the group in progress; peek() gives the current group and
   * removeCompletedGroup drops it. The main thread, the CPIK callbacks and the executors all
   * change it, so it is a concurrent queue.
   */
  private final Queue<MapDownloadGroup> pendingGroupsToDo = new ConcurrentLinkedQueue<>();

  /**
   * Work of the last update that handleWorkUpdate or handleStopCurrentGroupList handled, or the
   * one picked when a paused batch is resumed; onGroupDone and a completed stop set it back to
   * null.
   */
  private MapDownloadWork currentWork;

  /**
   * Held by both MapDataListener callbacks and by every task on mainExecutor and the checker, so
   * an update is never handled while a download, resume, pause or cancel call is in progress.
   */
  private final Object downloadLock = new Object();

  /**
   * Regions the service cancelled because they were being downloaded while no group was started;
   * while it is not empty, groups and the checker wait.
   */
  private final ArrayList<MapRegion> autoCanceledRegions = new ArrayList<>();

  /**
   * Both stay null below Android O, because setupNotificationChannel creates them only after the
   * channel exists.
   */
  private MapDownloadStatusNotification mainNotification;
  private MapDownloadDialogNotification dialogNotification;

  /**
   * Tracks whether the map library's navigation screen is showing by flipping isCPIKNavScreenShown
   * as the screen is shown and left.
   */
  private final UIListener uiNavScreenShownListener =
      new UIListener() {
        @Override
        public void onShowNavigationScreen(MapDrawer.MapViewType type) {
          super.onShowNavigationScreen(type);
          isCPIKNavScreenShown = true;
        }

        @Override
        public void onLeaveNavigationScreen() {
          super.onLeaveNavigationScreen();
          isCPIKNavScreenShown = false;
        }
      };

  /**
   * Receives download progress and batch responses from the map library on its own calling thread
   * and routes each one by the service flags under downloadLock.
   */
  private final MapDataListener mapDataListener =
      new MapDataListener() {
        @Override
        public void onMapdataUpdate(MapInfo mapInfo, DownloadStatus status) {
          super.onMapdataUpdate(mapInfo, status);

          synchronized (downloadLock) {
            if (!isNotDownloadingFromMyMaps.get()) {
              // Nothing to do here, we got this call by downloading a region from
              // myMaps directly
              return;
            }

            final MapRegion mapRegion = mapInfo.getRegion();
            // For example, a run of DOWNLOADING updates gives hasChanged true only on the first
            // one, until a different status is seen.
            final boolean hasChanged = prevDownloadStatus != status;

            if (hasChanged) {
              Logger.d(
                  TAG,
                  String.format(
                      "onMapdataUpdate called for %s region with with status: %s",
                      mapRegion.name(), status));
              prevDownloadStatus = status;
            }

            // Routing: a stopped service only logs, a started group updates its matching work or
            // continues a stop in progress, and an update with no group started is auto-cancelled.
            if (isServiceRunning) {
              if (downloadStarted.get()) {
                // Only the head group's work list is searched, so an update for a region of a
                // later queued group is logged and ignored.
                final MapDownloadWork work = findPendingWorkByRegionName(mapRegion.name());
                if (work != null) {

                  if (!stoppingGroupList.get()) {
                    handleWorkUpdate(
                        work, status, mapInfo.getDownloadedCount(), mapInfo.getMapFileSize());
                  } else {
                    handleStopCurrentGroupList(work, status, hasChanged);
                  }

                } else {
                  Logger.w(
                      TAG,
                      "Current work not found but we got a new map download status update: "
                          + status.name()
                          + " for region: "
                          + mapInfo.getRegion().name()
                          + ". Doing nothing.");
                }
              } else {
                // Downloads started by CPIK without any action from this service are
                // cancelled, kept in autoCanceledRegions and signaled when they finish.
                handleAutomaticallyDownloadOnRestart(mapRegion, status);
              }
            } else {
              Logger.w(
                  TAG,
                  "Service is not longer running but we got a new map download status update: "
                      + status.name()
                      + " for region: "
                      + mapInfo.getRegion().name()
                      + ". Doing nothing.");
            }
          }
        }

        // The progress values are copied into the work before WorkUpdate is posted, and the post
        // comes before processNewStatus, so when the status finishes the group, the GroupFinished
        // event reaches the main thread after that last WorkUpdate.
        private void handleWorkUpdate(
            MapDownloadWork work, DownloadStatus status, long downloadedCount, long totalSize) {
          work.setStatus(status);
          work.setRegion(work.getRegion());
          work.setDownloadedCount(downloadedCount);
          work.setDownloadTotalSize(totalSize);

          // Update listeners
          final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
          // No WorkUpdate is posted once the head group reports all works completed.
          if (currentGroup != null && !currentGroup.isWorkCompleted()) {
            postEvent(new MapDownloadEvent.WorkUpdate(currentGroup.getType(), work));
          }

          currentWork = work;
          processNewStatus(work, status);
        }

        // Only terminal statuses move the group along: SUCCEEDED counts a completed work, while
        // FAILED, STATUS_UNKNOWN and CANCELLED also record the work as missed; DOWNLOADING and
        // other statuses only update progress.
        private void processNewStatus(MapDownloadWork work, DownloadStatus status) {
          switch (status) {
            case SUCCEEDED:
              removeCompletedWork(work);
              break;
            case FAILED:
            case STATUS_UNKNOWN:
            case CANCELLED:
              addWorkToMissedList(work);
              break;
            default:
              break;
          }
        }

        // During a stop, each CANCELLED update moves the head group past one work; a region that
        // begins downloading anyway is cancelled on its first DOWNLOADING update only, because
        // later progress updates carry the same status and hasChanged is false for them.
        private void handleStopCurrentGroupList(
            MapDownloadWork work, DownloadStatus status, boolean hasChanged) {
          currentWork = work;

          if (status == DownloadStatus.CANCELLED) {
            removeStoppedRegionInCurrentGroupList(work);
          } else if (status == DownloadStatus.DOWNLOADING && hasChanged) {
            // The region is cancelled once its download has started.
            final MapRegion mapRegion = work.getRegion();
            stopRegionInCurrentGroupList(mapRegion);
          }
        }

        // A download that was not requested is cancelled and recorded; the later CANCELLED update
        // for it checks whether every region of the last started group has now been cancelled.
        private void handleAutomaticallyDownloadOnRestart(
            MapRegion mapRegion, DownloadStatus status) {
          if (status != DownloadStatus.CANCELLED) {
            // The empty check makes AutoResumingDownload fire once per auto-started batch, for its
            // first region only.
            if (autoCanceledRegions.isEmpty()) {
              postEvent(new MapDownloadEvent.AutoResumingDownload());
            }
            Logger.i(TAG, "onMapdataUpdate received but app hasn't do any action to start the download.");
            // The region is recorded even when this cancel call fails, so the finish check still
            // counts it.
            final MapDownloadResponse response =
                MapDataMgr.cancelMapDownload(mapRegion);
            if (response == MapDownloadResponse.SUCCESS) {
              Logger.i(
                  TAG,
                  "Region " + mapRegion.name() + " cancellation was SUCCESS.");
            } else {
              Logger.e(
                  TAG,
                  "Could not cancel "
                      + mapRegion.name()
                      + " region that was received automatically without any action because "
                      + response.name());
            }

            // We keep track of any automatically called region from cpik so we
            // can know later when there are no more.
            autoCanceledRegions.add(mapRegion);
          } else {
            // A CANCELLED update with nothing recorded is not one this service asked for here and
            // is ignored.
            if (!autoCanceledRegions.isEmpty()) {
              Logger.i(
                  TAG,
                  "Region "
                      + mapRegion.name()
                      + " received automatically without any action was canceled.");
              // The comparison is against the regions string saved by startGroupList; while
              // MapRegionUtils.listEqualsTo reports a mismatch the list stays, and waits for the
              // navigation screen keep polling.
              final ArrayList<MapRegion> lastGroup =
                  MapRegionUtils.convertEnumsToMapRegionList(
                      mapDownloadRepository.getLastDownloadGroupExecuted());
              final boolean autoCanceledListEquals =
                  MapRegionUtils.listEqualsTo(lastGroup, autoCanceledRegions);
              if (autoCanceledListEquals) {
                Logger.i(
                    TAG,
                    "All regions restarted automatically were canceled. Signaling onCPIKAutoResumingDownloadFinished");
                postEvent(new MapDownloadEvent.AutoResumingDownloadFinished());
                autoCanceledRegions.clear();
              }
            }
          }
        }

        // Only failed batch requests produce events here, since progress for an accepted batch
        // arrives through onMapdataUpdate.
        @Override
        public void onMapDownloadResponse(
            MapDownloadResponse response, List<MapRegion> requestedRegions, boolean queue) {
          super.onMapDownloadResponse(response, requestedRegions, queue);

          synchronized (downloadLock) {
            if (!isNotDownloadingFromMyMaps.get()) {
              // Nothing to do here, we got this call by downloading a region from
              // myMaps directly
              return;
            }

            // With a batch request, every region shares one response, so the first region is
            // enough to find the group's work.
            if (!requestedRegions.isEmpty()) {
              // Take the first one since we're only start downloads by batch.
              final MapRegion mapRegion = requestedRegions.get(0);

              Logger.d(
                  TAG,
                  String.format(
                      "onMapDownloadResponse called for %s region(s) with response: %s",
                      mapRegion.name(), response));

              if (response != MapDownloadResponse.SUCCESS) {

                final MapDownloadWork work = findPendingWorkByRegionName(mapRegion.name());
                if (work != null) {
                  Logger.e(
                      TAG,
                      "Could not start download of region "
                          + work.getRegion().name()
                          + " because "
                          + response.name());

                  // Lack of disk space gets its own event carrying the work; other failures are
                  // reported by response name.
                  if (response == MapDownloadResponse.FAILURE_INSUFFICIENT_DISK_SPACE) {
                    postEvent(new MapDownloadEvent.InsufficientStorage(work));
                  } else {
                    postEvent(new MapDownloadEvent.CouldNotQueueDownloads(response.name()));
                  }
                } else {
                  Logger.w(
                      TAG,
                      "Got an unsuccessful map download response ("
                          + response.name()
                          + ") but we could not found a work related to it. Doing nothing.");
                }
              }
            } else {
              Logger.w(TAG, "onMapDownloadResponse called but requestedRegions is empty.");
            }
          }
        }
      };

  /**
   * Always returns START_NOT_STICKY, so the system does not recreate the service after killing it;
   * the intent is only a carrier for a dismissal id and an optional action.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);

    // Dismiss notification if started with pending intent
    final int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
    dismissNotificationById(notificationId);

    final String action = intent.getStringExtra(EXTRA_IN_STRING_ACTION);
    if (action != null) {
      switch (action) {
        // After the stop request the checker is started; it schedules nothing when a check is
        // already scheduled, and otherwise its first run comes one full check period later.
        case ACTION_STOP_CURRENT_GROUP_LIST:
          stopCurrentGroupList();
          startMapUpdatesChecker();
          break;
        case ACTION_RESUME_CURRENT_WORK:
          resumeCurrentWork();
          break;
        case ACTION_PAUSE_CURRENT_WORK:
          pauseCurrentWork();
          break;
        case ACTION_CANCEL_CURRENT_WORK:
          cancelCurrentWork();
          break;
      }
    }

    return START_NOT_STICKY;
  }

  /**
   * Sets the service up for a new instance: mainExecutor exists before the listeners are
   * registered, so callbacks can always schedule work on it.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    mainExecutor = Executors.newSingleThreadScheduledExecutor();

    isServiceRunning = true;
    isNotificationEnabled = false;
    currentWork = null;

    UIListener.registerListener(uiNavScreenShownListener);
    MapDataListener.registerListener(mapDataListener);

    // The channel and notification objects must exist before the notification observer is
    // registered, as the observer calls into them.
    setupNotificationChannel();
    registerNotificationObservables();

    stoppingGroupList = new AtomicBoolean(false);
    downloadStarted = new AtomicBoolean(false);
    isNotDownloadingFromMyMaps = new AtomicBoolean(true);

    Logger.d(TAG, "Map download service was created");
  }

  /**
   * Binding returns the same binder every time; clients reach the service only through
   * MapDownloadBinder.getService.
   */
  @Override
  public IBinder onBind(Intent intent) {
    super.onBind(intent);
    return binder;
  }

  /**
   * Clearing isServiceRunning first makes updates that still arrive before the listeners are
   * unregistered only log; every executor is shut down and the queue emptied before the listeners
   * go.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    isServiceRunning = false;
    isNotificationEnabled = false;
    stopMapUpdatesChecker();
    terminateNavScreenShownExecutor();
    stopMainExecutor();
    dismissAllNotifications();
    pendingGroupsToDo.clear();
    MapDataListener.unregisterListener(mapDataListener);
    UIListener.unregisterListener(uiNavScreenShownListener);

    Logger.d(TAG, "Map download service was destroyed");
  }

  /**
   * The bound UI observes this to receive every posted event; it does not gate on
   * isNotificationEnabled.
   */
  public MutableLiveData<SingleEvent<MapDownloadEvent>> getMapDownloadFragmentLiveData() {
    return mapDownloadFragmentLiveData;
  }

  private void postEvent(MapDownloadEvent event) {
    // Each observer gets its own SingleEvent wrapper, so the fragment consuming an event does not
    // hide it from the notification observer. Events are set on the main thread in posting
    // order, so none is lost when several are posted before the main thread runs.
    new Handler(Looper.getMainLooper()).post(() -> {
      mapDownloadFragmentLiveData.setValue(new SingleEvent<>(event));
      mapDownloadNotificationLiveData.setValue(new SingleEvent<>(event));
    });
  }

  /**
   * Below Android O nothing is created, so mainNotification and dialogNotification stay null and
   * only the null-checked dismiss helpers are safe to call.
   */
  private void setupNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel =
          new NotificationChannel(
              SERVICE_CHANNEL_ID, SERVICE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

      // Lights and vibration are off, and lock screen content is private, for every notification
      // on this channel.
      channel.enableLights(false);
      channel.enableVibration(false);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

      final NotificationManager notificationManager =
          (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      if (notificationManager != null) {
        notificationManager.createNotificationChannel(channel);

        mainNotification =
            new MapDownloadStatusNotification(
                getApplicationContext(), NOTIFICATION_TAG, notificationManager, SERVICE_CHANNEL_ID);

        dialogNotification =
            new MapDownloadDialogNotification(
                getApplicationContext(), NOTIFICATION_TAG, notificationManager, SERVICE_CHANNEL_ID);
      }
    }
  }

  /**
   * The service itself is the LifecycleOwner, so this observer runs on the main thread from
   * onCreate until the service is destroyed.
   */
  private void registerNotificationObservables() {
    mapDownloadNotificationLiveData.observe(
        this,
        mapDownloadEventSingleEvent -> {
          // The event is taken before isNotificationEnabled is checked, so with notifications off
          // each event is consumed and dropped; event types not listed below are ignored here.
          if (mapDownloadEventSingleEvent != null && !mapDownloadEventSingleEvent.isHandled()) {

            final MapDownloadEvent event =
                mapDownloadEventSingleEvent.getContentIfNotHandled();

            if (event == null || !isNotificationEnabled) {
              return;
            }

            // The checker is started so that a later periodic check rebuilds the queue and retries
            // the downloads.
            if (event instanceof MapDownloadEvent.CouldNotQueueDownloads) {
              final MapDownloadEvent.CouldNotQueueDownloads eventCast =
                  (MapDownloadEvent.CouldNotQueueDownloads) event;
              Logger.d(TAG, "Received CouldNotQueueDownloads event in notification mode.");
              dialogNotification.notifyCouldNotQueueDownloadsResponse(eventCast.error);
              startMapUpdatesChecker();
            } else if (event instanceof MapDownloadEvent.ResumeError) {
              final MapDownloadEvent.ResumeError eventCast =
                  (MapDownloadEvent.ResumeError) event;
              Logger.d(TAG, "Received ResumeError event in notification mode.");
              dialogNotification.notifyResumeErrorResponse(
                  eventCast.groupType, eventCast.work, eventCast.error);
            } else if (event instanceof MapDownloadEvent.PauseError) {
              final MapDownloadEvent.PauseError eventCast =
                  (MapDownloadEvent.PauseError) event;
              Logger.d(TAG, "Received PauseError event in notification mode.");
              dialogNotification.notifyPauseErrorResponse(eventCast.work, eventCast.error);
            } else if (event instanceof MapDownloadEvent.CancelError) {
              final MapDownloadEvent.CancelError eventCast =
                  (MapDownloadEvent.CancelError) event;
              Logger.d(TAG, "Received CancelError event in notification mode.");
              dialogNotification.notifyCancelErrorResponse(eventCast.work, eventCast.error);
            } else if (event instanceof MapDownloadEvent.InsufficientStorage) {
              Logger.d(TAG, "Received InsufficientStorage event in notification mode.");
              onInsufficientStorageNotification();
            } else if (event instanceof MapDownloadEvent.WorkUpdate) {
              final MapDownloadEvent.WorkUpdate eventCast =
                  (MapDownloadEvent.WorkUpdate) event;
              onWorkUpdateNotification(eventCast);
            } else if (event instanceof MapDownloadEvent.GroupFinished) {
              final MapDownloadEvent.GroupFinished eventCast =
                  (MapDownloadEvent.GroupFinished) event;
              Logger.d(TAG, "Executing GroupFinished method in notification mode.");
              onGroupFinishedNotification(eventCast);
            }
          }
        });
  }

  /**
   * Dismisses the status notification, shows the storage dialog, stops the group list and starts
   * the checker; stopCurrentGroupList acts only when a current work is known.
   */
  private void onInsufficientStorageNotification() {
    dismissMainNotification();
    dialogNotification.notifyInsufficientStorage();
    stopCurrentGroupList();
    startMapUpdatesChecker();
  }

  /**
   * A DOWNLOADING update dismisses any dialog still shown, and WAITING_ON_STORAGE_SPACE is handled
   * as insufficient storage instead of refreshing the status notification.
   */
  private void onWorkUpdateNotification(MapDownloadEvent.WorkUpdate event) {
    final MapDownloadWork work = event.work;
    final DownloadStatus status = work.getStatus();
    if (prevDownloadStatus != status) {
      Logger.i(
          TAG,
          "Received "
              + status
              + " status for region: "
              + work.getRegion().name()
              + " in notification mode.");
      prevDownloadStatus = status;
    }

    if (status == DownloadStatus.DOWNLOADING) {
      dismissDialogNotification();
    }

    if (status == DownloadStatus.WAITING_ON_STORAGE_SPACE) {
      onInsufficientStorageNotification();
    } else {
      mainNotification.notifyWorkUpdate(event.groupType, work);
    }
  }

  /**
   * Decides what follows a finished group from its type and counts; for example, an install group
   * with 2 missed of 5 expected clears the queue and shows the errors dialog, while 5 missed of 5
   * shows the all failed dialog and leaves the group queued.
   */
  private void onGroupFinishedNotification(MapDownloadEvent.GroupFinished event) {
    dismissMainNotification();

    if (event.groupType == MapDownloadGroup.Type.UPGRADE) {

      // A clean upgrade group is dropped from the head; if an install group was queued behind it,
      // that group starts after DELAY_WORK_LIST_IN_SECS, otherwise the checker is restarted.
      if (event.missedWorkCount == 0) {
        removeCompletedGroup();

        final boolean hasMoreDownloads = hasPendingGroupsToDo();
        if (hasMoreDownloads) {
          Logger.i(TAG, "Upgrades finished successfully but there is a pending group work to do.");
          startGroupList(DELAY_WORK_LIST_IN_SECS);
        } else {
          Logger.i(TAG, "Upgrades finished successfully. All groups completed.");
          dialogNotification.notifyUpgradesFinishedSuccessful();
          startMapUpdatesChecker();
        }

      } else {
        // Any missed upgrade clears the whole queue, so a queued install group is dropped too and
        // waits for the next periodic check.
        Logger.i(TAG, "Upgrades finished with errors.");
        dialogNotification.notifyUpgradesFinishedWithErrors();
        clearPendingGroupsToDo();
        startMapUpdatesChecker();
      }
    } else {
      if (event.missedWorkCount == 0) {
        Logger.i(TAG, "Installations finished successfully.");
        clearPendingGroupsToDo();
        dialogNotification.notifyDownloadsFinishedSuccessful();
      } else {
        // This branch alone keeps the finished install group at the head of the queue.
        if (event.missedWorkCount == event.expectedCompletedWorkCount) {
          Logger.i(TAG, "All installations failed.");
          dialogNotification.notifyAllDownloadsFailed();
        } else {
          Logger.i(TAG, "Installations finished with errors.");
          clearPendingGroupsToDo();
          dialogNotification.notifyDownloadsFinishedWithErrors();
        }
      }

      // Every install outcome ends by starting the checker.
      startMapUpdatesChecker();
    }
  }

  /**
   * Chooses one of three paths after first deleting regions that are not configured, so the
   * installed-maps check sees the state after deletion; exactly one listener method is called per
   * call.
   */
  public void checkIfMapsAppInstalled(MapCheckListener listener) {

    deleteUnnecessaryMaps();
    final boolean isMapsEmpty = hasNoInstalledMaps();
    final ArrayList<MapRegion> mapsToInstall = findMapsToInstall();

    // With no maps installed, the install group is queued and the UI is told to take over, with
    // notification mode off so only the bound UI reacts to events.
    if (isMapsEmpty && !mapsToInstall.isEmpty()) {

      Logger.i(
          TAG, "No installed maps were found but maps were required. Showing MapsDownloadFragment.");

      isNotificationEnabled = false;

      clearPendingGroupsToDo();

      addMapsToInstall(mapsToInstall);

      listener.onNoMapsInstalledMapsRequired();

    } else if (isMapsEmpty) {

      Logger.i(
          TAG,
          "No installed maps were found and no maps were required. Starting CoPilot My Maps view.");

      // Setting this false makes both listener callbacks ignore every later update until it is set
      // back to true.
      setIsNotDownloadingFromMyMaps(false);
      listener.onNoMapsInstalledNoMapsRequired();

    } else {
      // With maps already installed the downloads run in the background and are reported through
      // notifications.
      isNotificationEnabled = true;

      clearPendingGroupsToDo();
      // The upgrade group is queued before the install group, so upgrades always run first.
      addMapsToUpgrade();
      addMapsToInstall(mapsToInstall);

      final boolean hasPendingMaps = hasPendingGroupsToDo();

      if (hasPendingMaps) {
        Logger.i(
            TAG,
            "Device has maps installed but there are pending items to download. "
                + "Starting map download via notification when nav screen shown.");
        startGroupListWhenNavScreenShown();
      } else {
        Logger.i(
            TAG,
            "Device has maps installed and no missing maps or upgrade needed."
                + "Starting map updates checker when nav screen shown.");
        startMapUpdatesCheckerWhenNavScreenShown();
      }

      listener.onMapsInstalled();
    }
  }

  /** Remove maps that are not in the data regions configuration. */
  public void deleteUnnecessaryMaps() {
    final HashSet<MapRegion> installedMaps = getInstalledMapsAsSet();
    if (!installedMaps.isEmpty()) {
      final String regionsRequired = mapDownloadRepository.getCopilotUsaCanMapDataRegions();

      if (!regionsRequired.isEmpty()) {
        final List<MapRegion> requiredMaps =
            MapRegionUtils.convertCodesToMapRegionList(regionsRequired);

        for (MapRegion mapRegion : requiredMaps) {
          installedMaps.remove(mapRegion);
        }

        Logger.i(TAG, "Found " + installedMaps.size() + " regions to remove.");

        for (MapRegion region : installedMaps) {
          Logger.i(TAG, region.name() + " region deleted successfully.");
          final MapDownloadResponse response = MapDataMgr.deleteMap(region);
          Logger.i(TAG, region + " was successfully deleted: " + (response == MapDownloadResponse.SUCCESS));
        }

      } else {
        Logger.i(
            TAG,
            "Tried to remove any unnecessary map but CoPilot map data regions configuration is empty.");
      }
    } else {
      Logger.i(TAG, "Tried to remove any unnecessary map but but device has none.");
    }
  }

  /**
   * @return - {@code true} if none CoPilot maps are installed. {@code false} otherwise.
   */
  public boolean hasNoInstalledMaps() {
    final HashSet<MapRegion> maps = getInstalledMapsAsSet();
    return maps.isEmpty();
  }

  /** @return List of the maps that are not installed. */
  public ArrayList<MapRegion> findMapsToInstall() {
    final ArrayList<MapRegion> mapsToInstall = new ArrayList<>();

    final HashSet<MapRegion> installedMaps = getInstalledMapsAsSet();

    final String regionsRequired = mapDownloadRepository.getCopilotUsaCanMapDataRegions();

    final List<MapRegion> allRegions =
        MapRegionUtils.convertCodesToMapRegionList(regionsRequired);

    for (int i = 0; i < allRegions.size(); i++) {
      final MapRegion mapRegion = allRegions.get(i);

      if (!installedMaps.contains(mapRegion)) {
        mapsToInstall.add(mapRegion);
      }
    }

    return mapsToInstall;
  }

  /** Get a set of all the CoPilot maps that are installed. */
  private HashSet<MapRegion> getInstalledMapsAsSet() {
    final HashSet<MapRegion> installedMapsAsSet = new HashSet<>();

    final boolean isCoPilotActive = CopilotMgr.isActive();
    if (isCoPilotActive) {
      List<MapInfo> installedMaps = MapDataMgr.getInstalledMaps();
      for (MapInfo info : installedMaps) {
        installedMapsAsSet.add(info.getRegion());
      }
    } else {
      Logger.w(TAG, "Tried to get maps installed as Set but CoPilot service is not active.");
    }

    return installedMapsAsSet;
  }

  /**
   * Clear pending groups queued (upgrade or install groups that where not started
   * yet).
   */
  public void clearPendingGroupsToDo() {
    Logger.i(TAG, "Clearing all pending groups on the list.");
    pendingGroupsToDo.clear();
  }

  /**
   * Queues one upgrade group holding a NOT_INITIATED work for each installed map for which
   * MapDataMgr.checkMapUpdate returns info with a region; an empty group is not queued.
   */
  public void addMapsToUpgrade() {
    final MapDownloadGroup upgradeGroupList = new MapDownloadGroup(MapDownloadGroup.Type.UPGRADE);
    final ArrayList<MapDownloadWork> upgradeWorks = upgradeGroupList.getWorkList();

    final boolean isCoPilotActive = CopilotMgr.isActive();
    if (isCoPilotActive) {
      final List<MapInfo> installedMaps = MapDataMgr.getInstalledMaps();
      for (MapInfo info : installedMaps) {
        final MapInfo updateInfo = MapDataMgr.checkMapUpdate(info.getRegion());

        if (updateInfo != null && updateInfo.getRegion() != null) {
          upgradeWorks.add(
              new MapDownloadWork(updateInfo.getRegion(), DownloadStatus.NOT_INITIATED));
        }
      }
    } else {
      Logger.w(
          TAG,
          "Tried to get installed maps to generate map upgrades list but CoPilotMgr is not active.");
    }

    if (!upgradeWorks.isEmpty()) {
      pendingGroupsToDo.add(upgradeGroupList);
    }
  }

  /**
   * Queues one install group with a NOT_INITIATED work per region, in the given order; an empty
   * list queues nothing.
   */
  public void addMapsToInstall(ArrayList<MapRegion> mapsToInstall) {
    final MapDownloadGroup installGroupList =
        new MapDownloadGroup(MapDownloadGroup.Type.INSTALL);
    final ArrayList<MapDownloadWork> installWorks = installGroupList.getWorkList();

    for (MapRegion mapRegion : mapsToInstall) {
      installWorks.add(new MapDownloadWork(mapRegion, DownloadStatus.NOT_INITIATED));
    }

    if (!installWorks.isEmpty()) {
      pendingGroupsToDo.add(installGroupList);
    }
  }

  /**
   * True while any group, including one in progress or just finished, is still in the queue.
   */
  public boolean hasPendingGroupsToDo() {
    return !pendingGroupsToDo.isEmpty();
  }

  /**
   * May be null between groups or before the first update of a group arrives.
   */
  public MapDownloadWork getCurrentWork() {
    return currentWork;
  }

  /** @return Upgrades that are pending to be executed.. */
  public ArrayList<MapDownloadWork> getPendingUpgrades() {
    return getPendingWorksByType(MapDownloadGroup.Type.UPGRADE);
  }

  /** @return Downloads that are pending to be executed. */
  public ArrayList<MapDownloadWork> getPendingDownloads() {
    return getPendingWorksByType(MapDownloadGroup.Type.INSTALL);
  }

  private ArrayList<MapDownloadWork> getPendingWorksByType(MapDownloadGroup.Type type) {
    final ArrayList<MapDownloadWork> pendingWorks = new ArrayList<>();
    for (MapDownloadGroup groupList : pendingGroupsToDo) {
      if (groupList.getType() == type) {
        pendingWorks.addAll(groupList.getWorkList());
      }
    }
    return pendingWorks;
  }

  /**
   * Switches whether the listener callbacks process updates at all; it does not start or stop any
   * download.
   */
  public void setIsNotDownloadingFromMyMaps(boolean isNotDownloadingFromMyMaps) {
    this.isNotDownloadingFromMyMaps.set(isNotDownloadingFromMyMaps);
  }

  /**
   * Receives the result of checkIfMapsAppInstalled; exactly one of these methods is called per
   * check.
   */
  public interface MapCheckListener {
    void onMapsInstalled();

    void onNoMapsInstalledMapsRequired();

    void onNoMapsInstalledNoMapsRequired();
  }

  /**
   * Enables or disables the notification observer for events posted from now on.
   */
  public void setIsNotificationEnabled(boolean notificationEnabled) {
    isNotificationEnabled = notificationEnabled;
  }

  /** Starts a work list after the navigation screen from CoPilot is shown and auto-cancel finishes. */
  public void startGroupListWhenNavScreenShown() {
    if (isCPIKNavScreenShown && autoCanceledRegions.isEmpty()) {
      startGroupList(DELAY_WORK_LIST_IN_SECS);
    } else {
      executeAfterNavScreenShownAndAutoCancelFinished(
          () -> startGroupList(DELAY_WORK_LIST_IN_SECS));
    }
  }

  /**
   * Starts the head group with no delay; the periodic checker and the resume fallback use this.
   */
  public void startGroupList() {
    startGroupList(0);
  }

  /**
   * Reads the next group in the pending list delaying N seconds the execution then calls
   * downloadWorkList.
   *
   * @param delayInSecs delay in seconds before firing the downloading thread.
   */
  public void startGroupList(int delayInSecs) {
    if (!pendingGroupsToDo.isEmpty()) {
      final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
      if (currentGroup != null) {
        Logger.i(
            TAG,
            "Starting map download group: "
                + currentGroup
                + " with delay: "
                + delayInSecs
                + "s");

        // Keep track of the last list processed
        mapDownloadRepository.setLastDownloadGroupExecuted(currentGroup.getWorkListRegionAsString());
        mapDownloadRepository.save();

        // Important to set this after all calls are completed sync
        downloadStarted.set(true);

        // GroupFinished compares the missed count with this value to tell partial failures from a
        // group in which every work failed.
        currentGroup.setExpectedCompletedWorkCount(currentGroup.getWorkList().size());
        doWorkGroup(currentGroup, delayInSecs);
      }
    } else {
      Logger.w(TAG, "A called was received for startGroupList but pendingGroupsToDo is empty.");
    }
  }

  /**
   * Moves the missed work of the current group back into its work list and resets the work index
   * and the status of every moved work.
   */
  public void moveAnyMissedWorkToWorkList() {
    final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
    if (currentGroup != null) {

      final ArrayList<MapDownloadWork> currentWorkList = currentGroup.getWorkList();
      final ArrayList<MapDownloadWork> previousMissingWork = currentGroup.getMissedWork();

      final int missingWorkCount = previousMissingWork.size();
      final MapDownloadGroup.Type groupType = currentGroup.getType();
      Logger.i(
          TAG,
          "Moving missed work of group("
              + groupType
              + ") with "
              + missingWorkCount
              + " items to work list.");

      if (!previousMissingWork.isEmpty()) {
        // Restart index
        currentGroup.resetWorkIndex();

        currentWorkList.clear();
        currentWorkList.addAll(previousMissingWork);
        previousMissingWork.clear();

        // Reset all so they can be downloaded again
        for (MapDownloadWork work : currentWorkList) {
          work.setStatus(DownloadStatus.NOT_INITIATED);
        }
      }
    }
  }

  /**
   * The checker is stopped first so a periodic run cannot clear the queue while the group
   * downloads; the finish handlers start it again.
   */
  private void doWorkGroup(MapDownloadGroup workingGroup, int delayInSecs) {
    stopMapUpdatesChecker();
    downloadWorkList(workingGroup.getType(), workingGroup.getWorkList(), delayInSecs);
  }

  /**
   * Adds the work to the missed list of the current group and finishes the group when all its
   * works were processed.
   *
   * <p>This method is called when the CPIK map status notifies a failure or cancellation.
   *
   * @param work: The work failed.
   */
  private void addWorkToMissedList(MapDownloadWork work) {
    if (work != null) {
      final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
      if (currentGroup != null) {
        Logger.i(
            TAG,
            "Adding work "
                + work.getRegion().name()
                + " to the missed list of group type: "
                + currentGroup.getType().name());

        currentGroup.selectNextWork();

        // Add to the missed list
        currentGroup.getMissedWork().add(work);

        if (currentGroup.isWorkCompleted()) {
          onGroupDone();
        }
      }
    }
  }

  /**
   * This method is called by {@code onMapdataUpdate} in case a SUCCEEDED status is received from CPIK.
   */
  private void removeCompletedWork(MapDownloadWork work) {
    Logger.i(TAG, "Removing work completed: " + work.getRegion().name());
    final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
    if (currentGroup != null) {

      currentGroup.selectNextWork();
      if (currentGroup.isWorkCompleted()) {
        onGroupDone();
      }
    }
  }

  /**
   * Drops the head group; with an empty queue this does nothing.
   */
  public void removeCompletedGroup() {
    pendingGroupsToDo.poll();
  }

  /**
   * Clears currentWork and downloadStarted but leaves the group at the head, so the event's
   * observer decides whether to drop it, clear the queue or keep it; the counts are read when the
   * event is built.
   */
  private void onGroupDone() {
    final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
    if (currentGroup != null) {
      currentWork = null;
      downloadStarted.set(false);
      Logger.i(TAG, "Finished processing all works in group: " + currentGroup);
      postEvent(
          new MapDownloadEvent.GroupFinished(
              currentGroup.getType(),
              currentGroup.getMissedWork().size(),
              currentGroup.getExpectedCompletedWorkCount()));
    }
  }

  /** Used for executing the group list. This method submits all regions at the same time to CPIK. */
  private void downloadWorkList(
      MapDownloadGroup.Type type, ArrayList<MapDownloadWork> work, int delaySeconds) {

    Logger.i(TAG, "Trying to download " + work.size() + " region(s)");

    final List<MapRegion> regionsToDownload = new ArrayList<>();

    for (int i = 0; i < work.size(); i++) {
      final MapDownloadWork mapDownloadWork = work.get(i);
      final MapRegion region = mapDownloadWork.getRegion();
      regionsToDownload.add(region);

      Logger.i(TAG, "Region #" + i + ": " + region.name());
    }

    downloadRegions(type, regionsToDownload, delaySeconds);
  }

  /**
   * The network check and the MapDataMgr call happen inside the task when it runs, not when it is
   * scheduled; the last argument is true only for an upgrade group. An empty or null region list
   * schedules nothing.
   */
  private void downloadRegions(
      MapDownloadGroup.Type type, List<MapRegion> regionsToDownload, int delayInSecs) {
    if (regionsToDownload != null && !regionsToDownload.isEmpty()) {

      mainFuture =
          mainExecutor.schedule(
              () -> {
                synchronized (downloadLock) {
                  final boolean allowed = networkManager.isCurrentConnectionAllowed();

                  if (allowed) {
                    final MapDownloadResponse downloadRegionResponse =
                        MapDataMgr.downloadMap(
                            regionsToDownload, null, type == MapDownloadGroup.Type.UPGRADE);

                    // FAILURE_PAUSED means the batch exists but is paused. resumeCurrentWork
                    // queues its task on this same single-thread executor, so it runs after this
                    // task releases the lock. A service that has no current work yet (a new
                    // instance, or after the last group finished) resumes the batch's first region.
                    if (downloadRegionResponse == MapDownloadResponse.FAILURE_PAUSED) {
                      // Resume the current work instead.
                      Logger.w(
                          TAG,
                          "Got FAILURE_PAUSE when calling downloadRegions, will try to resume currentWork cached.");
                      if (currentWork == null) {
                        currentWork = findPendingWorkByRegionName(regionsToDownload.get(0).name());
                      }
                      resumeCurrentWork();
                    } else if (downloadRegionResponse != MapDownloadResponse.SUCCESS) {
                      Logger.e(
                          TAG,
                          "Could not fire download of regions because "
                              + downloadRegionResponse.name());
                      // Any other failed response is reported by name, and the notification
                      // observer then restarts the checker so a later run retries.
                      postEvent(
                          new MapDownloadEvent.CouldNotQueueDownloads(downloadRegionResponse.name()));
                    } else {
                      Logger.i(TAG, "Downloading " + regionsToDownload.size() + " region(s).");
                    }
                  } else {
                    Logger.e(
                        TAG,
                        "Could not fire download of regions because status of current connection is not allowed.");
                    postEvent(
                        new MapDownloadEvent.CouldNotQueueDownloads(
                            MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR));
                  }
                }
              },
              delayInSecs,
              TimeUnit.SECONDS);

    } else {
      Logger.e(TAG, "Could not downloadRegions because regionsToDownload is empty.");
    }
  }

  /**
   * Runs the resume on mainExecutor under downloadLock; if resuming fails and the work was never
   * started, the head group is resubmitted with no delay, and other failures or a disallowed
   * connection post ResumeError. Nothing happens without both a current work and a head group.
   */
  public void resumeCurrentWork() {
    final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
    // The task keeps the work asked for, as the group may finish before it runs.
    final MapDownloadWork currentWork = this.currentWork;
    if (currentWork != null && currentGroup != null) {
      mainExecutor.execute(
          () -> {
            synchronized (downloadLock) {
              final MapRegion mapRegion = currentWork.getRegion();
              if (mapRegion != null) {
                Logger.i(TAG, "Trying to resume download of " + mapRegion.name() + " region");

                final boolean allowed = networkManager.isCurrentConnectionAllowed();

                if (allowed) {
                  final MapDownloadResponse response =
                      MapDataMgr.resumeMapDownload(mapRegion);
                  if (response != MapDownloadResponse.SUCCESS) {
                    if (currentWork.getStatus() == DownloadStatus.NOT_INITIATED) {
                      Logger.w(
                          TAG,
                          "Could not resume the download for region: "
                              + mapRegion.name()
                              + " because hasn't been started before, trying to start download instead.");
                      startGroupList();
                    } else {
                      Logger.e(
                          TAG,
                          "Could not resume the download for region: "
                              + mapRegion.name()
                              + " because "
                              + response.name());
                      postEvent(
                          new MapDownloadEvent.ResumeError(
                              currentGroup.getType(), currentWork, response.name()));
                    }
                  } else {
                    Logger.i(TAG, "Resuming region: " + mapRegion.name());
                  }
                } else {
                  Logger.e(
                      TAG,
                      "Could not resume the download for region: "
                          + mapRegion.name()
                          + " because status of current connection is not allowed.");
                  postEvent(
                      new MapDownloadEvent.ResumeError(
                          currentGroup.getType(),
                          currentWork,
                          MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR));
                }
              }
            }
          });
    }
  }

  /**
   * Pauses the current work and reports a failure through PauseError; with no current work nothing
   * happens.
   */
  public void pauseCurrentWork() {
    this.pauseWork(currentWork, true);
  }

  /**
   * Queues a pause on mainExecutor; with showResultError false a failed pause is only logged, and
   * nothing is queued when the work is null or the queue is empty.
   */
  public void pauseWork(MapDownloadWork work, boolean showResultError) {
    final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
    if (work != null && currentGroup != null) {
      mainExecutor.execute(
          () -> {
            synchronized (downloadLock) {
              final MapRegion mapRegion = work.getRegion();
              if (mapRegion != null) {
                Logger.i(TAG, "Trying to pause download of " + mapRegion.name() + " region with notifyOnError: " + showResultError);
                final MapDownloadResponse response =
                    MapDataMgr.pauseMapDownload(mapRegion);
                if (response != MapDownloadResponse.SUCCESS) {
                  Logger.e(
                      TAG,
                      "Could not pause the download for region: "
                          + mapRegion.name()
                          + " because "
                          + response.name());
                  if (showResultError) {
                    postEvent(new MapDownloadEvent.PauseError(work, response.name()));
                  }
                } else {
                  Logger.i(TAG, "Pausing region: " + mapRegion.name());
                }
              }
            }
          });
    }
  }

  /**
   * Unlike pause and resume, this does not require a head group; a successful cancel arrives later
   * as a CANCELLED update, which records the work as missed.
   */
  public void cancelCurrentWork() {
    // The task keeps the work asked for, as the group may finish before it runs.
    final MapDownloadWork currentWork = this.currentWork;
    if (currentWork != null) {
      mainExecutor.execute(
          () -> {
            synchronized (downloadLock) {
              final MapRegion mapRegion = currentWork.getRegion();
              if (mapRegion != null) {
                Logger.i(TAG, "Trying to cancel download of " + mapRegion.name() + " region");
                final MapDownloadResponse response =
                    MapDataMgr.cancelMapDownload(mapRegion);
                if (response != MapDownloadResponse.SUCCESS) {
                  Logger.i(
                      TAG,
                      "Could not cancel the download  for region: "
                          + mapRegion.name()
                          + " because "
                          + response.name());
                  postEvent(new MapDownloadEvent.CancelError(currentWork, response.name()));
                } else {
                  Logger.i(TAG, "Canceling region: " + mapRegion.name());
                }
              }
            }
          });
    }
  }

  /**
   * Cancels all current and pending works in queue. This method cancels the current download and
   * "cancelMapDownload" will eventually cancel all the pending downloads.
   */
  public void stopCurrentGroupList() {

    if (currentWork != null) {
      if (!stoppingGroupList.get()) {
        final MapRegion mapRegion = currentWork.getRegion();
        if (mapRegion != null) {
          stoppingGroupList.set(true);

          Logger.i(TAG, "Stopping all downloads in current group list");

          stopRegionInCurrentGroupList(mapRegion);
        }
      } else {
        Logger.w(TAG, "stopCurrentGroupList called but there is already a stopping process happening.");
      }
    } else {
      Logger.w(TAG, "stopCurrentGroupList called but there is not a current download ongoing.");
    }
  }

  /**
   * When the cancel call fails, the queue is emptied and the stop flag reset at once, so later
   * updates find no work and the stop does not wait on them.
   */
  private void stopRegionInCurrentGroupList(MapRegion mapRegion) {
    Logger.i(TAG, "Trying to cancel region from stopCurrentGroupList: " + mapRegion.name());
    final MapDownloadResponse response =
        MapDataMgr.cancelMapDownload(mapRegion);
    if (response != MapDownloadResponse.SUCCESS) {
      Logger.e(
          TAG,
          "Could not cancel region " + mapRegion.name() + " from stopCurrentGroupList clearing pendingGroupsToDo queue instead.");

      // Just to avoid blocking the stopping process we just clear all
      // holding lists.
      pendingGroupsToDo.clear();
      stoppingGroupList.set(false);
    } else {
      Logger.d(TAG, "cancelMapRegion from stopCurrentGroupList was SUCCESS.");
    }
  }

  /**
   * Moves the head group past one cancelled work; once every work has a terminal status, the whole
   * queue is emptied, currentWork set to null and the stop flag cleared.
   */
  private void removeStoppedRegionInCurrentGroupList(MapDownloadWork work) {
    final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
    if (currentGroup != null) {

      Logger.i(
          TAG,
          "Removing region "
              + work.getRegion().name()
              + " because it was canceled from stopCurrentGroupList.");
      // We just iterate to the next work until finish the group.
      currentGroup.selectNextWork();

      if (currentGroup.isWorkCompleted()) {
        pendingGroupsToDo.clear();
        currentWork = null;
        stoppingGroupList.set(false);
        Logger.i(TAG, "All regions were canceled successfully in current group list.");
      }
    }
  }

  /**
   * Matches by region enum name within the head group's work list only; works already listed as
   * missed still match, since they stay in the work list until moveAnyMissedWorkToWorkList
   * replaces it.
   */
  private MapDownloadWork findPendingWorkByRegionName(String rawName) {
    final MapDownloadGroup currentGroup = this.pendingGroupsToDo.peek();
    if (currentGroup != null) {
      final ArrayList<MapDownloadWork> works = currentGroup.getWorkList();
      final Iterator<MapDownloadWork> iterator = works.iterator();

      while (iterator.hasNext()) {
        final MapDownloadWork work = iterator.next();
        final MapRegion mapRegion = work.getRegion();
        if (mapRegion.name().equals(rawName)) {
          return work;
        }
      }
    }

    return null;
  }

  /**
   * Re-posts the last known update so an observer that has just become active, such as
   * notification mode, gets the current state; nothing is posted between groups.
   */
  public void showNotificationByCurrentWorkUpdate() {
    if (!pendingGroupsToDo.isEmpty()) {
      final MapDownloadGroup currentGroup = pendingGroupsToDo.peek();
      if (currentGroup != null && currentWork != null) {
        postEvent(new MapDownloadEvent.WorkUpdate(currentGroup.getType(), currentWork));
      }
    }
  }

  /**
   * Same wait as startGroupListWhenNavScreenShown, but starts the periodic checker with a 10 s
   * first run.
   */
  public void startMapUpdatesCheckerWhenNavScreenShown() {
    if (isCPIKNavScreenShown && autoCanceledRegions.isEmpty()) {
      startMapUpdatesChecker(DELAY_WORK_LIST_IN_SECS);
    } else {
      executeAfterNavScreenShownAndAutoCancelFinished(
          () -> startMapUpdatesChecker(DELAY_WORK_LIST_IN_SECS));
    }
  }

  /**
   * Each call creates a new executor and overwrites the fields, and the task runs on that
   * executor's thread once both conditions hold; the wait then shuts itself down, so the task runs
   * at most once.
   */
  private void executeAfterNavScreenShownAndAutoCancelFinished(Runnable task) {
    waitNavScreenShownExecutor = Executors.newSingleThreadScheduledExecutor();
    waitNavScreenShownFuture =
        waitNavScreenShownExecutor.scheduleWithFixedDelay(
            () -> {
              if (!isCPIKNavScreenShown || !autoCanceledRegions.isEmpty()) {
                return;
              }
              task.run();
              terminateNavScreenShownExecutor();
            },
            WAIT_CHECK_NAV_SCREEN_SHOWN_IN_SECS,
            WAIT_CHECK_NAV_SCREEN_SHOWN_IN_SECS,
            TimeUnit.SECONDS);
  }

  /**
   * Cancels and shuts down the current wait; safe to call when no wait exists, since both fields
   * are null-checked.
   */
  private void terminateNavScreenShownExecutor() {
    if (waitNavScreenShownFuture != null) {
      waitNavScreenShownFuture.cancel(true);
      waitNavScreenShownFuture = null;
    }

    if (waitNavScreenShownExecutor != null) {
      waitNavScreenShownExecutor.shutdownNow();
      waitNavScreenShownExecutor = null;
    }
  }

  /** Starts the task to check for upgrades and installs maps when available. */
  public void startMapUpdatesChecker() {
    final long frequencyUpgradeCheckInMins = mapDownloadRepository.getFrequencyUpgradeCheckInMins();
    final long delaySecs = TimeUnit.MINUTES.toSeconds(frequencyUpgradeCheckInMins);
    startMapUpdatesChecker(delaySecs);
  }

  /**
   * Schedules a check only when none is scheduled, so repeated calls keep the first schedule and
   * its delay; each run rebuilds the queue and starts the head group, and runs are one frequency
   * apart measured from the end of the previous run.
   */
  public void startMapUpdatesChecker(long initialDelayInSecs) {
    if (scheduledUpgradeExecutor == null) {
      scheduledUpgradeExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    if (scheduledUpgradeFuture == null) {
      final long frequencyUpgradeCheckInMins = mapDownloadRepository.getFrequencyUpgradeCheckInMins();
      Logger.i(
          TAG,
          "Starting map upgrade check with frequency of: "
              + frequencyUpgradeCheckInMins
              + " mins with initialDelayInSecs: "
              + initialDelayInSecs);
      scheduledUpgradeFuture =
          scheduledUpgradeExecutor.scheduleWithFixedDelay(
              () -> {
                synchronized (downloadLock) {
                  // We will always try to clear pending list before adding upgrades.
                  // This avoid "NOT STARTED" downloads or failed/missed ones (when paused or
                  // cancelled).
                  clearPendingGroupsToDo();

                  final boolean allowMapUpgrades = mapDownloadRepository.isAllowMapUpgradesEnabled();
                  if (allowMapUpgrades) {
                    Logger.i(TAG, "Checking for maps to upgrade...");
                    addMapsToUpgrade();
                  } else {
                    Logger.w(
                        TAG,
                        "Map upgrade feature is disabled. Will not push any upgrade into the queue.");
                  }

                  Logger.i(TAG, "Checking for maps to install...");
                  final ArrayList<MapRegion> mapsToInstall = findMapsToInstall();
                  addMapsToInstall(mapsToInstall);

                  // startGroupList stops this checker through doWorkGroup, so no further check
                  // runs while the group downloads.
                  if (!pendingGroupsToDo.isEmpty()) {
                    Logger.i(TAG, "Found " + pendingGroupsToDo.size() + " groups to execute.");
                    // Execute jobs
                    startGroupList();
                  } else {
                    Logger.i(TAG, "No maps were found to install/upgrade.");
                  }
                }
              },
              initialDelayInSecs,
              TimeUnit.MINUTES.toSeconds(frequencyUpgradeCheckInMins),
              TimeUnit.SECONDS);
    }
  }

  /**
   * Cancels the checker with interruption and drops the executor, so the next
   * startMapUpdatesChecker creates a fresh one.
   */
  public void stopMapUpdatesChecker() {
    if (scheduledUpgradeFuture != null) {
      scheduledUpgradeFuture.cancel(true);
      scheduledUpgradeFuture = null;
    }

    if (scheduledUpgradeExecutor != null) {
      scheduledUpgradeExecutor.shutdownNow();
      scheduledUpgradeExecutor = null;
    }
  }

  /**
   * After this, mainExecutor is null and any later download, resume, pause or cancel request would
   * have no executor; in this class only onDestroy calls it.
   */
  public void stopMainExecutor() {
    if (mainFuture != null) {
      mainFuture.cancel(true);
      mainFuture = null;
    }

    if (mainExecutor != null) {
      mainExecutor.shutdownNow();
      mainExecutor = null;
    }
  }

  /**
   * Dismisses both notifications; either may be missing below Android O and is then skipped.
   */
  public void dismissAllNotifications() {
    dismissMainNotification();
    dismissDialogNotification();
  }

  /**
   * An id that matches neither notification leaves both in place.
   */
  private void dismissNotificationById(int notificationId) {
    // 101: status notification, 102: dialog notification
    if (notificationId == MapDownloadStatusNotification.ID) {
      dismissMainNotification();
    } else if (notificationId == MapDownloadDialogNotification.ID) {
      dismissDialogNotification();
    }
  }

  private void dismissMainNotification() {
    if (mainNotification != null) {
      mainNotification.dismiss();
    }
  }

  private void dismissDialogNotification() {
    if (dialogNotification != null) {
      dialogNotification.dismiss();
    }
  }

  /**
   * Lets a bound client call the service's public methods directly on the running instance.
   */
  public class MapDownloadBinder extends Binder {
    public MapsDownloadService getService() {
      return MapsDownloadService.this;
    }
  }
}
