// Stand-in for the SDK's RouteMgr: keeps stops and profiles; legs are great-circle lines.
package com.elrorio.cpik.route;

import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.Stop;
import com.elrorio.cpik.StopList;

import java.util.ArrayList;
import java.util.List;

public class RouteMgr {

    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final double AVERAGE_SPEED_MPH = 50.0;

    private static final StopList sStops = new StopList();
    private static final List<VehicleRoutingProfile> sProfiles = new ArrayList<>();
    private static VehicleRoutingProfile sActiveProfile;

    public static boolean isCopilotReadyToAddStops() {
        return CopilotMgr.isActive();
    }

    public static synchronized void removeAllStops() {
        sStops.clear();
    }

    public static synchronized void addStops(RouteEnums.AddStopPurpose purpose, StopList stops,
                                             RouteEnums.RoutePreviewMode previewMode) {
        sStops.clear();
        sStops.addAll(stops);
    }

    public static synchronized StopList getStopList() {
        StopList copy = new StopList();
        copy.addAll(sStops);
        return copy;
    }

    /** Reports the result on a worker thread, never on the main looper. */
    public static void calculateRoute() {
        final StopList stops = getStopList();
        new Thread(() -> {
            for (RouteListener listener : RouteListener.sListeners) {
                if (stops.isEmpty()) {
                    listener.onFailedRouteCalculation(0, null, RouteEnums.RouteCalculationError.NO_STOPS);
                } else {
                    listener.onCompleteRouteCalculation();
                }
            }
        }).start();
    }

    public static List<Leg> getRouteLegs(boolean unused) {
        StopList stops = getStopList();
        List<Leg> legs = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            double miles = distanceMiles(stops.get(i - 1), stops.get(i));
            legs.add(new Leg(miles, miles / AVERAGE_SPEED_MPH * 60.0));
        }
        return legs;
    }

    public static synchronized void addVehicleRoutingProfile(VehicleRoutingProfile profile, boolean overwrite) {
        sProfiles.removeIf(p -> p.getName().equals(profile.getName()));
        sProfiles.add(profile);
    }

    public static synchronized void setActiveVehicleRoutingProfile(VehicleRoutingProfile profile) {
        addVehicleRoutingProfile(profile, true);
        sActiveProfile = profile;
    }

    private static double distanceMiles(Stop from, Stop to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }
}
