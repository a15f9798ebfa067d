// Stand-in for the SDK's RouteListener: no-op callbacks and a registry.
package com.elrorio.cpik.route;

import com.elrorio.cpik.Stop;

import java.util.concurrent.CopyOnWriteArrayList;

public class RouteListener {

    static final CopyOnWriteArrayList<RouteListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(RouteListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(RouteListener listener) {
        sListeners.remove(listener);
    }

    public void onCompleteRouteCalculation() {
    }

    public void onFailedRouteCalculation(int stopIndex, Stop stop, RouteEnums.RouteCalculationError error) {
    }
}
