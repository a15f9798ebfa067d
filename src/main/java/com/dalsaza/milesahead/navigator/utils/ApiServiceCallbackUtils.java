/*
 * Reports navigation events to ApiService by starting it with an Intent whose "action" extra is
 * "sendCallback" and whose "callbackResult" extra carries a CallbackResult. The command constants
 * are action strings that callers pass in. The three short helpers all go through sendAllAction
 * with no stop and isDestination false. Each result also carries a snapshot of Copilot's state,
 * read at the moment of sending.
 */
package com.dalsaza.milesahead.navigator.utils;

import android.content.Context;
import android.content.Intent;

import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.Stop;
import com.elrorio.cpik.route.RouteMgr;
import com.dalsaza.milesahead.navigator.services.ApiService;
import com.dalsaza.milesahead.navigator.services.models.CallbackResult;
import com.dalsaza.milesahead.navigator.services.models.CopilotStatus;

public class ApiServiceCallbackUtils {
    private static final String TAG = "Navigator::" + ApiServiceCallbackUtils.class.getSimpleName();

    public static final String COMMAND_NAVIGATION_CANCELED = "navigationCanceled";
    public static final String COMMAND_NAVIGATION_EXITED = "navigationExited";
    public static final String COMMAND_NAVIGATION_FAILURE = "navigationFailure";
    public static final String COMMAND_NAVIGATION_STARTED = "navigationStarted";
    public static final String COMMAND_REFRESH_HOS = "refreshHos";
    public static final String COMMAND_MOVING_AWAY = "movingAway";
    public static final String COMMAND_ARRIVED_AT_STOP = "arrivedAtStop";
    public static final String COMMAND_HOS_FAILURE = "hosFailure";
    public static final String COMMAND_CLOSE_HOS = "closeHos";
    public static final String COMMAND_WITHIN_RANGE = "withinRange";


    public static void sendAction(Context context, String action) {
        sendAllAction(context, null, action, false, false, null);
    }

    public static void sendActionWithExtra(Context context, String action, String extra) {
        sendAllAction(context, null, action, false, false, extra);
    }

    public static void sendIsActivityDoneAction(Context context, String action, boolean isDone) {
        sendAllAction(context, null, action, false, isDone, null);
    }

    /**
     * A null context logs a warning and drops the event, so nothing reaches the service. When a
     * stop is given, its id comes from StopListMap and its name from the stop; without one, both
     * fields stay unset. A null extra is likewise left unset rather than stored.
     */
    public static void sendAllAction(Context context, Stop stop, String action, boolean isDestination, boolean isActivityDone, String extra) {
        if (context == null) {
            Logger.w(TAG, "Won't send action [" + action + "] because application context is null.");
            return;
        }

        Intent intent = new Intent(context, ApiService.class);
        CallbackResult callbackResult = new CallbackResult();
        callbackResult.setAction(action);
        callbackResult.setActivityFinished(isActivityDone);
        callbackResult.setDestination(isDestination);

        if (extra != null) {
            callbackResult.setExtra(extra);
        }


        if (stop != null) {
            callbackResult.setStopId(StopListMap.getStopIdFromStop(stop));
            callbackResult.setStopName(stop.getName());
        }

        // The service sees whether Copilot was active and ready to add stops at the time this
        // event was sent.
        callbackResult.setCopilotStatus(getCopilotStatus());

        intent.putExtra("action", "sendCallback");
        intent.putExtra("callbackResult", callbackResult);
        context.startService(intent);
    }

    /**
     * Builds a new CopilotStatus on each call from two static queries, so nothing is cached
     * between events.
     */
    private static CopilotStatus getCopilotStatus() {
        CopilotStatus copilotStatus = new CopilotStatus();
        copilotStatus.setActive(CopilotMgr.isActive());
        copilotStatus.setReadyToAddStops(RouteMgr.isCopilotReadyToAddStops());

        return copilotStatus;
    }
}
