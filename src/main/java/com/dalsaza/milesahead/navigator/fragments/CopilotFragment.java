/*
 * Hosts the navigation view inside a fragment and links it to the integrated app. On create it
 * unmutes speech, registers the minimize and arrival listeners and reports that navigation
 * started; onDestroy undoes each of these. A URI from newInstance or handleNewUri is opened by the
 * view model, which exists only from onViewCreated on, so an earlier URI is held in savedUri under
 * openUriLock and opened in onResume. Three view-model streams drive the UI: route failures show a
 * dialog, geo-URI states show toasts, and hos clock JSON fills a panel at the top in portrait or
 * at the right otherwise, with the last JSON string kept so an orientation change can redraw it.
 */
package com.dalsaza.milesahead.navigator.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.elrorio.cpik.CopilotListener;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.Stop;
import com.elrorio.cpik.guidance.ArrivalStatus;
import com.elrorio.cpik.guidance.GuidanceListener;
import com.elrorio.cpik.speech.SpeechMgr;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.facade.models.RouteCalculationResponse;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.ui.dialogs.CopilotDialog;
import com.dalsaza.milesahead.navigator.ui.views.HosClocksView;
import com.dalsaza.milesahead.navigator.utils.ApiServiceCallbackUtils;
import com.dalsaza.milesahead.navigator.utils.CopilotViewAttacher;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.viewmodels.CopilotViewModel;

import javax.inject.Inject;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CopilotFragment extends Hilt_CopilotFragment {
    public static final String FRAGMENT_NAME = "CopilotFragment";
    /**
     * Argument key under which newInstance stores the intent's data URI and onCreate reads it
     * back.
     */
    public static final String ARGUMENTS_URI = "uri";

    /**
     * Field injection needs this field to be non-private; the minimize listener, the arrival
     * delay, the close-button visibility and the get-started launch all go through it.
     */
    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;
    private static final String TAG = "Navigator::CopilotFragment";
    /**
     * Three seconds pass between arriving at a stop and switching back to the integrated app.
     */
    private static final int ARRIVAL_DELAY_RETURN_TO_APP_IN_MS = 3000;
    /**
     * Guards viewModel and savedUri together in handleNewUri and onResume, so checking for a ready
     * view model and then opening or saving the URI happen as one step.
     */
    private final Object openUriLock = new Object();

    private RelativeLayout copilotContentView;
    private ConstraintLayout topHosClocksLayout;
    private ImageButton topHosClocksClose;
    private ConstraintLayout rightHosClocksLayout;
    private ImageButton rightHosClocksClose;
    private HosClocksView hosClocksView;
    /**
     * Last non-empty clock JSON received, stored even when it later fails to parse, so
     * onConfigurationChanged can parse and redraw it again.
     */
    private String hosClocksData;
    /**
     * URI waiting for the view model; a second handleNewUri before it is opened overwrites it, so
     * only the latest one is kept.
     */
    private Uri savedUri;
    private CopilotViewModel viewModel;
    /**
     * Orientation the clock layout was computed for; set in onCreate only while CopilotMgr is
     * active and updated in onConfigurationChanged.
     */
    private int orientation;

    /**
     * Returns to the integrated app when CoPilot is minimized.
     */
    private final CopilotListener minimizeViewListener = new CopilotListener() {
        @Override
        public void onMinimize() {
            // runOnUiThread moves the launch onto the main thread; once the fragment is detached,
            // requireActivity throws IllegalStateException and the minimize is only logged.
            try {
                requireActivity().runOnUiThread(() ->
                        mobileIntegrationAppManager.launchIntegratedApp()
                );
            } catch (IllegalStateException e) {
                Logger.w(TAG, "Could not  launch integrated app on minimize because activity is not longer attached to fragment.");
            }
        }
    };

    /**
     * Reports each ARRIVED status to the integrated app and, when arrived is true, switches back
     * to it after ARRIVAL_DELAY_RETURN_TO_APP_IN_MS; any other status is ignored.
     */
    private final GuidanceListener arrivedAtStopListener = new GuidanceListener() {
        @Override
        public void onArrivedAtStop(boolean arrived, ArrivalStatus status, Stop stop) {
            super.onArrivedAtStop(arrived, status, stop);
            if (status == ArrivalStatus.ARRIVED) {
                ApiServiceCallbackUtils.sendAllAction(getContext(), stop, "arrivedAtStop", arrived, arrived, null);

                if (arrived) {
                    // A main-looper Handler delays the launch, e.g. arriving at a stop sends
                    // arrivedAtStop at once and brings the integrated app forward 3000 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> mobileIntegrationAppManager.launchIntegratedApp(), ARRIVAL_DELAY_RETURN_TO_APP_IN_MS);
                }
            }
        }
    };

    /**
     * With a null intent or an intent without data no arguments are set, so onCreate has no URI to
     * open.
     */
    public static CopilotFragment newInstance(Intent intent) {
        CopilotFragment copilotFragment = new CopilotFragment();
        if (intent != null && intent.getData() != null) {
            Bundle args = new Bundle();
            args.putParcelable(ARGUMENTS_URI, intent.getData());
            copilotFragment.setArguments(args);
        }

        return copilotFragment;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // When CopilotMgr is inactive all setup is skipped: no listeners, no unmute, no URI, and
        // orientation keeps its default of 0.
        if (CopilotMgr.isActive()) {
            // Unmuted here and muted again in onDestroy, so guidance speech is audible for the
            // life of this fragment.
            SpeechMgr.setMuteState(false);

            CopilotListener.registerListener(minimizeViewListener);
            GuidanceListener.registerListener(arrivedAtStopListener);

            // Sent on every create with an active CopilotMgr.
            ApiServiceCallbackUtils.sendAction(getContext(), "navigationStarted");

            // Cached so onConfigurationChanged can tell whether the orientation actually changed.
            orientation = getResources().getConfiguration().orientation;

            // viewModel is still null at this point, so this URI is always saved and then opened
            // in onResume; a recreated fragment does not open it again.
            if (getArguments() != null && savedInstanceState == null) {
                handleNewUri(getArguments().getParcelable(ARGUMENTS_URI));
            }
        } else {
            Logger.e(TAG, "Tried to create CopilotFragment but CopilotMgr is not longer active.");
        }
    }

    /**
     * With a view model the URI is opened at once, otherwise it is stored for onResume; a null URI
     * stored here is never opened, because onResume skips a null savedUri.
     */
    public void handleNewUri(Uri uri) {
        synchronized (openUriLock) {
            if (viewModel != null) {
                viewModel.openUri(uri);
            } else {
                Logger.d(TAG, "HandleNewUri called but view model is not ready yet, saving uri for later processing.");
                savedUri = uri;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_copilot, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        copilotContentView = view.findViewById(R.id.copilotLayout);
        topHosClocksLayout = view.findViewById(R.id.topHosClocksLayout);
        topHosClocksClose = view.findViewById(R.id.topHosClocksClose);
        // Both close buttons share closeHosClocks, which notifies the integrated app as well as
        // hiding the panels.
        topHosClocksClose.setOnClickListener(v -> closeHosClocks());
        rightHosClocksLayout = view.findViewById(R.id.rightHosClocksLayout);
        rightHosClocksClose = view.findViewById(R.id.rightHosClocksClose);
        rightHosClocksClose.setOnClickListener(v -> closeHosClocks());
        hosClocksView = new HosClocksView(requireContext());
        // Scoped to this fragment, so the same view model is returned when the view is recreated;
        // from here on handleNewUri opens URIs directly instead of saving them.
        viewModel = new ViewModelProvider(this).get(CopilotViewModel.class);
        // Observers are bound to the view lifecycle, so they go away with the view and are added
        // again when onViewCreated runs again.
        registerRouteCalculationObservables();
        registerOpenUriGeoStateObservables();
        registerHosClocksObservables();
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        if (CopilotMgr.isActive()) {
            // Attaches the navigation view to copilotContentView on every resume; onDestroyView
            // detaches it.
            CopilotViewAttacher.attachToViewAsync(getActivity(), copilotContentView);
            // Asks the integrated app to refresh hos data on every resume.
            ApiServiceCallbackUtils.sendAction(getContext(), "refreshHos");

            // Opens a URI saved before the view model existed; clearing it afterwards keeps a
            // later resume from opening it a second time.
            synchronized (openUriLock) {
                if (viewModel != null && savedUri != null) {
                    viewModel.openUri(savedUri);
                    savedUri = null;
                }
            }
        } else {
            Logger.e(TAG, "Tried to resume CopilotFragment but CopilotMgr is not longer active.");
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();
        // Unregistered unconditionally, even when onCreate skipped registration because CopilotMgr
        // was inactive.
        CopilotListener.unregisterListener(minimizeViewListener);
        GuidanceListener.unregisterListener(arrivedAtStopListener);
        SpeechMgr.setMuteState(true);
    }

    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView");
        super.onDestroyView();
        CopilotViewAttacher.detachFromViewAsync(getActivity(), copilotContentView, false);
    }

    /**
     * Shows an error dialog when a route could not be calculated.
     */
    private void registerRouteCalculationObservables() {
        // Any response other than SUCCESS shows a dialog: FAILED_NO_MAP_DATA gets the no-map-data
        // text and every other failure the generic text, with OK dismissing it. LiveData hands its
        // latest value to each new observer, so handled events are skipped to avoid a second
        // dialog.
        viewModel.getRouteCalculationResponseLiveData().observe(getViewLifecycleOwner(), routingResultEvent -> {
            if (routingResultEvent != null && !routingResultEvent.isHandled()) {
                RouteCalculationResponse response = routingResultEvent.getContentIfNotHandled();
                if (response != RouteCalculationResponse.SUCCESS) {
                    CopilotDialog dialog = new CopilotDialog();
                    dialog.setTitle(getString(R.string.could_not_calculate_route));
                    dialog.setBody(response == RouteCalculationResponse.FAILED_NO_MAP_DATA ? getString(R.string.route_calc_fail_no_map_data) : getString(R.string.route_calc_fail));
                    dialog.setPositiveButton(getString(R.string.ok), (view) -> dismissDialog(dialog));
                    showDialog(dialog);
                }
            }
        });
    }

    /**
     * LOADING has no case and keeps the default loading message; it shows with LENGTH_SHORT and
     * every other state with LENGTH_LONG, e.g. INVALID_URI shows the invalid-data message for the
     * long duration.
     */
    private void registerOpenUriGeoStateObservables() {
        viewModel.getOpenUriGeoStateLiveData().observe(getViewLifecycleOwner(), geoStateEvent -> {
            if (geoStateEvent != null && !geoStateEvent.isHandled()) {
                CopilotViewModel.OpenUriGeoState geoState = geoStateEvent.getContentIfNotHandled();
                int messageResource = R.string.loading_geo_uri_destination;
                switch (geoState) {
                    case SUCCESS:
                        messageResource = R.string.routing_to_geo_uri_destination;
                        break;
                    case INVALID_URI:
                        messageResource = R.string.could_not_route_to_geo_uri_because_data_is_invalid;
                        break;
                    case EXCEPTION_THROWN:
                        messageResource = R.string.caught_an_exception_when_routing_to_geo_uri;
                        break;
                    case COPILOT_MGR_NOT_READY:
                        messageResource = R.string.could_not_route_to_geo_uri_because_copilot_mgr_is_not_active;
                        break;
                    case ROUTE_MGR_NOT_READY:
                        messageResource = R.string.could_not_route_to_geo_uri_because_route_mgr_is_not_ready;
                        break;
                }

                showToast(getString(messageResource), geoState == CopilotViewModel.OpenUriGeoState.LOADING ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            }
        });
    }

    private void registerHosClocksObservables() {
        viewModel.getHosClocksLiveData().observe(getViewLifecycleOwner(), hosClocksDataEvent -> {
            if (hosClocksDataEvent != null && !hosClocksDataEvent.isHandled()) {
                String hosClocksData = hosClocksDataEvent.getContentIfNotHandled();
                // Null or empty data is ignored, leaving the clocks as they are.
                if (hosClocksData != null && !hosClocksData.isEmpty()) {
                    try {
                        // Saved before parsing so onConfigurationChanged can redraw it.
                        this.hosClocksData = hosClocksData;
                        JSONObject clockData = new JSONObject(this.hosClocksData);
                        updateHosClocks(clockData);
                    } catch (Exception e) {
                        ApiServiceCallbackUtils.sendActionWithExtra(getContext(), "hosFailure", e.getMessage());
                        hideClocks();
                    }
                }
            }
        });

        viewModel.getCloseHosClockLiveData().observe(getViewLifecycleOwner(), hosClocksCloseEvent -> {
            if (hosClocksCloseEvent != null && !hosClocksCloseEvent.isHandled()) {
                // The close event carries no content to read, so it is marked handled directly
                // before the clocks are hidden.
                hosClocksCloseEvent.handle();
                hideClocks();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws only when the orientation differs from the cached one; other configuration
        // changes leave the clocks alone.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;

            try {
                // Before any clock data has arrived hosClocksData is null, the JSONObject
                // constructor throws, and the failure is only logged.
                updateHosClocks(new JSONObject(hosClocksData));
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to re-draw hos clocks because orientation changed: " + e.getMessage());
            }
        }
    }

    /**
     * Lays out the clocks only when showClocks is true and a clocks array exists, otherwise hides
     * both panels. Portrait gives the navigation view full width and height 0 with the top panel;
     * any other orientation gives full height and width 0 with the right panel. Exceptions from
     * updateClocks reach the callers, which catch them.
     */
    private void updateHosClocks(JSONObject clockData) throws Exception {
        if (clockData.optBoolean("showClocks", false)) {
            if (clockData.optJSONArray("clocks") != null) {
                showCloseHosClocksButton();
                ViewGroup.LayoutParams layoutParams = copilotContentView.getLayoutParams();
                layoutParams.width = orientation == Configuration.ORIENTATION_PORTRAIT ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
                layoutParams.height = orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
                copilotContentView.setLayoutParams(layoutParams);
                ConstraintLayout clocksLayout = orientation == Configuration.ORIENTATION_PORTRAIT
                        ? topHosClocksLayout
                        : rightHosClocksLayout;

                ImageButton clocksClose = orientation == Configuration.ORIENTATION_PORTRAIT
                        ? topHosClocksClose
                        : rightHosClocksClose;

                // Passes the orientation from the current resource configuration, not the cached
                // field, to the clock view.
                hosClocksView.updateClocks(clockData, clocksLayout, clocksClose, getResources().getConfiguration().orientation);
                showClocks();
            } else {
                hideClocks();
            }
        } else {
            hideClocks();
        }
    }

    /**
     * Exactly one panel is made visible: top in portrait, right in every other orientation,
     * including an undefined one.
     */
    private void showClocks() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setHosClockLayoutVisibility(topHosClocksLayout, View.VISIBLE);
            setHosClockLayoutVisibility(rightHosClocksLayout, View.GONE);
        } else {
            setHosClockLayoutVisibility(topHosClocksLayout, View.GONE);
            setHosClockLayoutVisibility(rightHosClocksLayout, View.VISIBLE);
        }
    }

    private void hideClocks() {
        setHosClockLayoutVisibility(topHosClocksLayout, View.GONE);
        setHosClockLayoutVisibility(rightHosClocksLayout, View.GONE);
    }

    /**
     * A null layout reference is skipped.
     */
    private void setHosClockLayoutVisibility(ConstraintLayout hosClockLayout, int visibility) {
        if (hosClockLayout != null) {
            hosClockLayout.setVisibility(visibility);
        }
    }

    private void showCloseHosClocksButton() {
        // Close buttons are hidden when the integrated app is RN and shown for every other app.
        int visibility = mobileIntegrationAppManager.getIntegratedApp() == MobileIntegrationAppManager.App.RN ? View.GONE : View.VISIBLE;
        topHosClocksClose.setVisibility(visibility);
        rightHosClocksClose.setVisibility(visibility);
    }

    /**
     * Tells the integrated app the clocks were closed and hides them here without waiting for any
     * reply.
     */
    private void closeHosClocks() {
        ApiServiceCallbackUtils.sendAction(getContext(), "closeHos");
        hideClocks();
    }
}
