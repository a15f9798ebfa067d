/*
 * Shows the map regions waiting to be upgraded or installed and drives their download through a
 * bound MapsDownloadService. The fragment binds in onCreate. Once connected, it subscribes to the
 * service's single-event LiveData and builds a map from each region to its list row. Each later
 * event then updates the start and cancel buttons, the rows and a set of dialogs. Button taps
 * disable both buttons behind a loading dialog until the next event re-enables them. Behaviour
 * splits on the host: inside InitializeActivity notifications stay on and closing waits for the
 * nav screen; elsewhere notifications are muted while the screen is up and turned back on when it
 * closes.
 */
package com.dalsaza.milesahead.navigator.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.IBinder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.cpik.mapdata.MapDataListener;
import com.elrorio.cpik.mapdata.MapRegion;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.activities.InitializeActivity;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadEvent;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadWork;
import com.dalsaza.milesahead.navigator.ui.adapters.MapDownloadRegionListAdapter;
import com.dalsaza.milesahead.navigator.ui.adapters.models.MapDownloadRegionItem;
import com.dalsaza.milesahead.navigator.ui.dialogs.BaseDialog;
import com.dalsaza.milesahead.navigator.ui.dialogs.CopilotDialog;
import com.dalsaza.milesahead.navigator.ui.dialogs.LoadingDialog;
import com.dalsaza.milesahead.navigator.utils.CopilotViewAttacher;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.MapDownloadStringUtils;
import com.dalsaza.milesahead.navigator.utils.MapRegionUtils;
import com.dalsaza.milesahead.navigator.utils.SingleEvent;
import com.dalsaza.milesahead.navigator.viewmodels.MapsDownloadViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The host activity sets the mode. isInitialDownload is true only under InitializeActivity, and
 * that one check switches the dialogs, the notification handling and how the screen closes.
 */
public class MapsDownloadFragment extends BaseFragment {
    @SuppressWarnings("unused")
    public static final String FRAGMENT_NAME = "MapsDownloadFragment";

    private static final String TAG = "Navigator::MapsDownloadFragment";

    private Button startButton;
    private Button cancelButton;
    private RecyclerView mapRegionsRecyclerView;
    private LoadingDialog loadingDialog;
    private Toolbar toolbar;
    private RelativeLayout copilotContentView;

    /**
     * Set from the binder in onServiceConnected and cleared in onServiceDisconnected. It is null
     * before the first connection and after the connection is lost, which is why the button
     * handlers check it.
     */
    private MapsDownloadService service;
    /**
     * True only after bindService returned true and before unbind has run. It keeps onCreate from
     * binding twice and onDestroy from unbinding a connection that was never made.
     */
    private boolean isServiceBound = false;
    /**
     * Keyed by region because events carry only the work, and the row is found through its region.
     * Each value stores its adapter position as its index, and iteration order follows insertion,
     * so the values list handed to the adapter lines up with those indexes.
     */
    private final LinkedHashMap<MapRegion, MapDownloadRegionItem> itemsHashMap = new LinkedHashMap<>();
    /**
     * Rebuilt on every initializeUI call and null until the service first connects, so the item
     * update helpers check it before touching rows.
     */
    private MapDownloadRegionListAdapter regionListAdapter;
    /**
     * Scoped to this fragment. It is used only when the initial download finishes, to learn when
     * the nav screen is shown.
     */
    private MapsDownloadViewModel viewModel;

    /**
     * Holds the last status that was logged, so a stream of progress updates logs once per change.
     * For example, DOWNLOADING, DOWNLOADING, PAUSED writes two log lines, not three.
     */
    private MapDataListener.DownloadStatus prevDownloadStatus;
    /**
     * Stops a second observer from being added to the service LiveData while the same view exists.
     * It is reset in onDestroyView because observers tied to the view lifecycle owner are removed
     * with that view.
     */
    private boolean isObservingMapDownloadEvents = false;

    public static MapsDownloadFragment newInstance() {
        return new MapsDownloadFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(MapsDownloadViewModel.class);
        isObservingMapDownloadEvents = false;
        isServiceBound = false;
        // The connection callback runs initializeUI, which uses the buttons and recycler view
        // assigned in onViewCreated, so those views must be set before the connection completes.
        bindMapDownloadService();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Logger.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_maps_download, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        copilotContentView = view.findViewById(R.id.copilotLayout);
        startButton = view.findViewById(R.id.buttonStart);
        // One button does three jobs, chosen by its current label. Start begins the whole group
        // list, while Pause and Resume act only on the current work. Both buttons stay disabled
        // behind the loading dialog until an event from the service re-enables them.
        startButton.setOnClickListener(v -> {
            if (service != null) {
                startButton.setEnabled(false);
                cancelButton.setEnabled(false);
                showDialog(loadingDialog);

                // The label is read back into a resource id. Any text other than Start or Resume
                // counts as Pause.
                var buttonStringId = getStartButtonStringId(String.valueOf(startButton.getText()));
                if (buttonStringId == R.string.start)
                    service.startGroupList();
                else if (buttonStringId == R.string.pause)
                    service.pauseCurrentWork();
                else if (buttonStringId == R.string.resume)
                    service.resumeCurrentWork();
            }
        });

        cancelButton = view.findViewById(R.id.buttonCancel);
        // Cancels only the current work. The buttons return when the next event arrives, for
        // example a WorkUpdate or a CancelError.
        cancelButton.setOnClickListener(v -> {
            if (service != null) {
                startButton.setEnabled(false);
                cancelButton.setEnabled(false);
                showDialog(loadingDialog);
                service.cancelCurrentWork();
            }
        });

        mapRegionsRecyclerView = view.findViewById(R.id.mapRegionsRecyclerView);

        TextView note = view.findViewById(R.id.note);
        // Without a movement method, links inside the note text would not respond to taps.
        note.setMovementMethod(LinkMovementMethod.getInstance());

        // This single loading dialog instance is reused by every path. showDialog below dismisses
        // all dialogs before showing one, so an error dialog also replaces the spinner.
        loadingDialog = new LoadingDialog();

        toolbar = view.findViewById(R.id.map_download_toolbar);

        // The close menu exists only outside the initial download. The initial flow offers no
        // toolbar exit and leaves only through its finish dialogs.
        if (!isInitialDownload()) {
            toolbar.inflateMenu(R.menu.map_download_menu);
            toolbar.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.action_close) {
                    finishActivityNoInitialDownload();
                    return true;
                }

                return false;
            });
        }
    }
    
    /**
     * Unbinding here pairs with the bind done in onCreate. Leaving outside the initial download
     * (also with Back) hands progress back to the notifications.
     */
    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();
        if (service != null && !isInitialDownload()) service.setIsNotificationEnabled(true);

        // Unbind the service to avoid triggering service leaked exception from the OS
        unbindMapDownloadService();
    }

    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView");
        super.onDestroyView();

        // Releases the nav-screen listener that finishActivityWithResult may have registered.
        if (viewModel != null) viewModel.unregisterNavScreenShownListener();

        // The observer bound to this view's lifecycle is gone once the view is destroyed, so the
        // flag must stop claiming it is registered.
        isObservingMapDownloadEvents = false;

        // Undoes any copilot attach made by finishActivityWithResult.
        CopilotViewAttacher.detachFromViewAsync(getActivity(), copilotContentView, false);
    }

    private boolean isInitialDownload() {
        // Reads getActivity() on each call. Once the fragment is detached, getActivity() returns
        // null, the instanceof test fails, and the method returns false.
        return (getActivity() instanceof InitializeActivity);
    }

    /**
     * Binds the MapDownloadService to this fragment so that we can watch for values in the live data
     */
    private void bindMapDownloadService() {
        // BIND_AUTO_CREATE creates the service if it is not running. The binder then arrives
        // through serviceConnection.
        if (!isServiceBound) {
            Logger.d(TAG, "Binding MapDownloadService from MapDownloadFragment");

            try {
                var context = requireActivity();
                var intent = new Intent(context, MapsDownloadService.class);
                // Records whether the system accepted the bind. When it returns false the flag
                // stays false, and unbindMapDownloadService later skips the unbind.
                isServiceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                if (isServiceBound) {
                    Logger.i(TAG, "MapDownloadService bound successfully");
                } else {
                    Logger.w(TAG, "Failed to bind MapDownloadService");
                }
            } catch (Exception ex) {
                Logger.e(TAG, "Exception when trying to bind to MapDownloadService: " + ex.getMessage(), ex);
            }
        }
    }

    private void unbindMapDownloadService() {
        if (isServiceBound) {
            Logger.d(TAG, "Unbinding MapDownloadService from MapDownloadFragment");

            try {
                // Uses the same activity that made the bind, so the connection object matches the
                // one registered.
                requireActivity().unbindService(serviceConnection);
            } catch (Exception ex) {
                Logger.e(TAG, "Exception while trying to unbind from MapDownloadService: " + ex.getMessage(), ex);
            } finally {
                // Cleared in finally so a failed unbind is not attempted again on a later call.
                isServiceBound = false;
            }
        }
    }

    /**
     * Connection to the MapsDownloadService
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // Once connected: register the download event observers (only once per view),
            // hide notifications outside the initial download, and fill the UI lists from the service.
            MapsDownloadService.MapDownloadBinder binderService = (MapsDownloadService.MapDownloadBinder) binder;
            // The cast relies on the service handing back a MapDownloadBinder.
            if (binderService != null) {
                service = binderService.getService();
            }

            if (service != null) {
                if (!isObservingMapDownloadEvents) {
                    Logger.d(TAG, "Registering observable from MapDownloadFragment");
                    registerMapDownloadObservables(service.getMapDownloadFragmentLiveData());
                    isObservingMapDownloadEvents = true;
                } else {
                    Logger.w(TAG, "Observables for MapDownloadService already registered, won't register again.");
                }

                if (!isInitialDownload()) {
                    // Progress is shown in this screen, so notifications are disabled and dismissed
                    service.setIsNotificationEnabled(false);
                    service.dismissAllNotifications();
                }
            }

            // Runs even when service is null, in which case initializeUI does nothing.
            initializeUI();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The system calls this when the connection is lost, not on unbind. Later taps then do
            // nothing, because the button handlers check service for null.
            service = null;
        }
    };

    /**
     * Resets the screen to idle and rebuilds every row from the service's pending lists. It is
     * called on connect and after missed work is moved back, so the map is cleared first to drop
     * rows from an earlier run. Outside the initial download, the current work is replayed through
     * onWorkUpdateEvent. A download already running then shows its row status and a Pause or
     * Resume label instead of Start.
     */
    private void initializeUI() {
        if (service != null) {
            startButton.setText(R.string.start);
            startButton.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.solera_primary_color_3))
            );
            cancelButton.setEnabled(false);

            itemsHashMap.clear();

            // Upgrades take the first positions and installs follow. With 2 upgrades and 3
            // installs the indexes are 0 and 1, then 2, 3 and 4.
            addItemsToUIList(0, service.getPendingUpgrades(), MapDownloadGroup.Type.UPGRADE);
            addItemsToUIList(service.getPendingUpgrades().size(), service.getPendingDownloads(), MapDownloadGroup.Type.INSTALL);

            // Copies the values in insertion order, which is the order their indexes were
            // assigned.
            var items = new ArrayList<>(itemsHashMap.values());
            regionListAdapter = new MapDownloadRegionListAdapter(requireContext(), items);

            // A new layout manager and adapter replace the previous ones on each call, so the
            // adapter always holds the freshly built list.
            mapRegionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            mapRegionsRecyclerView.setAdapter(regionListAdapter);

            if (!isInitialDownload()) {
                MapDownloadWork currentWork = service.getCurrentWork();

                if (currentWork != null) {
                    onWorkUpdateEvent(currentWork);
                }
            }
        }
    }

    /**
     * Appends one row model per non-null work, numbering from index. A null entry is skipped
     * without using up an index. Each row starts at the work's current status and percentage, so a
     * partly downloaded region shows its progress before any update event arrives.
     */
    private void addItemsToUIList(
            int index,
            ArrayList<MapDownloadWork> items,
            MapDownloadGroup.Type groupType
    ) {
        for (int i = 0; i < items.size(); i++) {
            MapDownloadWork item = items.get(i);

            if (item != null) {
                MapDownloadRegionItem downloadItem = new MapDownloadRegionItem();
                downloadItem.setIndex(index);
                downloadItem.setType(groupType);
                downloadItem.setRegion(item.getRegion());
                downloadItem.setStatus(item.getStatus());
                downloadItem.setDownloadPercentage(
                        MapRegionUtils.getPercentageDownloaded(item.getDownloadedCount(), item.getDownloadTotalSize())
                );

                // The region key is how later WorkUpdate and storage events find this row.
                itemsHashMap.put(item.getRegion(), downloadItem);
                index++;
            }
        }
    }

    /**
     * Observes with the view lifecycle owner, so events are delivered only while the view is
     * active and the observer is dropped with the view. An event is skipped when isHandled is true
     * or getContentIfNotHandled yields null, so content consumed once is not acted on again. Each
     * event is dispatched by type to a handler below; a type not listed has no effect.
     */
    private void registerMapDownloadObservables(
            @NonNull MutableLiveData<SingleEvent<MapDownloadEvent>> liveData
    ) {
        liveData.observe(getViewLifecycleOwner(), event -> {
            if (event != null && !event.isHandled()) {
                MapDownloadEvent downloadEvent = event.getContentIfNotHandled();

                if (downloadEvent != null) {
                    if (downloadEvent instanceof MapDownloadEvent.AutoResumingDownload) {
                        // The service is resuming downloads automatically
                        Logger.d(TAG, "Executing AutoResumingDownload event");
                        showDialog(loadingDialog);
                    } else if (downloadEvent instanceof MapDownloadEvent.AutoResumingDownloadFinished) {
                        // The service finished resuming downloads automatically
                        Logger.d(TAG, "Executing AutoResumingDownloadFinished event");
                        dismissDialog(loadingDialog);
                    } else if (downloadEvent instanceof MapDownloadEvent.CouldNotQueueDownloads) {
                        var error = (MapDownloadEvent.CouldNotQueueDownloads) downloadEvent;
                        Logger.d(TAG, "Received CouldNotQueueDownloads event");
                        onCouldNotQueueDownloadsEvent(error);
                    } else if (downloadEvent instanceof MapDownloadEvent.ResumeError) {
                        var error = (MapDownloadEvent.ResumeError) downloadEvent;
                        Logger.d(TAG, "Received ResumeError event");
                        onResumeErrorEvent(error);
                    } else if (downloadEvent instanceof MapDownloadEvent.PauseError) {
                        var error = (MapDownloadEvent.PauseError) downloadEvent;
                        Logger.d(TAG, "Received PauseError event");
                        onPauseErrorEvent(error);
                    } else if (downloadEvent instanceof MapDownloadEvent.CancelError) {
                        var error = (MapDownloadEvent.CancelError) downloadEvent;
                        Logger.d(TAG, "Received CancelError event");
                        onCancelErrorEvent(error);
                    } else if (downloadEvent instanceof MapDownloadEvent.InsufficientStorage) {
                        var error = (MapDownloadEvent.InsufficientStorage) downloadEvent;
                        Logger.d(TAG, "Received InsufficientStorage event.");
                        onInsufficientStorageEvent(error.work);
                    } else if (downloadEvent instanceof MapDownloadEvent.WorkUpdate) {
                        var workUpdate = (MapDownloadEvent.WorkUpdate) downloadEvent;
                        // Unlike the other branches, WorkUpdate is not logged here. Its handler
                        // logs only when the status changes, which keeps frequent progress reports
                        // out of the log.
                        onWorkUpdateEvent(workUpdate.work);
                    } else if (downloadEvent instanceof MapDownloadEvent.GroupFinished) {
                        var groupFinished = (MapDownloadEvent.GroupFinished) downloadEvent;
                        Logger.d(TAG, "Executing GroupFinished event.");
                        onGroupFinishedEvent(groupFinished);
                    }
                }
            }
        });
    }

    /**
     * Only Start is re-enabled here; Cancel stays disabled. The initial download offers a retry.
     * Elsewhere the user is told downloads will be retried later, and confirming closes the
     * screen.
     */
    private void onCouldNotQueueDownloadsEvent(@NonNull MapDownloadEvent.CouldNotQueueDownloads error) {
        startButton.setEnabled(true);
        dismissDialog(loadingDialog);

        if (isInitialDownload()) {
            showCouldNotQueueDownloadsDialog(error.error);
        } else {
            showCouldNotQueueDownloadsWillRetryLaterDialog(error.error);
        }
    }

    /**
     * Both buttons come back so the user can try Resume again or cancel. The group type selects
     * the title and message, and the message includes the region.
     */
    private void onResumeErrorEvent(@NonNull MapDownloadEvent.ResumeError error) {
        startButton.setEnabled(true);
        cancelButton.setEnabled(true);
        dismissDialog(loadingDialog);

        CopilotDialog errorDialog = new CopilotDialog();
        errorDialog.setTitle(getString(MapDownloadStringUtils.getResumeErrorTitleId(error.groupType)));
        errorDialog.setBody(MapDownloadStringUtils.getResumeErrorMessage(
                requireContext(), error.error, error.groupType, error.work.getRegion())
        );
        errorDialog.setPositiveButton(getString(R.string.ok), view -> dismissDialog(errorDialog));
        showDialog(errorDialog);
    }

    /**
     * The body is formatted with the region's display name and the error value the event carries.
     */
    private void onPauseErrorEvent(@NonNull MapDownloadEvent.PauseError error) {
        startButton.setEnabled(true);
        cancelButton.setEnabled(true);
        dismissDialog(loadingDialog);

        CopilotDialog pauseErrorDialog = new CopilotDialog();
        pauseErrorDialog.setTitle(getString(R.string.map_pause_failed));
        pauseErrorDialog.setBody(getString(
                R.string.pause_failed_for_region_with_status,
                MapRegionUtils.getMapRegionName(error.work.getRegion()),
                error.error
        ));
        pauseErrorDialog.setPositiveButton(getString(R.string.ok), view -> dismissDialog(pauseErrorDialog));
        showDialog(pauseErrorDialog);
    }

    /**
     * Follows the same pattern as the pause error path, using the cancel strings.
     */
    private void onCancelErrorEvent(MapDownloadEvent.CancelError error) {
        startButton.setEnabled(true);
        cancelButton.setEnabled(true);
        dismissDialog(loadingDialog);

        CopilotDialog cancelErrorDialog = new CopilotDialog();
        cancelErrorDialog.setTitle(getString(R.string.map_cancel_failed));
        cancelErrorDialog.setBody(getString(
                R.string.cancel_failed_for_region_with_status,
                MapRegionUtils.getMapRegionName(error.work.getRegion()),
                error.error
        ));
        cancelErrorDialog.setPositiveButton(getString(R.string.ok), view -> dismissDialog(cancelErrorDialog));
        showDialog(cancelErrorDialog);
    }

    /**
     * Reached from the InsufficientStorage event and from a WorkUpdate whose status is
     * WAITING_ON_STORAGE_SPACE. In the initial download the row is marked as waiting on storage
     * and the buttons come back, so the user can free space and Resume. Elsewhere this method
     * leaves the buttons and row alone, and the dialog's OK closes the screen. The dialog is shown
     * in both modes.
     */
    private void onInsufficientStorageEvent(MapDownloadWork work) {
        if (isInitialDownload()) {
            // Downloads can be resumed from the fragment
            startButton.setEnabled(true);

            // Enable the cancel button if we're not stuck on the first item that can't be downloaded.
            // An example case could be that we're doing the initial downloads, the first item is not
            // downloaded yet but there is no space to do so.
            if (work.getStatus() != MapDataListener.DownloadStatus.NOT_INITIATED)
                cancelButton.setEnabled(true);

            dismissDialog(loadingDialog);

            MapRegion region = work.getRegion();
            // Null when the region has no row. updateItemStatus ignores a null item.
            MapDownloadRegionItem downloadItem = itemsHashMap.get(region);
            updateItemStatus(downloadItem, MapDataListener.DownloadStatus.WAITING_ON_STORAGE_SPACE);
        }

        // Show the insufficient space dialog to the user
        showInsufficientStorageDialog();
    }

    /**
     * Applies one progress report for the current work: it re-enables both buttons, syncs the
     * start label to the status, then updates the matching row. DOWNLOADING refreshes the
     * percentage, and paused or finished statuses only change the row status.
     * WAITING_ON_STORAGE_SPACE takes the storage path, which also shows its dialog. Other statuses
     * such as NOT_INITIATED, and regions with no row, change only the buttons.
     */
    private void onWorkUpdateEvent(@NonNull MapDownloadWork work) {
        startButton.setEnabled(true);
        cancelButton.setEnabled(true);
        dismissDialog(loadingDialog);

        final MapDataListener.DownloadStatus status = work.getStatus();
        var region = work.getRegion();

        // Changes the label and tint only when the status calls for a different one; see
        // validateStartButtonText.
        validateStartButtonText(status);

        if (prevDownloadStatus != status) {
            Logger.i(TAG, "Executing WorkUpdate. Received " + status + " status for region: " + region.name());
            prevDownloadStatus = status;
        }

        var downloadItem = itemsHashMap.get(region);

        if (downloadItem != null) {
            switch (status) {
                case DOWNLOADING:
                    updateItemDownloadingStatus(downloadItem, work.getDownloadedCount(), work.getDownloadTotalSize());
                    break;
                case PAUSED:
                case SUCCEEDED:
                case FAILED:
                case STATUS_UNKNOWN:
                case CANCELLED:
                    updateItemStatus(downloadItem, status);
                    break;
                case WAITING_ON_STORAGE_SPACE:
                    onInsufficientStorageEvent(work);
                    break;
            }
        }
    }

    /**
     * Decides what follows a finished group from missedWorkCount and expectedCompletedWorkCount.
     * For upgrades, zero misses removes the group, then either starts the next group after
     * DELAY_WORK_LIST_IN_SECS or reports success; any miss reports errors. For installs, zero
     * misses is success. Misses equal to expected means every install failed, for example 3 of 3.
     * Anything in between, such as 1 of 3, is a partial failure.
     */
    private void onGroupFinishedEvent(@NonNull MapDownloadEvent.GroupFinished groupFinished) {
        if (groupFinished.groupType == MapDownloadGroup.Type.UPGRADE) {
            if (groupFinished.missedWorkCount == 0) {
                // Remove the upgrade group since it finished all upgrades.
                service.removeCompletedGroup();

                if (service.hasPendingGroupsToDo()) {
                    Logger.i(TAG, "Upgrades finished successfully but there is a pending group work to do.");

                    startButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    showDialog(loadingDialog);
                    // The loading dialog and disabled buttons cover the delay until the next group
                    // sends its first event.
                    service.startGroupList(MapsDownloadService.DELAY_WORK_LIST_IN_SECS);
                } else {
                    Logger.i(TAG, "Upgrades finished successfully. All groups completed.");
                    showUpgradesFinishedSuccessfulDialog();
                }
            } else {
                Logger.i(TAG, "Upgrades finished with errors.");
                showUpgradesFinishedWithErrorsDialog();
            }
        } else {
            if (groupFinished.missedWorkCount == 0) {
                Logger.i(TAG, "Installations finished successfully.");
                showDownloadsFinishedSuccessfulDialog();
            } else {
                if (groupFinished.missedWorkCount == groupFinished.expectedCompletedWorkCount) {
                    Logger.i(TAG, "All installations failed.");

                    if (isInitialDownload())
                        showAllDownloadsFailedDialog();
                    else
                        showAllDownloadsFailedWillRetryLaterDialog();
                } else {
                    Logger.i(TAG, "Installations finished with errors.");
                    showDownloadsFinishedWithErrorsDialog();
                }
            }
        }
    }

    /**
     * Used in the initial download. Retry restarts the whole group list behind the loading dialog.
     * Cancel only closes the dialog and leaves Start enabled, as the caller set it.
     */
    private void showCouldNotQueueDownloadsDialog(String error) {
        CopilotDialog couldNotQueueDownloadsDialog = new CopilotDialog();
        couldNotQueueDownloadsDialog.setTitle(getString(R.string.maps_download_failed));
        couldNotQueueDownloadsDialog.setBody(
                MapDownloadStringUtils.getCouldNotQueueGroupMessage(requireContext(), error, isInitialDownload())
        );
        couldNotQueueDownloadsDialog.setPositiveButton(getString(R.string.retry), view -> {
            startButton.setEnabled(false);
            cancelButton.setEnabled(false);
            showDialog(loadingDialog);
            if (service != null) service.startGroupList();
            else Logger.w(TAG, "Could not start group list when showing CouldNotQueueDownloadsDialog because service is null.");
            dismissDialog(couldNotQueueDownloadsDialog);
        });
        couldNotQueueDownloadsDialog.setNegativeButton(getString(R.string.cancel), view -> dismissDialog(couldNotQueueDownloadsDialog));
        showDialog(couldNotQueueDownloadsDialog);
    }

    /**
     * Used outside the initial download. The single button clears the pending groups, then closes
     * through finishActivityNoInitialDownload, which checks hasPendingGroupsToDo after that clear.
     */
    private void showCouldNotQueueDownloadsWillRetryLaterDialog(String error) {
        CopilotDialog couldNotQueueDownloadsDialog = new CopilotDialog();
        couldNotQueueDownloadsDialog.setTitle(getString(R.string.maps_download_failed));
        couldNotQueueDownloadsDialog.setBody(
                MapDownloadStringUtils.getCouldNotQueueGroupMessage(requireContext(), error, isInitialDownload())
        );
        couldNotQueueDownloadsDialog.setPositiveButton(getString(R.string.ok), view -> {
            // Clear pending group list since the downloads could not be queued
            if (service != null) service.clearPendingGroupsToDo();
            else Logger.w(TAG, "Could not clear pending groups to do when showing CouldNotQueueDownloadsWillRetryDialog because service is null.");
            dismissDialog(couldNotQueueDownloadsDialog);
            finishActivityNoInitialDownload();
        });
        showDialog(couldNotQueueDownloadsDialog);
    }

    /**
     * In the initial download, OK only closes the dialog so the user can free space and tap
     * Resume. Elsewhere it stops the current group list and closes with showProgressNotification
     * false. That argument always sends finishActivityNoInitialDownload to the map updates
     * checker, never a progress notification.
     */
    private void showInsufficientStorageDialog() {
        CopilotDialog notEnoughSpaceDialog = new CopilotDialog();
        notEnoughSpaceDialog.setTitle(getString(R.string.insufficient_storage));
        notEnoughSpaceDialog.setBody(getString(isInitialDownload() ?
                R.string.youve_reached_your_storage_limit_please_free_up :
                R.string.youve_reached_your_storage_limit_will_retry_later
        ));
        notEnoughSpaceDialog.setPositiveButton(getString(R.string.ok), view -> {
            if (!isInitialDownload()) {
                if (service != null) service.stopCurrentGroupList();
                else Logger.w(TAG, "Could not stop current group list when showing InsufficientStorageDialog because service is null.");
                dismissDialog(notEnoughSpaceDialog);
                finishActivityNoInitialDownload(false);
            } else {
                dismissDialog(notEnoughSpaceDialog);
            }
        });
        showDialog(notEnoughSpaceDialog);
    }

    /**
     * Reached only when upgrades had no misses and hasPendingGroupsToDo was false.
     */
    private void showUpgradesFinishedSuccessfulDialog() {
        CopilotDialog upgradesDoneOkContinueDialog = new CopilotDialog();
        upgradesDoneOkContinueDialog.setTitle(getString(R.string.maps_upgrade_finished_successfully));
        upgradesDoneOkContinueDialog.setBody(getString(R.string.all_maps_were_upgraded_successfully));
        upgradesDoneOkContinueDialog.setPositiveButton(getString(R.string.ok), view -> {
            dismissDialog(upgradesDoneOkContinueDialog);
            finishActivityNoInitialDownload();
        });
        showDialog(upgradesDoneOkContinueDialog);
    }

    /**
     * Any missed upgrade stops the run: the pending groups are cleared, so groups still queued
     * behind it do not start now.
     */
    private void showUpgradesFinishedWithErrorsDialog() {
        CopilotDialog upgradesDoneWithErrorsDialog = new CopilotDialog();
        upgradesDoneWithErrorsDialog.setTitle(getString(R.string.maps_upgrade_finished_with_errors));
        upgradesDoneWithErrorsDialog.setBody(getString(R.string.nav_must_complete_upgrade_retry_later));
        upgradesDoneWithErrorsDialog.setPositiveButton(getString(R.string.ok), view -> {
            // Clear pending group list since there were errors with the prior group list
            if (service != null) service.clearPendingGroupsToDo();
            else Logger.w(TAG, "Could not clear pending groups to do when showing UpgradesFinishedWithErrorsDialog because service is null.");

            dismissDialog(upgradesDoneWithErrorsDialog);
            finishActivityNoInitialDownload();
        });
        showDialog(upgradesDoneWithErrorsDialog);
    }

    /**
     * Unlike the upgrade dialogs, this one closes through finishActivityWithResult. In the initial
     * download the screen therefore stays until the nav screen is shown.
     */
    private void showDownloadsFinishedSuccessfulDialog() {
        CopilotDialog downloadsDoneOkContinueDialog = new CopilotDialog();
        downloadsDoneOkContinueDialog.setTitle(getString(R.string.maps_download_finished_successfully));
        downloadsDoneOkContinueDialog.setBody(getString(R.string.all_maps_were_downloaded_successfully));
        downloadsDoneOkContinueDialog.setPositiveButton(getString(R.string.ok), view -> {
            // Clear pending group list since it finished already
            if (service != null) service.clearPendingGroupsToDo();
            else Logger.w(TAG, "Could not clear pending groups to do when showing DownloadsFinishedSuccessfulDialog because service is null.");

            dismissDialog(downloadsDoneOkContinueDialog);
            // The argument is only logged. In the initial download both outcomes wait for the nav
            // screen before closing.
            finishActivityWithResult(false);
        });
        showDialog(downloadsDoneOkContinueDialog);
    }

    /**
     * A partial failure still lets the user continue. The pending groups are cleared first.
     */
    private void showDownloadsFinishedWithErrorsDialog() {
        CopilotDialog downloadsDoneAllowedOrNotContinueDialog = new CopilotDialog();
        downloadsDoneAllowedOrNotContinueDialog.setTitle(getString(R.string.maps_download_finished_with_errors));
        downloadsDoneAllowedOrNotContinueDialog.setBody(getString(R.string.could_not_download_one_or_more_regions));
        downloadsDoneAllowedOrNotContinueDialog.setPositiveButton(getString(R.string._continue), view -> {
            // Clear pending group list since some of its work was missed
            if (service != null) service.clearPendingGroupsToDo();
            else Logger.w(TAG, "Could not clear pending groups to do when showing DownloadsFinishedWithErrorsDialog because service is null.");

            dismissDialog(downloadsDoneAllowedOrNotContinueDialog);
            finishActivityWithResult(true);
        });
        showDialog(downloadsDoneAllowedOrNotContinueDialog);
    }

    /**
     * Shown only in the initial download, when every install failed. Retry moves missed work back
     * and restarts it. Cancel also moves it back and rebuilds the rows from the service's lists,
     * but leaves starting to the user.
     */
    private void showAllDownloadsFailedDialog() {
        CopilotDialog downloadsDoneFailedRetryOrFinish = new CopilotDialog();
        downloadsDoneFailedRetryOrFinish.setTitle(getString(R.string.maps_download_finished_with_errors));
        downloadsDoneFailedRetryOrFinish.setBody(getString(R.string.could_not_download_any_region_please_try_again));
        downloadsDoneFailedRetryOrFinish.setPositiveButton(getString(R.string.retry), view -> {
            retryAnyMissedDownload();
            dismissDialog(downloadsDoneFailedRetryOrFinish);
        });
        downloadsDoneFailedRetryOrFinish.setNegativeButton(getString(R.string.cancel), view -> {
            if (service != null) service.moveAnyMissedWorkToWorkList();
            else Logger.w(TAG, "Could not move any missed work to work list when showing AllDownloadsFailedDialog because service is null.");
            initializeUI();
            dismissDialog(downloadsDoneFailedRetryOrFinish);
        });
        showDialog(downloadsDoneFailedRetryOrFinish);
    }

    /**
     * Used outside the initial download. It clears the pending groups, then closes the screen
     * through finishActivityNoInitialDownload.
     */
    private void showAllDownloadsFailedWillRetryLaterDialog() {
        CopilotDialog downloadsDoneFailedRetryLater = new CopilotDialog();
        downloadsDoneFailedRetryLater.setTitle(getString(R.string.maps_download_finished_with_errors));
        downloadsDoneFailedRetryLater.setBody(getString(R.string.could_not_download_any_region_will_retry_later));
        downloadsDoneFailedRetryLater.setPositiveButton(getString(R.string.ok), view -> {
            // Clear pending group list since all of its work was missed
            if (service != null) service.clearPendingGroupsToDo();
            else Logger.w(TAG, "Could not clear pending groups to do when showing AllDownloadsFailedWillRetryLaterDialog because service is null.");
            finishActivityNoInitialDownload();
            dismissDialog(downloadsDoneFailedRetryLater);
        });
        showDialog(downloadsDoneFailedRetryLater);
    }

    /**
     * Order matters here. Missed work must be back in the work list before initializeUI rebuilds
     * rows from the service. The rows must exist before startGroupList starts sending updates that
     * look them up.
     */
    private void retryAnyMissedDownload() {
        startButton.setEnabled(false);
        cancelButton.setEnabled(false);
        showDialog(loadingDialog);
        service.moveAnyMissedWorkToWorkList();
        initializeUI();
        service.startGroupList();
    }

    /**
     * Every dialog, the loading dialog included, goes through this override. dismissAllDialogs
     * runs first, so showing any dialog removes the one before it.
     */
    @Override
    protected void showDialog(@NonNull BaseDialog dialog) {
        dismissAllDialogs();
        super.showDialog(dialog);
    }

    /**
     * The button text is the only record of the button's state, so it is compared with the
     * localized strings. Any other text, Pause included, maps to R.string.pause.
     */
    private int getStartButtonStringId(String buttonText) {
        if (buttonText.equals(getString(R.string.start))) return R.string.start;
        else if (buttonText.equals(getString(R.string.resume))) return R.string.resume;

        return R.string.pause;
    }

    /**
     * Only two label changes happen. DOWNLOADING shows Pause with color 4, and
     * WAITING_ON_STORAGE_SPACE or PAUSED shows Resume with color 3. Other statuses leave the
     * button as is, so after SUCCEEDED it keeps its last label. The id check avoids resetting text
     * and tint on every progress update.
     */
    private void validateStartButtonText(MapDataListener.DownloadStatus downloadStatus) {
        var buttonStringId = getStartButtonStringId(String.valueOf(startButton.getText()));

        if (downloadStatus == MapDataListener.DownloadStatus.DOWNLOADING && buttonStringId != R.string.pause) {
            startButton.setText(R.string.pause);
            startButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.solera_primary_color_4))
            );
        } else if ((downloadStatus == MapDataListener.DownloadStatus.WAITING_ON_STORAGE_SPACE ||
                downloadStatus == MapDataListener.DownloadStatus.PAUSED) && buttonStringId != R.string.resume) {
            startButton.setText(R.string.resume);
            startButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.solera_primary_color_3))
            );
        }
    }

    /**
     * Sets the status to DOWNLOADING together with the new percentage, then pushes the change to
     * the adapter.
     */
    private void updateItemDownloadingStatus(
            MapDownloadRegionItem item,
            long downloadedCount,
            long downloadTotalSize
    ) {
        if (item != null && regionListAdapter != null) {
            item.setStatus(MapDataListener.DownloadStatus.DOWNLOADING);
            item.setDownloadPercentage(MapRegionUtils.getPercentageDownloaded(downloadedCount, downloadTotalSize));
            notifyItemChanged(item);
        }
    }

    private void updateItemStatus(
            MapDownloadRegionItem item,
            MapDataListener.DownloadStatus status
    ) {
        if (item != null && regionListAdapter != null) {
            item.setStatus(status);
            notifyItemChanged(item);
        }
    }

    /**
     * updateItem replaces the adapter's entry at the stored index, and notifyItemChanged passes
     * the item as the payload. The index must match the adapter position assigned in
     * addItemsToUIList, or a different row would change.
     */
    private void notifyItemChanged(@NonNull MapDownloadRegionItem item) {
        if (regionListAdapter != null) {
            regionListAdapter.updateItem(item.getIndex(), item);
            regionListAdapter.notifyItemChanged(item.getIndex(), item);
        }
    }

    private void finishActivityNoInitialDownload() {
        // Shows the progress notification if there are pending groups, otherwise
        // starts the timer that checks for updates of downloaded maps.
        finishActivityNoInitialDownload(true);
    }

    /**
     * Notifications are re-enabled first because this screen turned them off when the service
     * connected. A progress notification is shown only when groups are pending and
     * showProgressNotification is true; every other case starts the map updates checker.
     * removeFragment then closes the screen.
     */
    private void finishActivityNoInitialDownload(boolean showProgressNotification) {
        service.setIsNotificationEnabled(true);

        if (service.hasPendingGroupsToDo() && showProgressNotification) {
            // If we still have maps to download, get the download completion percentage
            // with the current work item being downloaded and display it to the user.
            service.showNotificationByCurrentWorkUpdate();
        } else {
            // Start the timer that checks for map updates
            service.startMapUpdatesChecker();
        }

        removeFragment();
    }

    /**
     * In the initial download the fragment is not removed right away. It waits until the nav
     * screen is shown, hiding the toolbar and attaching the copilot view meanwhile. Over the nav
     * screen, which is already shown, it closes as the other finish paths do.
     */
    private void finishActivityWithResult(boolean hasPendingItems) {
        if (!isInitialDownload()) {
            finishActivityNoInitialDownload();
            return;
        }
        Logger.i(TAG, "Maps download has pending items: " + hasPendingItems + ". Starting map updates checker when nav screen shown...");
        // The initial flow never turned notifications off, since onServiceConnected skips that
        // step there, but they are set on again before handing over.
        service.setIsNotificationEnabled(true);
        service.startMapUpdatesCheckerWhenNavScreenShown();

        viewModel.registerNavScreenShownListener();
        // Observed with the view lifecycle owner, so if the view is destroyed first, this observer
        // goes with it, and onDestroyView releases the listener.
        viewModel.getIsNavScreenShown().observe(getViewLifecycleOwner(), isNavScreenShown -> {
            if (isNavScreenShown) {
                // Signals completion under keyMapsDownloadFinished with an empty bundle, so
                // receivers get only the key.
                setFragmentResult("keyMapsDownloadFinished", new Bundle());
                removeFragment();
            }
        });

        toolbar.setVisibility(View.GONE);

        // Detached again in onDestroyView.
        CopilotViewAttacher.attachToViewAsync(getActivity(), copilotContentView);
    }
}
