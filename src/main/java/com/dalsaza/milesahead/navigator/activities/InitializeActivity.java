/*
 * Runs initialization before CopilotActivity. It reads the integration app name and settings from
 * the intent, records the app in MobileIntegrationAppManager, and shows an InitializeFragment
 * built from the parsed config. The fragment reports back through two fragment results:
 * "keyScheduleEquipmentRetrieval" sets a flag, and "keyInitializationFinished" ends the activity,
 * starting CopilotActivity on success with an action chosen by that flag. initializationFinished
 * is the guard that stops onDestroy and the back handler from reporting failure once a result was
 * handled. Status actions are sent only when an integration app is set.
 */
package com.dalsaza.milesahead.navigator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.fragments.InitializeFragment;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.services.models.CopilotIntegrationConfig;
import com.dalsaza.milesahead.navigator.utils.ApiServiceCallbackUtils;
import com.dalsaza.milesahead.navigator.utils.Logger;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class InitializeActivity extends Hilt_InitializeActivity {
    private static final String TAG = "Navigator::InitializeActivity";

    /**
     * These are the extra keys read by parseIntentData; missing boolean and int extras fall back
     * to the defaults given there.
     */
    private static final String EXTRA_APP_NAME = "appName";
    private static final String EXTRA_DEVICE_ID = "deviceId";
    private static final String EXTRA_TENANT_ID = "tenantId";
    private static final String EXTRA_IS_COPILOT_ENABLED = "isCopilotEnabled";
    private static final String EXTRA_IS_TERRESTRIAL_MAP_DOWNLOAD_ENABLED = "isTerrestrialMapDownloadEnabled";
    private static final String EXTRA_IS_TELEMATICS_MAP_DOWNLOAD_ENABLED = "isTelematicsMapDownloadEnabled";
    private static final String EXTRA_IS_ALLOW_AUTOMATIC_MAP_UPGRADES_ENABLED = "isAllowAutomaticMapUpgradesEnabled";
    private static final String EXTRA_COPILOT_USA_CAN_MAP_DATA_REGIONS = "copilotUSACANMapDataRegions";
    private static final String EXTRA_USE_OT1_ROUTING_PROFILE = "useOT1RoutingProfile";
    private static final String EXTRA_ARRIVED_STOP_DIST_HUNDREDTHS = "arrivedStopDistHundredths";

    /**
     * This action is sent through ApiServiceCallbackUtils with "true" or "false" as its extra.
     */
    private static final String ACTION_INITIALIZATION_STATUS = "initializationStatus";

    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;
    /**
     * Becomes true once a finished result is handled or the launcher shortcut path runs; onDestroy
     * and the back handler report failure only while it is false.
     */
    private boolean initializationFinished = false;
    /**
     * Only startCopilotActivity reads this, so the fragment must send its schedule result before
     * the finished result for it to count.
     */
    private boolean scheduleEquipmentRetrieval = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        initializationFinished = false;

        Intent intent = getIntent();
        String action = intent.getAction();

        // Reached via the launcher icon while the task is still alive.
        // We do not want to start the InitializeActivity ui, so finish and call to start CopilotActivity again if needed.
        if (!isTaskRoot()
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && action != null && action.equals(Intent.ACTION_MAIN)) {
            Logger.d(TAG, "Skipping InitializeActivity launched from launcher icon. Copilot activity should be started already.");
            // Marking initialization as finished stops onDestroy, triggered by the finish() below,
            // from sending a false status.
            initializationFinished = true;
            // No action is set, so CopilotActivity neither schedules nor cancels sync work;
            // FLAG_ACTIVITY_SINGLE_TOP lets an instance already at the top of the task take the
            // intent through onNewIntent instead of being created again.
            startCopilotActivity(intent.getData(), Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
            finish();
            // Returning skips the layout, listeners and fragment setup, since the activity is
            // already finishing.
            return;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_initialize);

        // Because this callback stays enabled, it consumes every back press, so back never pops
        // fragments or finishes this activity by itself. It only reports failure and brings the
        // integration app forward while initialization is unfinished.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!initializationFinished && mobileIntegrationAppManager.isIntegrated()) {
                    ApiServiceCallbackUtils.sendActionWithExtra(getApplicationContext(),
                            ACTION_INITIALIZATION_STATUS,
                            String.valueOf(false));
                    mobileIntegrationAppManager.launchIntegratedApp();
                }
            }
        });

        // getBoolean yields false when the bundle lacks "paramSuccess", so a result without it
        // counts as a failed initialization.
        getSupportFragmentManager().setFragmentResultListener("keyInitializationFinished", this,
                (requestKey, result) -> finishActivity(result.getBoolean("paramSuccess")));

        getSupportFragmentManager().setFragmentResultListener("keyScheduleEquipmentRetrieval", this,
                (requestKey, result) -> scheduleEquipmentRetrieval = true);

        // Parsed on every creation, recreations included, so the integrated app is stored on the
        // manager again even when no fragment is added.
        CopilotIntegrationConfig copilotIntegrationConfig = parseIntent(getIntent());
        // A recreated activity (e.g. after a rotation) gets its InitializeFragment back from the
        // fragment manager, so a second one is only added on a fresh start.
        if (savedInstanceState == null) {
            goToInitializeFragment(copilotIntegrationConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The success path forwards getIntent()'s URI to CopilotActivity, so it must be this one.
        setIntent(intent);
        CopilotIntegrationConfig copilotIntegrationConfig = parseIntent(intent);

        // A config is only parsed when launched by an integration app; otherwise keep the current fragments.
        if (copilotIntegrationConfig != null) {
            // Popping inclusively with a null name clears every back-stack entry, which removes
            // the previous InitializeFragment before one with the new config is added.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            goToInitializeFragment(copilotIntegrationConfig);
        }
    }

    private void goToInitializeFragment(@Nullable CopilotIntegrationConfig copilotIntegrationConfig) {
        // The config is null when no integration app launched the activity, so the fragment must
        // handle that case.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.initializeFragmentContainer,
                        InitializeFragment.newInstance(copilotIntegrationConfig),
                        InitializeFragment.FRAGMENT_NAME)
                .addToBackStack(InitializeFragment.FRAGMENT_NAME)
                .setReorderingAllowed(true)
                .commit();
    }

    @Nullable
    private CopilotIntegrationConfig parseIntent(@NonNull Intent intent) {
        String integratedApp = intent.getStringExtra(EXTRA_APP_NAME);

        // A missing or empty app name means there is no integration app
        if (integratedApp == null || integratedApp.isEmpty()) {
            mobileIntegrationAppManager.setIntegratedApp(MobileIntegrationAppManager.App.NONE);
            Logger.i(TAG, "Omnitracs Navigation 2.0 was launched without an integration app.");
        } else {
            mobileIntegrationAppManager.setIntegratedAppByString(integratedApp);
            Logger.i(TAG, "Omnitracs Navigation 2.0 was launched by: " + integratedApp);
        }

        // parseIntentData reads the app just stored on the manager, so this order decides whether
        // a config is built.
        return parseIntentData(intent);
    }

    @Nullable
    private CopilotIntegrationConfig parseIntentData(@Nullable Intent intent) {
        CopilotIntegrationConfig copilotIntegrationConfig = null;

        // Returns null in the standalone case; otherwise every field is filled, with missing
        // extras taking their defaults.
        if (
                intent != null && mobileIntegrationAppManager.getIntegratedApp() != MobileIntegrationAppManager.App.NONE
        ) {
            copilotIntegrationConfig = new CopilotIntegrationConfig();
            copilotIntegrationConfig.setDeviceId(intent.getStringExtra(EXTRA_DEVICE_ID));
            copilotIntegrationConfig.setTenantId(intent.getStringExtra(EXTRA_TENANT_ID));
            copilotIntegrationConfig.setCopilotEnabled(intent.getBooleanExtra(EXTRA_IS_COPILOT_ENABLED, false));
            copilotIntegrationConfig.setTerrestrialMapDownloadEnabled(intent.getBooleanExtra(EXTRA_IS_TERRESTRIAL_MAP_DOWNLOAD_ENABLED, false));
            copilotIntegrationConfig.setTelematicsMapDownloadEnabled(intent.getBooleanExtra(EXTRA_IS_TELEMATICS_MAP_DOWNLOAD_ENABLED, false));
            // Unlike the other flags, automatic map upgrades and the OT1 routing profile default
            // to true when absent, and arrivedStopDistHundredths defaults to 5.
            copilotIntegrationConfig.setAllowAutomaticMapUpgradesEnabled(intent.getBooleanExtra(EXTRA_IS_ALLOW_AUTOMATIC_MAP_UPGRADES_ENABLED, true));
            copilotIntegrationConfig.setCopilotUSACANMapDataRegions(intent.getStringExtra(EXTRA_COPILOT_USA_CAN_MAP_DATA_REGIONS));
            copilotIntegrationConfig.setUseOT1RoutingProfile(intent.getBooleanExtra(EXTRA_USE_OT1_ROUTING_PROFILE, true));
            copilotIntegrationConfig.setArrivedStopDistHundredths(intent.getIntExtra(EXTRA_ARRIVED_STOP_DIST_HUNDREDTHS, 5));

            Logger.i(TAG, "The following information was received for initialization: " +
                    " deviceId: " + copilotIntegrationConfig.getDeviceId() +
                    ", tenantId: " + copilotIntegrationConfig.getTenantId() +
                    ", isCopilotEnabled: " + copilotIntegrationConfig.isCopilotEnabled() +
                    ", isTerrestrialMapDownloadEnabled: " + copilotIntegrationConfig.isTerrestrialMapDownloadEnabled() +
                    ", isTelematicsMapDownloadEnabled: " + copilotIntegrationConfig.isTelematicsMapDownloadEnabled() +
                    ", isAllowMapUpgradesEnabled: " + copilotIntegrationConfig.isAllowAutomaticMapUpgradesEnabled() +
                    ", copilotUSACANMapDataRegions: " + copilotIntegrationConfig.getCopilotUSACANMapDataRegions() +
                    ", copilotUseOT1RoutingProfile: " + copilotIntegrationConfig.useOT1RoutingProfile() +
                    ", arrivedStopDistHundredths: " + copilotIntegrationConfig.getArrivedStopDistHundredths()
            );
        }

        return copilotIntegrationConfig;
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();

        // Non-configuration change DESTROY means that the user left initialization activity without succeeding
        if (
                !isChangingConfigurations()
                        && !initializationFinished
                        && mobileIntegrationAppManager.isIntegrated()
        ) {
            //noinspection MissingPermission
            ApiServiceCallbackUtils.sendActionWithExtra(getApplicationContext(),
                    ACTION_INITIALIZATION_STATUS,
                    String.valueOf(false));
        }
    }

    private void finishActivity(boolean initSuccessful) {
        Logger.d(TAG, "Initialization activity finishing with status: " + initSuccessful);
        // Set before finish() so that the onDestroy it triggers does not send a second, false
        // status.
        initializationFinished = true;

        if (initSuccessful) {
            // The URI comes from getIntent(), which onNewIntent keeps current; after a failed
            // initialization nothing is started and the activity only reports and finishes.
            startCopilotActivity(getIntent().getData(), 0, true);
        }
        if (mobileIntegrationAppManager.isIntegrated()) {
            //noinspection MissingPermission
            ApiServiceCallbackUtils.sendActionWithExtra(getApplicationContext(),
                    ACTION_INITIALIZATION_STATUS,
                    String.valueOf(initSuccessful));
        }

        finish();
    }

    private void startCopilotActivity(@Nullable Uri uri, int flags, boolean setAction) {
        Intent copilotIntent = new Intent(this, CopilotActivity.class);
        copilotIntent.setData(uri);
        // setFlags replaces any flags on the intent rather than adding to them; a null uri leaves
        // the intent without data.
        copilotIntent.setFlags(flags);
        // With setAction true, CopilotActivity either schedules the one-hour sync or cancels all
        // pending ones; this path has no option that leaves sync untouched.
        if (setAction) {
            if (scheduleEquipmentRetrieval) {
                copilotIntent.setAction(CopilotActivity.ACTION_SCHEDULE_EQUIPMENT_RETRIEVAL);
            } else {
                copilotIntent.setAction(CopilotActivity.ACTION_STOP_EQUIPMENT_RETRIEVAL);
            }
        }
        startActivity(copilotIntent);
    }
}
