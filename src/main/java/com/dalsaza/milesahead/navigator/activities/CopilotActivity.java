/*
 * Hosts CopilotFragment only while CopilotMgr reports active. When it is not active, it reports
 * "navigationFailure", brings the integration app forward and finishes. The launching intent, and
 * every later one that reaches onNewIntent, goes through handleIntent. There, the action schedules
 * or cancels the tagged equipment-sync work or stacks a MapsDownloadFragment, and the data URI
 * goes to the running CopilotFragment. shutdownListener finishes the activity on service shutdown.
 * onDestroy unregisters it and, unless the activity is only being recreated, reports
 * "navigationExited" and cancels pending sync work.
 */
package com.dalsaza.milesahead.navigator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.elrorio.cpik.CopilotListener;
import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.fragments.CopilotFragment;
import com.dalsaza.milesahead.navigator.fragments.MapsDownloadFragment;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.utils.ApiServiceCallbackUtils;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.workers.SyncEquipmentWorker;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CopilotActivity extends Hilt_CopilotActivity {
    private static final String TAG = "Navigator::CopilotActivity";

    /**
     * These are the intent actions read by handleIntent; InitializeActivity sets one of the first
     * two when it starts this activity after a successful initialization.
     */
    public static final String ACTION_SCHEDULE_EQUIPMENT_RETRIEVAL = "scheduleEquipmentRetrieval";
    public static final String ACTION_STOP_EQUIPMENT_RETRIEVAL = "stopEquipmentRetrieval";
    public static final String ACTION_OPEN_MAPS_DOWNLOAD_FRAGMENT = "openMapsDownloadFragment";

    /**
     * Hilt injects this during super.onCreate, so it can only be used after that call; both
     * failure paths below depend on it.
     */
    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_copilot);

        // The check runs before any fragment is added, so no CopilotFragment is created when
        // CopilotMgr is inactive.
        if (CopilotMgr.isActive()) {
            //noinspection MissingPermission
            CopilotListener.registerListener(shutdownListener);

            // On recreation the fragment manager restores CopilotFragment from saved state, and
            // adding it again would stack a second instance under the same tag.
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.copilotFragmentContainer, CopilotFragment.newInstance(getIntent()), CopilotFragment.FRAGMENT_NAME)
                        .addToBackStack(CopilotFragment.FRAGMENT_NAME)
                        .setReorderingAllowed(true)
                        .commit();
            }

            // The launching intent is processed here, once (not again on recreation). Later intents
            // reach the running activity through onNewIntent.
            if (savedInstanceState == null) handleIntent(getIntent());
        } else {
            // onDestroy still runs after this finish(), so this path also sends "navigationExited"
            // and cancels sync work after the "navigationFailure" below.
            Logger.e(TAG, "Tried creating CopilotActivity but CoPilotMgr is not active. Finishing activity instead.");
            //noinspection MissingPermission
            ApiServiceCallbackUtils.sendIsActivityDoneAction(this, "navigationFailure", true);
            mobileIntegrationAppManager.launchIntegratedApp();
            finish();
        }
    }

    @Override
    protected void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();

        // The onCreate check is repeated because the activity can return from the background after
        // CopilotMgr has stopped being active.
        if (!CopilotMgr.isActive()) {
            Logger.e(TAG, "Tried resuming CopilotActivity but CoPilotMgr is not active. Finishing activity instead.");
            //noinspection MissingPermission
            ApiServiceCallbackUtils.sendIsActivityDoneAction(getApplicationContext(), "navigationFailure", true);
            mobileIntegrationAppManager.launchIntegratedApp();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();

        //noinspection MissingPermission
        CopilotListener.unregisterListener(shutdownListener);

        // Non-configuration change DESTROY is basically BACK / finish() (Just note 'onPause' is also possible)
        if (!isChangingConfigurations()) {
            //noinspection MissingPermission
            ApiServiceCallbackUtils.sendIsActivityDoneAction(getApplicationContext(), "navigationExited", true);
            // Cancelled work ends in CANCELLED rather than FAILED, so the observer in
            // startSyncEquipmentWorker does not enqueue a replacement.
            stopSyncEquipmentWorker();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // An intent sent with FLAG_ACTIVITY_SINGLE_TOP to an instance already at the top of the
        // task arrives here instead of in onCreate.
        handleIntent(intent);
    }

    private void handleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action != null) {
            // Unknown actions have no effect, and the data URI below is handled whatever the
            // action was.
            switch (action) {
                case ACTION_SCHEDULE_EQUIPMENT_RETRIEVAL:
                    startSyncEquipmentWorker();
                    break;
                case ACTION_STOP_EQUIPMENT_RETRIEVAL:
                    stopSyncEquipmentWorker();
                    break;
                // The maps fragment is added over CopilotFragment in the same container with an
                // unnamed back-stack entry, so back removes it and shows CopilotFragment again.
                case ACTION_OPEN_MAPS_DOWNLOAD_FRAGMENT:
                    getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null)
                            .add(R.id.copilotFragmentContainer, MapsDownloadFragment.newInstance())
                            .commit();
                    break;
            }
        }

        // Hand a new destination URI to the running CopilotFragment
        if (intent.getData() != null) {
            Logger.d(TAG, "Received new intent with data: " + intent.getData().toString());
            // The launching intent is also passed to CopilotFragment.newInstance in onCreate; if
            // no CopilotFragment is found under its tag, the URI is dropped.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CopilotFragment.FRAGMENT_NAME);
            if (fragment instanceof CopilotFragment) {
                ((CopilotFragment) fragment).handleNewUri(intent.getData());
            }
        }
    }

    /**
     * Schedules a one-time equipment sync after one hour, scheduling it again if the work fails.
     */
    private void startSyncEquipmentWorker() {
        Logger.d(TAG, "Scheduling one time worker with delay of 1 hr for equipment retrieval.");
        // Each call builds a request with its own id, so every schedule action enqueues another
        // independent delayed run rather than replacing an earlier one; only the shared tag groups
        // them for cancellation.
        OneTimeWorkRequest syncEquipmentWorkRequest =
                new OneTimeWorkRequest.Builder(SyncEquipmentWorker.class)
                        .setInitialDelay(1, TimeUnit.HOURS)
                        .addTag("SyncEquipmentWorker")
                        .build();
        // The observer is tied to this activity's lifecycle and is added before enqueueing; on
        // FAILED it schedules a fresh one-hour request, which stops happening once the activity is
        // destroyed and the observer is removed.
        WorkManager.getInstance(CopilotActivity.this)
                .getWorkInfoByIdLiveData(syncEquipmentWorkRequest.getId())
                .observe(CopilotActivity.this, info -> {
                    if (info != null && info.getState() == WorkInfo.State.FAILED) {
                        // schedule a new one
                        startSyncEquipmentWorker();
                    }
                });
        WorkManager.getInstance(CopilotActivity.this).enqueue(syncEquipmentWorkRequest);
    }

    private void stopSyncEquipmentWorker() {
        WorkManager.getInstance(this).cancelAllWorkByTag("SyncEquipmentWorker");
    }

    /**
     * The listener is created with the activity instance, so it exists before onCreate registers
     * it and is the same object onDestroy unregisters.
     */
    private final CopilotListener shutdownListener = new CopilotListener() {
        @Override
        public void onCPShutdown() {
            Logger.i(TAG, "CoPilot Service is being shutdown, finish CoPilot activity.");
            CopilotActivity.this.finish();
        }
    };
}
