// Stand-in for the SDK's Coordinate: a latitude/longitude pair.
package com.elrorio.cpik;

public class Coordinate {
    private double mLatitude;
    private double mLongitude;

    public Coordinate() {
    }

    public Coordinate(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    @Override
    public String toString() {
        return "(" + mLatitude + ", " + mLongitude + ")";
    }
}
