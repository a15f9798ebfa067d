/*
 * Drives app startup. It walks the permission queue held by PermissionManager, optionally fetches
 * driver and equipment attributes for standalone activation, activates the device through
 * InitializeViewModel, then checks maps through a bound MapsDownloadService before reporting a
 * keyInitializationFinished result with a success flag. Blocking requests run on one worker
 * thread, and their outcomes come back as one-shot events observed on the view lifecycle, so each
 * handler starts the next step. The fields integrationConfig and standaloneConfig carry
 * configuration between steps, and a null integrationConfig at initializeApp selects the
 * standalone path. Permission dialogs, settings round trips and child fragments for login,
 * get-started and map download all feed back into the same chain.
 */
package com.dalsaza.milesahead.navigator.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elrorio.cpik.CopilotListener;
import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.NavigatorApplication;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.managers.PermissionManager;
import com.dalsaza.milesahead.navigator.managers.models.Permission;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.dalsaza.milesahead.navigator.services.models.CopilotIntegrationConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.ui.dialogs.CopilotDialog;
import com.dalsaza.milesahead.navigator.ui.dialogs.MaterialDialog;
import com.dalsaza.milesahead.navigator.utils.BundleBuilder;
import com.dalsaza.milesahead.navigator.utils.CopilotViewAttacher;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.viewmodels.InitializeViewModel;
import com.dalsaza.milesahead.navigator.viewmodels.LoginViewModel;
import com.dalsaza.milesahead.navigator.viewmodels.models.CopilotStandaloneConfig;
import com.dalsaza.milesahead.navigator.viewmodels.models.ResponseError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class InitializeFragment extends Hilt_InitializeFragment
{
    private static final String TAG = "Navigator::InitializeFragment";
    /**
     * Public name that callers can use as the fragment tag when adding this screen.
     */
    public static final String FRAGMENT_NAME = "InitializeFragment";

    /**
     * Bundle key under which newInstance stores the integration config and onViewCreated reads it
     * back.
     */
    private static final String ARGUMENT_COPILOT_INTEGRATION_CONFIG = "copilotIntegrationConfig";

    /**
     * View references are assigned in onViewCreated and stay null before then, which is why
     * hideProgress checks for null.
     */
    private ProgressBar startupProgressBar;
    private TextView startupStatusTextView;
    private RelativeLayout copilotContentView;
    /**
     * Both view models are scoped to this fragment in onCreate, so they survive configuration
     * changes of this screen but not its removal.
     */
    private LoginViewModel loginViewModel;
    private InitializeViewModel viewModel;
    /**
     * Set when MapDownloadService connects and cleared on disconnect; the
     * COPILOT_MAPS_INSTALLATION_FINISH handler checks it for null before using it.
     */
    private MapsDownloadService service;
    // Dedicated executor/thread for blocking calls so we never block the main thread.
    private ExecutorService executor;
    /**
     * Holds only the most recently submitted task, because each submit overwrites it;
     * terminateInitializeExecutor cancels this one and shutdownNow covers the rest.
     */
    private Future<?> executorFuture;
    /**
     * Comes from the fragment arguments, the login result or the driver attributes response, and
     * is passed to viewModel.activateDevice; while it is null and the saved mode is STANDALONE,
     * initializeApp takes the driver attributes route.
     */
    private CopilotIntegrationConfig integrationConfig;
    /**
     * Filled by the login result or the driver attributes response, or created empty just to hold
     * a routing profile; on success signalInitializationFinished hands it to
     * configureCopilotStandalone, which may receive null.
     */
    private CopilotStandaloneConfig standaloneConfig;
    /**
     * Set from bindService's return value, so a failed bind leaves it false and a later
     * bindMapDownloadService call tries again; unbindMapDownloadService checks it so unbinding
     * happens only after a successful bind.
     */
    private boolean isServiceBound = false;
    /**
     * Kept in a field so onDestroy can remove the listener from the application if neither
     * callback has fired yet.
     */
    private NavigatorApplication.CoPilotServiceListener coPilotServiceListener;

    @Inject
    PermissionManager permissionManager;
    /**
     * Cast to NavigatorApplication throughout, so the injected Context must be that application
     * object or the casts throw ClassCastException.
     */
    @Inject
    Context appContext;
    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;

    /**
     * With a null config no arguments are set, so getArguments returns null in onViewCreated and
     * integrationConfig stays null until login or driver attributes provide one.
     */
    public static InitializeFragment newInstance(CopilotIntegrationConfig copilotIntegrationConfig)
    {
        InitializeFragment fragment = new InitializeFragment();

        if (copilotIntegrationConfig != null)
        {
            Bundle args = new Bundle();
            args.putParcelable(
                ARGUMENT_COPILOT_INTEGRATION_CONFIG,
                copilotIntegrationConfig);

            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Creates the view models and the worker thread before any view exists, because the observers
     * registered in onViewCreated and the submits in initializeApp rely on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(InitializeViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // Create a single worker thread for long-running, blocking calls.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_initialize, container, false);
    }

    /**
     * Wires everything in an order that matters: observers and result listeners are registered
     * before checkPermission starts the chain, because a cached permission result can lead
     * straight to initializeApp and its events.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Logger.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        copilotContentView = view.findViewById(R.id.copilotLayout);

        startupStatusTextView = view.findViewById(R.id.startupStatus);
        startupProgressBar = view.findViewById(R.id.startupProgressBar);

        // These use getViewLifecycleOwner, which is only available once the view exists, so they
        // have to be registered here and not in onCreate.
        registerDriverAttributesObservables();
        registerEquipmentAttributesObservables();
        registerDeviceActivationObservables();

        // Resumes startup after the login screen posts its result; initializeApp then runs with
        // whatever configuration the bundle carried, even when it carried none.
        getParentFragmentManager().setFragmentResultListener(
            "keyLoginFinished",
            this,
            (requestKey, bundle) ->
            {
                // A missing parcelable leaves standaloneConfig null, in which case nothing is
                // saved and initializeApp decides the path from the existing integrationConfig and
                // the saved activation mode.
                standaloneConfig = bundle.getParcelable("paramCopilotStandaloneConfig");
                if (standaloneConfig != null)
                {
                    // The region key and fleet portal config are stored through the view model so
                    // later sessions can read them back, for example via getSavedEquipmentInfo.
                    viewModel.saveRegionEntityKey(standaloneConfig.getRegionEntityKey());
                    viewModel.saveFleetPortalConfig(standaloneConfig.getFleetPortalConfig());

                    integrationConfig = standaloneConfig.getConfiguration();
                    final FleetPortalConfig fleetPortalConfig = standaloneConfig.getFleetPortalConfig();

                    // A null config, a null truck id and an empty truck id are all treated as
                    // having no equipment, and activation continues without it.
                    if (fleetPortalConfig == null
                        || fleetPortalConfig.getTruckId() == null
                        || fleetPortalConfig.getTruckId().isEmpty())
                    {
                        Logger.w(
                            TAG,
                            "No equipment found in login process, signaling scheduler for equipment retrieval");

                        // Asks the host to schedule a later equipment lookup; this does not block
                        // startup.
                        setFragmentResult(
                            "keyScheduleEquipmentRetrieval",
                            new Bundle());
                    }
                }

                initializeApp();
            });

        // Map download is the last step on the MapsDownloadFragment route, so a
        // keyMapsDownloadFinished result ends initialization with success.
        getParentFragmentManager().setFragmentResultListener(
            "keyMapsDownloadFinished",
            this,
            (requestKey, bundle) ->
                signalInitializationFinished(true));

        // Arguments are read after the login listener is registered, but nothing runs before
        // checkPermission, so the argument value is what the first initializeApp call sees.
        Bundle args = getArguments();
        if (args != null)
        {
            integrationConfig = args.getParcelable(ARGUMENT_COPILOT_INTEGRATION_CONFIG);
        }

        // Registered here and removed in onDestroy; between those points a CoPilot shutdown
        // reports initialization as failed.
        CopilotListener.registerListener(cpikShutdownListener);

        displayStatus(R.string.initialization_checking_permissions);
        // Resets the permission queue to its default list so the walk in checkPermission starts
        // from the first permission each time the view is created.
        permissionManager.setupDefaultPermissions();

        checkPermission();
    }

    /**
     * Tears down in reverse of setup: listeners first so no callback arrives mid-teardown, then
     * the service binding and the worker thread.
     */
    @Override
    public void onDestroy()
    {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();

        CopilotListener.unregisterListener(cpikShutdownListener);
        ((NavigatorApplication) appContext).removeCoPilotServiceListener(coPilotServiceListener);

        // Unregistered here because the view model outlives nothing past this fragment but its
        // listeners are held elsewhere.
        viewModel.unregisterLicenseActivationListeners();
        viewModel.unregisterNavScreenShownListener();
        // Ensure we always unbind to avoid leaking the ServiceConnection.
        unbindMapDownloadService();
        // Runs last so that any blocking request still running on the worker thread is interrupted
        // and queued ones are dropped.
        terminateInitializeExecutor();
    }

    /**
     * Detaches the CoPilot view from its container when the view of this fragment is destroyed.
     */
    @Override
    public void onDestroyView()
    {
        Logger.d(TAG, "onDestroyView");
        super.onDestroyView();

        // Done asynchronously with the activity that may already be finishing; getActivity can
        // return null at this point.
        CopilotViewAttacher.detachFromViewAsync(
            getActivity(),
            copilotContentView,
            false);

        hideProgress();
    }

    /**
     * Both null checks let this run even if onCreate never created the executor or nothing was
     * ever submitted; setting executor to null means a later submit would have no executor to run
     * on.
     */
    private void terminateInitializeExecutor()
    {
        // cancel(true) interrupts the thread only if that task is still running; a finished or
        // never-started task is unaffected.
        if (executorFuture != null)
        {
            // Interrupt any running task
            executorFuture.cancel(true);
        }
        if (executor != null)
        {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Binding with BIND_AUTO_CREATE creates the service if needed; the ServiceConnection callback,
     * not this method, delivers the service instance.
     */
    private void bindMapDownloadService()
    {
        if (!isServiceBound)
        {
            try
            {
                final FragmentActivity activityContext = requireActivity();
                Intent intent = new Intent(activityContext, MapsDownloadService.class);

                // Bind to the service — this lets us use the service's methods
                isServiceBound = activityContext.bindService(
                    intent,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE);

                // A false return means the system will not call serviceConnection, so startup
                // stalls at this point without further action from this method.
                if (isServiceBound)
                {
                    Logger.i(TAG, "MapDownloadService bound successfully");
                } else
                {
                    Logger.e(TAG, "Failed to bind to MapDownloadService");
                }
            }
            catch (Exception e)
            {
                // requireActivity throws IllegalStateException when the fragment is detached,
                // which lands here and leaves isServiceBound false.
                Logger.e(TAG, "Exception while trying to bind to MapDownloadService: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Unbind the MapDownloadService if it is currently bound. Safe to call multiple times or when
     * not bound.
     */
    private void unbindMapDownloadService()
    {
        // Uses the activity that bound the service, since unbindService must be called on the same
        // context that called bindService.
        if (isServiceBound)
        {
            Logger.d(TAG, "Unbinding MapDownloadService from InitializeFragment");
            try
            {
                final FragmentActivity activityContext = requireActivity();
                activityContext.unbindService(serviceConnection);
            }
            catch (Exception e)
            {
                Logger.e(TAG, "Exception while trying to unbind from MapDownloadService: " + e.getMessage(), e);
            }
            finally
            {
                // Cleared in finally so a failed unbind still counts as unbound and is not
                // retried.
                isServiceBound = false;
            }
        }
    }

    /**
     * Single exit point of the startup chain: every success and failure path ends here, and the
     * host reads paramSuccess from the keyInitializationFinished result.
     */
    private void signalInitializationFinished(boolean success)
    {
        Logger.d(TAG, "Signal initialization finished with successful status: " + success);

        // Standalone CoPilot is configured only on success, so a failed start leaves the view
        // model untouched.
        if (success)
        {
            viewModel.configureCopilotStandalone(standaloneConfig);
        }

        final Bundle result = new BundleBuilder()
                .addBoolean("paramSuccess", success)
                .build();

        setFragmentResult("keyInitializationFinished", result);
    }

    /**
     * Takes a string resource id, so only localized messages can be shown as status.
     */
    private void displayStatus(@StringRes int messageId)
    {
        startupStatusTextView.setText(messageId);
        // Requests a redraw of the status text view.
        startupStatusTextView.invalidate();
    }

    /**
     * Check current permission.
     * <p>
     * First check if it should display a rationale, then check if it has already been denied before
     * asking.
     * <p>
     * If it has denied the permissions and the rationale was denied previously we start a dialog to
     * notify the user that he has to re-enable it via the settings.
     * </p>
     */
    private void checkPermission()
    {
        // Handles one permission per call; every dialog or launcher result calls back into
        // checkPermission, so the queue is walked asynchronously one step at a time.
        if (permissionManager.hasNext())
        {
            Permission permission = permissionManager.getCurrentPermission();

            // A null current permission while hasNext is true means the manager is in an
            // inconsistent state, so startup stops with the fatal dialog, whose only button exits.
            if (permission == null)
            {
                Logger.e(TAG, "Current permission is null when trying to ask for permissions, this should not happen.");
                showFatalPermissionError(getString(R.string.pending_permissions_current_null));
            }
            else if (permission.showRationaleBeforeAsking())
            {
                Logger.d(TAG, "Showing rationale for " + permission + " before asking for permission");

                // The system returns true only after a previous denial without "don't ask again".
                boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(permission.id());

                // Before its first request the system offers no rationale either, so a permission
                // never asked for gets the rationale and then the system prompt.
                if (showRequestPermissionRationale || !permissionManager.hasPermissionResult(permission.id()))
                {
                    // Continue launches the system prompt, whose answer reaches
                    // permissionsLauncher; Cancel goes to the screen that offers settings or exit.
                    showRationaleMessage(
                        getString(permission.rationaleMsgId()),
                        R.string._continue,
                        () -> permissionsLauncher.launch(permission.id()),
                        R.string.cancel,
                        this::showDeniedRecheckPermissions);
                }
                else
                {
                    Logger.w(TAG, "Rationale has been shown previously and denied, " +
                        "show 'NoAskAgain' rationale message instead");

                    // A false result for a permission asked before is treated here as an earlier
                    // denial with "don't ask again", so only the route through settings is offered.
                    showNoAskAgainRationaleMessage(permission);
                }
            }
            else
            {
                // Permissions without a rationale go straight to the system prompt.
                Logger.d(TAG, "Asking " + permission);
                permissionsLauncher.launch(permission.id());
            }
        }
        else if (permissionManager.allRequiredPermissionsGranted())
        {
            Logger.d(TAG, "All required permissions granted, initializing app");
            initializeApp();
        }
        else
        {
            // has required permissions that was denied, re-check required permissions.
            Logger.d(TAG, "Not all required permissions were granted, re-checking permissions");
            // Rebuilding the default list and recursing puts the denied required permissions back
            // in the queue, so the user is asked again instead of continuing without them.
            permissionManager.setupDefaultPermissions();
            checkPermission();
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; registering later in the lifecycle throws.
     */
    private final ActivityResultLauncher<String> permissionsLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        isGranted ->
        {
            // The result is matched to the manager's current permission, which is still the one
            // launched because the queue does not advance until handlePermissionResult runs.
            Permission permission = permissionManager.getCurrentPermission();
            if (permission == null)
            {
                Logger.e(TAG, "Current permission is null when trying to save permission result, this should not happen.");
                showFatalPermissionError(getString(R.string.permission_returned_current_null, isGranted.toString()));
            }
            else
            {
                processPermissionResult(permission, isGranted);
            }
        });

    /**
     * The settings screen returns no permission data, so the grant state is read back from the
     * manager after the user returns.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result ->
        {
            Logger.d(TAG, "Returned from app settings, re-checking permissions.");
            Permission permission = permissionManager.getCurrentPermission();

            if (permission == null)
            {
                Logger.e(TAG, "Current permission is null when returning from settings, this should not happen.");
                showFatalPermissionError(getString(R.string.permission_from_settings_current_null));
            }
            else
            {
                // For example, if the user enabled the permission in settings, isPermissionDenied
                // is false, so the permission is processed as granted and the walk continues.
                processPermissionResult(
                    permission,
                    !permissionManager.isPermissionDenied(permission.id()));
            }
        });

    /**
     * Connection callbacks run on the main thread, so they can add fragments and touch views
     * directly.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder)
        {
            Logger.i(TAG, "Bound to MapDownloadService");

            // The cast assumes the service returns its own MapDownloadBinder; any other binder
            // type throws ClassCastException.
            MapsDownloadService.MapDownloadBinder downloadBinder =
                (MapsDownloadService.MapDownloadBinder) binder;

            if (downloadBinder != null)
            {
                service = downloadBinder.getService();
                // Exactly one of the three callbacks decides the next step: download maps, show
                // CoPilot without maps, or finish.
                service.checkIfMapsAppInstalled(new MapsDownloadService.MapCheckListener()
                {
                    @Override
                    public void onNoMapsInstalledMapsRequired()
                    {
                        // Hands control to the download screen inside this fragment's container;
                        // startup resumes when the keyMapsDownloadFinished result arrives.
                        addFragment(
                            R.id.initializeFragmentContainer,
                            MapsDownloadFragment.newInstance(),
                            MapsDownloadFragment.FRAGMENT_NAME);
                    }

                    @Override
                    public void onNoMapsInstalledNoMapsRequired()
                    {
                        // Attaches the CoPilot view here and waits for the nav screen; the
                        // activation event handler later reports COPILOT_MAPS_INSTALLATION_FINISH.
                        viewModel.registerNavScreenShownListener();
                        CopilotViewAttacher.attachToViewAsync(
                            getActivity(),
                            copilotContentView);
                    }

                    @Override
                    public void onMapsInstalled()
                    {
                        // Maps are already present, so no download screen is needed and startup
                        // ends successfully.
                        signalInitializationFinished(true);
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            Logger.w(TAG, "MapDownloadService connection lost.");
            // Clearing the reference makes the COPILOT_MAPS_INSTALLATION_FINISH handler skip
            // configuring a service that is gone.
            service = null;
        }
    };

    /**
     * Delegates the decision to PermissionManager, which classifies the result and calls exactly
     * one of the three listener methods, each of which either continues the walk or shows a
     * dialog.
     */
    private void processPermissionResult(Permission permission, boolean isGranted)
    {
        Logger.d(TAG, "Permission " + permission.id() + " was " + (isGranted ? "granted" : "denied") + " by the user.");

        permissionManager.handlePermissionResult(
            permission,
            isGranted,
            new PermissionManager.OnPermissionHandledListener()
            {
                @Override
                public void onGranted()
                {
                    // The manager has advanced its queue, so checkPermission moves on to the next
                    // permission.
                    checkPermission();
                }

                @Override
                public void onOptionalDenied()
                {
                    Logger.d(TAG, "Permission " + permission.id() + " is optional, removed from the list and continuing.");
                    // Optional permissions are dropped from the queue, so a denial does not block
                    // startup.
                    checkPermission();
                }

                @Override
                public void onRequiredDenied()
                {
                    // A StringBuilder is used, but only its toString result is passed on.
                    StringBuilder rationale = new StringBuilder(getString(permission.rationaleMsgId()));

                    // True means the system will still show the prompt, so the user can be asked
                    // again without going to settings.
                    if (shouldShowRequestPermissionRationale(permission.id()))
                    {
                        Logger.d(TAG, "Required permission " + permission.id() + " was denied but can ask again, showing rationale message.");

                        // so it can run the checks for the rest of permissions
                        if (permission.showRationaleBeforeAsking())
                        {
                            // checkPermission will see the same permission again with the
                            // rationale flag set and show its rationale itself, so showing it here
                            // would duplicate the dialog.
                            checkPermission();
                        }
                        else
                        {
                            // Continue re-runs checkPermission, which launches the system prompt
                            // again for the same permission.
                            showRationaleMessage(
                                rationale.toString(),
                                R.string._continue,
                                InitializeFragment.this::checkPermission,
                                R.string.cancel,
                                () -> showDeniedRecheckPermissions());
                        }
                    }
                    else
                    {
                        Logger.d(TAG, "Required permission " + permission.id() + " was denied and can't ask again, showing rationale message with option to go to settings.");
                        // The system prompt will no longer appear, so the only route to granting
                        // the permission is the app settings page.
                        showNoAskAgainRationaleMessage(permission);
                    }
                }
            });
    }

    /**
     * Appends the denied-permissions text to the permission's own rationale and offers Settings,
     * which returns through settingsLauncher and processes the permission again.
     */
    private void showNoAskAgainRationaleMessage(Permission permission)
    {
        showRationaleMessage(
            getString(permission.rationaleMsgId()) + getString(R.string.rationale_denied_permissions),
            R.string.settings,
            InitializeFragment.this::startSettingsActivity,
            R.string.cancel,
            () -> showDeniedRecheckPermissions());
    }

    /**
     * Builds a non-cancellable rationale dialog; a null action leaves out its button, so passing
     * null for both would show a dialog with no way to close it.
     */
    private void showRationaleMessage(
        String rationale,
        int positiveButtonMessageId,
        Runnable positiveAction,
        int negativeButtonMessageId,
        Runnable negativeAction)
    {

        // rationale_format receives the app name and the rationale as format arguments, and the
        // result is parsed as HTML so the resources can use markup.
        String rationaleMessage = getResources()
            .getString(
                R.string.rationale_format,
                getResources().getString(R.string.app_name),
                rationale);

        Spanned rationaleMessageHtml = HtmlCompat
            .fromHtml(
                rationaleMessage,
                HtmlCompat.FROM_HTML_MODE_LEGACY);

        MaterialDialog dialog = new MaterialDialog();
        // Not cancellable, so back presses and outside taps cannot leave the permission flow
        // without a decision.
        dialog.setCancelable(false);
        dialog.setBody(rationaleMessageHtml);
        if (positiveAction != null)
        {

            dialog.setPositiveButton(
                getString(positiveButtonMessageId),
                (d, v) ->
                {
                    // The dialog is dismissed before the action runs so that an action that opens
                    // the next dialog does not stack it over this one.
                    dismissDialog(dialog);
                    positiveAction.run();
                });
        }

        if (negativeAction != null)
        {
            dialog.setNegativeButton(
                getString(negativeButtonMessageId),
                (d, v) ->
                {
                    dismissDialog(dialog);
                    negativeAction.run();
                });
        }

        InitializeFragment.this.showDialog(dialog);
    }

    /**
     * Last stop for a refused required permission: Settings returns through settingsLauncher and
     * re-checks, while Exit ends startup with failure.
     */
    private void showDeniedRecheckPermissions()
    {
        Spanned msg = HtmlCompat.fromHtml(
            getResources().getString(R.string.denied_required_permissions),
            HtmlCompat.FROM_HTML_MODE_LEGACY);
        MaterialDialog dialog = new MaterialDialog();
        dialog.setPositiveButton(
            getString(R.string.settings),
            (d, v) ->
            {
                dismissDialog(dialog);
                startSettingsActivity();
            });

        dialog.setNegativeButton(
            getString(R.string.exit),
            (d, v) ->
            {
                dismissDialog(dialog);
                // Ends startup with failure; no further permission checks follow.
                signalInitializationFinished(false);
            });

        dialog.setCancelable(false);
        dialog.setBody(msg);

        InitializeFragment.this.showDialog(dialog);
    }

    /**
     * Used when the permission manager reports no current permission; the only button exits with a
     * failure result.
     */
    private void showFatalPermissionError(String message)
    {
        MaterialDialog dialog = new MaterialDialog();

        dialog.setPositiveButton(
            getString(R.string.exit),
            (d, v) ->
            {
                dismissDialog(dialog);
                signalInitializationFinished(false);
            });

        dialog.setCancelable(false);
        dialog.setBody(getString(R.string.fatal_permission_error, message));

        InitializeFragment.this.showDialog(dialog);
    }

    /**
     * Opens this app's details page in system settings; the result comes back to settingsLauncher,
     * which re-checks the current permission.
     */
    private void startSettingsActivity()
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI with this app's package name, which selects which app's settings
        // page opens.
        Uri selfPackageUri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(selfPackageUri);
        settingsLauncher.launch(intent);
    }

    /* Activation And Map Download Status */
    private void initializeApp()
    {
        // Both conditions must hold for the standalone route; a config from arguments or login
        // skips straight to activation regardless of the saved mode.
        if (integrationConfig == null
            && viewModel.getActivationMode() == CopilotLicenseRepository.ActivationMode.STANDALONE)
        {

            Logger.i(TAG, "Activation mode is set to STANDALONE trying to get DriverAttributes");
            displayStatus(R.string.initialization_sync_driver_configuration);
            // The driver attributes call is blocking, so it runs on the worker thread; its result
            // arrives through the getDriverAttributesDone or getDriverAttributesError observers.
            executorFuture = executor.submit(() ->
            {
                loginViewModel.getDriverAttributes(viewModel.getSavedDriverInfo());
            });
        }
        else
        {
            Logger.i(TAG, "Trying to activate device directly...");
            // With a config already known, the attribute lookups are skipped and activation starts
            // at once.
            activateDevice();
        }
    }

    /**
     * Second stage of the standalone route: a driver attributes result decides whether equipment
     * attributes are fetched before activation; every branch ends in activateDevice or in a
     * worker-thread request whose observer later calls it.
     */
    private void registerDriverAttributesObservables()
    {
        loginViewModel.getDriverAttributesDone().observe(getViewLifecycleOwner(), event ->
        {
            // The isHandled check stops a redelivered event, for example after the view is
            // recreated, from repeating the step.
            if (event != null && !event.isHandled())
            {
                Logger.i(TAG, "Retrieval of DriveAttributes was successful");

                // getContentIfNotHandled also marks the event handled, so the content is read
                // exactly once.
                standaloneConfig = event.getContentIfNotHandled();
                viewModel.saveRegionEntityKey(standaloneConfig.getRegionEntityKey());
                integrationConfig = standaloneConfig.getConfiguration();

                // Unlike the login path, the fleet portal config is not null-checked here; only
                // the truck id is tested for null or empty.
                final String equipmentId = standaloneConfig.getFleetPortalConfig().getTruckId();
                if (equipmentId == null || equipmentId.isEmpty())
                {
                    Logger.w(TAG,
                             "No equipment found when requesting DriverAttributes, " +
                             "signaling scheduler for equipment retrieval");

                    setFragmentResult(
                        "keyScheduleEquipmentRetrieval",
                        new Bundle());

                    // Activation proceeds without a routing profile; equipment is fetched later by
                    // the scheduler.
                    activateDevice();
                }
                else
                {
                    displayStatus(R.string.retrieving_your_equipment_configuration);

                    Logger.i(TAG, "Equipment is not null nor empty. Requesting EquipmentAttributes...");
                    // For example, with a truck id of "T1" the worker builds EquipmentInfo from
                    // the tenant of integrationConfig, "T1" and the region key, and the reply
                    // arrives in registerEquipmentAttributesObservables.
                    executorFuture = executor.submit(() ->
                    {
                        EquipmentInfo equipmentInfo = new EquipmentInfo(
                            integrationConfig.getTenantId(),
                            equipmentId,
                            standaloneConfig.getRegionEntityKey());

                        loginViewModel.getEquipmentAttributes(equipmentInfo);
                    });
                }
            }
        });

        // On failure, the equipment saved in an earlier session is used so a routing profile can
        // still be loaded.
        loginViewModel.getDriverAttributesError().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                ResponseError responseError = event.getContentIfNotHandled();
                Logger.e(TAG,
                         "Retrieval of DriveAttributes failed with error: " +
                         responseError.getErrorCode() + "/" +
                         responseError.getErrorMessage());

                // Comes from view model storage, so on first run it may carry no equipment id and
                // the else branch runs.
                final EquipmentInfo equipmentInfo = viewModel.getSavedEquipmentInfo();

                if (equipmentInfo.getEquipmentId() != null
                    && !equipmentInfo.getEquipmentId().isEmpty())
                {
                    Logger.w(TAG, "Using previous equipmentId for updating equipment attributes.");
                    executorFuture = executor.submit(() ->
                        loginViewModel.getEquipmentAttributes(equipmentInfo));
                }
                else
                {
                    Logger.w(TAG, "No equipmentId found from previous sessions, " +
                        "signaling scheduler for equipment retrieval");

                    setFragmentResult(
                        "keyScheduleEquipmentRetrieval",
                        new Bundle());

                    // Without a driver response integrationConfig may still be null here, and
                    // activateDevice passes it on as it is.
                    activateDevice();
                }
            }
        });
    }

    /**
     * Third stage of the standalone route: success stores the routing profile and failure
     * schedules a retry, but both go on to activateDevice.
     */
    private void registerEquipmentAttributesObservables()
    {
        loginViewModel.getEquipmentAttributesDone().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                Log.i(TAG, "Retrieval of EquipmentAttributes was successful");

                // This can be null when the driver attributes request failed and the saved
                // equipment was used, so a fresh config is created to hold the routing profile.
                if (standaloneConfig == null)
                {
                    standaloneConfig = new CopilotStandaloneConfig();
                }
                standaloneConfig.setRoutingProfile(event.getContentIfNotHandled());

                activateDevice();
            }
        });

        // Marks the event handled without reading its content, since the error details are not
        // used.
        loginViewModel.getEquipmentAttributesError().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                event.handle();

                Logger.w(TAG, "Retrieval of EquipmentAttributes failed, " +
                    "signaling scheduler for equipment retrieval.");

                setFragmentResult(
                    "keyScheduleEquipmentRetrieval",
                    new Bundle());

                activateDevice();
            }
        });
    }

    /**
     * Registers handlers for every result that viewModel.activateDevice can produce; each either
     * moves to the map check, hands off to another screen or dialog, or ends startup.
     */
    private void registerDeviceActivationObservables()
    {
        viewModel.getLicenseChangedEvent().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                event.handle();
                displayStatus(R.string.initialization_setup_changed);
            }
        });

        // The response value selects the next step; responses not listed in the switch are
        // consumed without any action.
        viewModel.getCpikActivationFinishedEvent().observe(getViewLifecycleOwner(), (event) ->
        {
            if (event != null && !event.isHandled()) {
                final InitializeViewModel.InitializationStatusResponse response = event.getContentIfNotHandled();

                switch (response) {
                    case ACTIVATED:
                        // Activation succeeded, so maps are checked before startup can finish.
                        startMapDownloadCheck();
                        break;
                    case ACTIVATION_FAILED:
                        // On failure the CoPilot view is still attached, so CoPilot itself is
                        // shown and no result is posted here.
                        CopilotViewAttacher.attachToViewAsync(
                            getActivity(),
                            copilotContentView);
                        break;
                    case COPILOT_MAPS_INSTALLATION_FINISH:
                        // The service may never have been bound or may have disconnected, in which
                        // case its setup is skipped but startup still finishes successfully.
                        if (service != null) {
                            service.setIsNotDownloadingFromMyMaps(true);
                            service.setIsNotificationEnabled(true);
                            service.startMapUpdatesCheckerWhenNavScreenShown();
                        }
                        signalInitializationFinished(true);
                        break;
                }
            }
        });

        // A device activated in an earlier session skips straight to the map check.
        viewModel.getDeviceAlreadyActivatedEvent().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                event.handle();
                Logger.i(TAG, "Device already activated, starting map download checker");
                startMapDownloadCheck();
            }
        });

        viewModel.getCopilotNotEnabledEvent().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                event.handle();

                // The dialog's OK button both ends startup with failure and opens the integrated
                // app.
                showCoPilotIsNotEnabled();
            }
        });

        viewModel.getGoToGetStartedEvent().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                event.handle();
                // Adds the get-started screen on top of this fragment's container; startup waits
                // for a later result from that flow.
                addFragment(
                    R.id.initializeFragmentContainer,
                    GetStartedFragment.newInstance(),
                    GetStartedFragment.FRAGMENT_NAME);
            }
        });

        viewModel.getGoToLoginEvent().observe(getViewLifecycleOwner(), event ->
        {
            if (event != null && !event.isHandled())
            {
                event.handle();
                // The login screen's outcome comes back through the keyLoginFinished listener
                // registered in onViewCreated, which calls initializeApp again.
                addFragment(
                    R.id.initializeFragmentContainer,
                    LoginFragment.newInstance(),
                    LoginFragment.FRAGMENT_NAME);
            }
        });
    }

    /**
     * Every route through the attribute lookups ends here; the outcome arrives through the
     * observers set up in registerDeviceActivationObservables.
     */
    private void activateDevice()
    {
        displayStatus(R.string.initialization_started);
        viewModel.activateDevice(integrationConfig);
    }

    /**
     * Shown when the account may not use navigation; startup ends with failure.
     */
    private void showCoPilotIsNotEnabled()
    {
        CopilotDialog dialog = new CopilotDialog();
        dialog.setTitle(getString(R.string.nav_is_not_enabled));
        dialog.setBody(getString(R.string.youre_not_allowed_to_use_nav_please_contact_your_administrator));
        dialog.setPositiveButton(
            getString(R.string.ok),
            v ->
            {
                // The failure result is posted before the integrated app is launched.
                dismissDialog(dialog);
                signalInitializationFinished(false);
                mobileIntegrationAppManager.launchIntegratedApp();
            });

        showDialog(dialog);
    }

    /**
     * MapDownloadService can only be bound once the CoPilot service runs, so this either binds now
     * or starts CoPilot and binds from the started callback.
     */
    private void startMapDownloadCheck()
    {
        // This is to bind to the MyMaps service maps download
        if (CopilotMgr.isActive())
        {
            Logger.i(TAG, "Binding to MapDownloadService, CoPilot service is already running");
            // Binding is guarded by isServiceBound, so a repeated ACTIVATED or already-activated
            // event does not bind twice.
            bindMapDownloadService();
        }
        else
        {
            ((NavigatorApplication) appContext)
                .addCoPilotServiceListener(coPilotServiceListener = new NavigatorApplication.CoPilotServiceListener()
                {
                    // Each callback removes the listener after running, so at most one of them
                    // acts for each call of startMapDownloadCheck.
                    @Override
                    public void onCoPilotServiceStarted()
                    {
                        Logger.i(TAG, "CoPilot service started, binding to MapDownloadService");

                        // Binding starts the maps check through serviceConnection.
                        bindMapDownloadService();

                        // Remove the listener right away.
                        ((NavigatorApplication) appContext)
                            .removeCoPilotServiceListener(this);

                    }
                    @Override
                    public void onCoPilotServiceDisconnected()
                    {
                        Logger.e(TAG, "CoPilotService was disconnected before we could bind to MapDownloadService");
                        // Without the CoPilot service there is no way to bind, so the user is told
                        // and startup ends with failure when they press OK.
                        CopilotDialog dialog = new CopilotDialog();

                        dialog.setTitle(getString(R.string.initialization_copilot_service_disconnected));
                        dialog.setBody(getString(R.string.initialization_unexpected_disconnection_happened));
                        dialog.setPositiveButton(
                            getString(R.string.ok),
                            v ->
                            {
                                dismissDialog(dialog);
                                signalInitializationFinished(false);
                            });

                        showDialog(dialog);

                        // Remove the listener right away.
                        ((NavigatorApplication) appContext)
                            .removeCoPilotServiceListener(this);
                    }
                });

            // Started after the listener is added, so a quick start cannot fire before anyone is
            // listening.
            Logger.i(TAG, "Starting CoPilotService...");
            ((NavigatorApplication) appContext)
                .startNavigatorApp();
        }
    }

    /**
     * The null check covers calls made before onViewCreated assigned the progress bar.
     */
    private void hideProgress()
    {
        if (startupProgressBar != null)
        {
            startupProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Unregistered in onDestroy; a CoPilot shutdown while this screen is up ends startup with a
     * failure result.
     */
    private final CopilotListener cpikShutdownListener =
        new CopilotListener()
        {
            @Override
            public void onCPShutdown()
            {
                try
                {
                    // The shutdown callback is moved onto the main thread because
                    // signalInitializationFinished touches fragment state.
                    requireActivity().runOnUiThread(() ->
                    {
                        Logger.i(TAG, "CoPilot Service is being shutdown, sending back result as false.");
                        signalInitializationFinished(false);
                    });
                }
                catch (IllegalStateException e)
                {
                    // requireActivity throws IllegalStateException once the fragment is detached;
                    // the shutdown is then only logged and no result is sent.
                    Logger.w(TAG, "onCPShutdown called but activity is not available anymore, can't send initialization result."
                    );
                }
            }
        };
}
