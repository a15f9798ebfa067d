// Stand-in for the SDK's GuidanceListener: no-op callbacks, a registry, and the engine's arrival
// at the first stop of the current route.
package com.elrorio.cpik.guidance;

import android.os.Handler;
import android.os.Looper;

import com.elrorio.cpik.Stop;
import com.elrorio.cpik.StopList;
import com.elrorio.cpik.route.RouteMgr;

import java.util.concurrent.CopyOnWriteArrayList;

public class GuidanceListener {

    static final CopyOnWriteArrayList<GuidanceListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(GuidanceListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(GuidanceListener listener) {
        sListeners.remove(listener);
    }

    /**
     * Engine side of the stand-in (not SDK API): the vehicle reaches the first stop of the current
     * route; posts onArrivedAtStop(true, ARRIVED, stop) to the listeners. No route, no arrival.
     */
    public static void arriveAtFirstStop() {
        StopList stops = RouteMgr.getStopList();
        if (!stops.isEmpty()) {
            Stop stop = stops.get(0);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (GuidanceListener listener : sListeners) {
                    listener.onArrivedAtStop(true, ArrivalStatus.ARRIVED, stop);
                }
            });
        }
    }

    public void onArrivedAtStop(boolean arrived, ArrivalStatus status, Stop stop) {
    }
}
