/*
 * Exposes navigation controls to other apps through a bound Binder interface. It also accepts
 * start commands that stop the service, shut down the navigator app, or relay a result to
 * listeners. Most binder calls forward to CPIKFacade or XRSFacade and wrap the outcome in an
 * ApiResult or StopsResult, usually turning exceptions into an unsuccessful result that carries
 * the exception message. Clients register INavigatorServiceCallback listeners through the binder,
 * and a CallbackResult delivered by a start command is broadcast to each of them. Hilt fills the
 * @Inject fields when the service is created, before clients can bind.
 */
package com.dalsaza.milesahead.navigator.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.NavigatorApplication;
import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.facade.XRSFacade;
import com.dalsaza.milesahead.navigator.facade.models.DestinationDetails;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.RoutingRepository;
import com.dalsaza.milesahead.navigator.services.models.ApiResult;
import com.dalsaza.milesahead.navigator.services.models.CallbackResult;
import com.dalsaza.milesahead.navigator.services.models.CopilotConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.services.models.StopInfo;
import com.dalsaza.milesahead.navigator.services.models.StopsResult;
import com.dalsaza.milesahead.navigator.utils.ApiServiceCallbackUtils;
import com.dalsaza.milesahead.navigator.utils.Logger;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ApiService extends Hilt_ApiService {
    /**
     * Start commands name their action in this string extra rather than in Intent.getAction().
     * Only the three public action values below are acted on; any other value, or a missing extra,
     * falls through and does nothing.
     */
    public static final String EXTRA_IN_STRING_ACTION = "action";
    public static final String ACTION_STOP_SERVICE = "stopService";
    public static final String ACTION_STOP_COPILOT = "stopCopilot";
    /**
     * Kept private because it is only sent outward, to the integrated app; onStartCommand never
     * matches on it.
     */
    private static final String ACTION_STOPPING_COPILOT = "stoppingCopilot";
    public static final String ACTION_SEND_CALLBACK = "sendCallback";

    /**
     * Key of the CallbackResult parcelable carried by a sendCallback start command.
     */
    public static final String EXTRA_CALLBACK_RESULT = "callbackResult";

    private static final String TAG = "Navigator::ApiService";
    @Inject
    CopilotLicenseRepository copilotLicenseRepository;
    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;
    @Inject
    RoutingRepository routingRepository;
    @Inject
    CPIKFacade copilotFacade;
    @Inject
    XRSFacade xrsFacade;

    /**
     * Holds listeners registered by bound clients. RemoteCallbackList keys entries by the
     * callback's binder, so registering the same callback twice keeps one entry, and it drops
     * entries whose process has died.
     */
    private final RemoteCallbackList<INavigatorServiceCallback> serviceCallbacks = new RemoteCallbackList<>();

    /**
     * Every path returns START_NOT_STICKY, so if the system kills the service it is not recreated
     * unless new start intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String intentAction = intent.getStringExtra(EXTRA_IN_STRING_ACTION);

            if (ACTION_STOP_SERVICE.equals(intentAction)) {
                stopSelf();
            } else if (ACTION_STOP_COPILOT.equals(intentAction)) {
                // The stoppingCopilot message goes out only when an integrated app is present, and
                // it is sent before stopNavigatorApp is called.
                if (mobileIntegrationAppManager.isIntegrated()) {
                    ApiServiceCallbackUtils.sendAction(getApplicationContext(), ACTION_STOPPING_COPILOT);
                }

                ((NavigatorApplication) getApplicationContext()).stopNavigatorApp();
            } else if (ACTION_SEND_CALLBACK.equals(intentAction)) {
                // Either the extras or the parcelable may be missing. A null result is passed on
                // and then ignored by sendNavigatorCallback.
                Bundle extras = intent.getExtras();

                if (extras != null) {
                    CallbackResult result = extras.getParcelable(EXTRA_CALLBACK_RESULT);
                    sendNavigatorCallback(result);
                }
            }
        } else {
            Logger.w(TAG, "Intent is null. No actions were received.");
        }

        return START_NOT_STICKY;
    }

    /**
     * kill() unregisters every listener and makes later register calls fail, so a destroyed
     * service broadcasts to no one.
     */
    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy called");
        serviceCallbacks.kill();
    }

    /**
     * Every bind gets the same Stub instance, so all clients share one interface and one callback
     * list.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return apiBinder;
    }

    /**
     * Remote clients invoke these methods on Binder threads, not the main thread.
     */
    private final INavigatorService.Stub apiBinder = new INavigatorService.Stub() {
        @Override
        public void registerCallback(INavigatorServiceCallback cb) {
            // A null callback is ignored rather than registered.
            if (cb != null) serviceCallbacks.register(cb);
        }

        @Override
        public void unregisterCallback(INavigatorServiceCallback cb) {
            if (cb != null) serviceCallbacks.unregister(cb);
        }

        @Override
        public ApiResult getStatus() {
            // Does no work; it only reports the current copilot status, with successful always
            // true.
            return createApiResult(true);
        }

        @Override
        public ApiResult configureCopilot(CopilotConfig config) {
            // The result starts unsuccessful, with the copilot status read before configuring. It
            // becomes successful only if the facade call returns; if it throws, for example with
            // message "bad units", the reply is successful false and message "bad units".
            ApiResult result = createApiResult(false);

            try {
                copilotFacade.configureCopilot(config.getDisplayStopInfo(),
                        config.hideStopSide(), config.gpsLogging(),
                        config.getUnitsOfMeasure());
                result.setSuccessful(true);
            } catch (Exception e) {
                result.setMessage(e.getMessage());
            }

            return result;
        }

        @Override
        public ApiResult connectFleetPortal(FleetPortalConfig config) {
            ApiResult result = createApiResult(false);

            try {
                copilotFacade.configureFleetPortal(config.getTruckId(), config.getDriverId());
                result.setSuccessful(true);
            } catch (Exception e) {
                result.setMessage("Caught an exception when trying to set fleet portal configuration: " + e.getMessage());
                Logger.e(TAG, e.getMessage());
            }

            return result;
        }

        @Override
        public StopsResult addStops(List<StopInfo> stops, boolean showPreview) {
            // stops must not be null, because its size is read here, outside the try block.
            Logger.i(TAG, "Received " + stops.size() + " stop with showPreview: " + showPreview);
            StopsResult result = new StopsResult();

            try {
                // The returned DestinationDetails supplies minutes to destination, traffic delay
                // minutes and miles, which are copied one by one into the result.
                DestinationDetails destinationDetails = copilotFacade.addStopsAndCalculateRoute(stops);
                result.setMinutesToDestination(destinationDetails.getMinutesToDestination());
                result.setMinutesOfTrafficDelay(destinationDetails.getMinutesOfTrafficDelay());
                result.setMilesToDestination(destinationDetails.getMilesToDestination());
                result.setSuccessful(true);
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to calculate route: " + e.getMessage());
                result.setMessage(e.getMessage());
            }

            return result;
        }

        @Override
        public StopsResult removeStop(String stopId) {
            Logger.i(TAG, "Received remove stop action for stop: " + stopId);
            StopsResult result = new StopsResult();
            // Status is read before the removal, so it reflects the copilot state before this stop
            // is removed.
            result.setCopilotStatus(copilotFacade.getCopilotStatus());

            try {
                DestinationDetails destinationDetails = copilotFacade.removeStop(stopId);
                result.setMinutesToDestination(destinationDetails.getMinutesToDestination());
                result.setMinutesOfTrafficDelay(destinationDetails.getMinutesOfTrafficDelay());
                result.setMilesToDestination(destinationDetails.getMilesToDestination());
                result.setSuccessful(true);
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to remove stop " + stopId + " with message: " + e.getMessage());
                result.setMessage(e.getMessage());
            }

            return result;
        }

        @Override
        public ApiResult clearAllStops() {
            ApiResult result = createApiResult(false);

            // Stops are cleared only when CopilotMgr reports active. Otherwise the result stays
            // unsuccessful with a null message, and only a warning is logged.
            if (CopilotMgr.isActive()) {
                try {
                    copilotFacade.removeAllStops();
                    result.setSuccessful(true);
                } catch (Exception e) {
                    Logger.e(TAG, "Caught an exception when trying to remove all stops with message: " + e.getMessage());
                    result.setMessage(e.getMessage());
                }
            } else {
                Logger.w(TAG, "Tried to clear all stops but CoPilotMgr is not active.");
            }

            return result;
        }

        @Override
        public ApiResult addRoutingProfile(RoutingProfile routingProfile) {
            ApiResult result = createApiResult(false);

            try {
                // The routing repository's OT1 flag is read at call time and passed with each
                // profile.
                copilotFacade.addRoutingProfile(routingProfile, routingRepository.getUseOT1RoutingProfile());
                result.setSuccessful(true);
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to add routing profile with message: " + e.getMessage());
                result.setMessage(e.getMessage());
            }

            return result;
        }

        @Override
        public ApiResult updateHOSClocks(String data) {

            ApiResult result = createApiResult(false);

            // There is no try block here, so successful is set true whenever updateHOSClocks
            // returns. An exception from it ends this method without a result.
            xrsFacade.updateHOSClocks(data);
            result.setSuccessful(true);

            return result;
        }

        @Override
        public ApiResult closeHOSClocks() {
            ApiResult result = createApiResult(false);

            // Same pattern as updateHOSClocks: success is reported once closeHOSClock returns.
            xrsFacade.closeHOSClock();
            result.setSuccessful(true);

            return result;
        }

        // Shared starting point for ApiResult replies: it reads the facade's current copilot
        // status, clears the message and sets the given flag.
        private ApiResult createApiResult(boolean successful) {
            ApiResult result = new ApiResult();
            result.setCopilotStatus(copilotFacade.getCopilotStatus());
            result.setMessage(null);
            result.setSuccessful(successful);

            return result;
        }
    };

    /**
     * Sends result to each registered listener through serviceStatus. beginBroadcast snapshots the
     * list and must be paired with finishBroadcast, and only one broadcast may be active at a
     * time.
     */
    private void sendNavigatorCallback(CallbackResult result) {
        if (result != null) {
            int count = serviceCallbacks.beginBroadcast();

            for (int i = 0; i < count; i++) {
                try {
                    // A RemoteException from one listener, such as one whose process died, is
                    // caught so the remaining listeners still receive the result.
                    serviceCallbacks.getBroadcastItem(i).serviceStatus(result);
                } catch (RemoteException exception) {
                }
            }

            serviceCallbacks.finishBroadcast();
        }
    }
}
