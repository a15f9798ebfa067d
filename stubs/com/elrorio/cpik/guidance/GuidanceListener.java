// Stand-in for the SDK's GuidanceListener: no-op callbacks and a registry (no guidance runs).
package com.elrorio.cpik.guidance;

import com.elrorio.cpik.Stop;

import java.util.concurrent.CopyOnWriteArrayList;

public class GuidanceListener {

    static final CopyOnWriteArrayList<GuidanceListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(GuidanceListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(GuidanceListener listener) {
        sListeners.remove(listener);
    }

    public void onArrivedAtStop(boolean arrived, ArrivalStatus status, Stop stop) {
    }
}
