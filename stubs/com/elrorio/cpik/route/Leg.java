// Stand-in for the SDK's Leg: distance in miles, time and traffic delay in minutes.
package com.elrorio.cpik.route;

public class Leg {
    private final double mDistance;
    private final double mTime;

    Leg(double distanceMiles, double timeMinutes) {
        mDistance = distanceMiles;
        mTime = timeMinutes;
    }

    public double getDistance() {
        return mDistance;
    }

    public double getTime() {
        return mTime;
    }

    public double getTrafficDelay() {
        return 0.0;
    }
}
