package com.elrorio.cpik;

import com.google.gson.annotations.SerializedName;

/**
 * Represents an Alert.
 */
public abstract class Alert
{
    /** An int representing the alert type.*/
    @SerializedName("type") protected int m_Type;
    /** Distance from current location.*/
    @SerializedName("distanceFromCurrentLocation") protected double m_dDistFromCur;
    /** Latitude.*/
    @SerializedName("latitude") protected double m_dLat;
    /** Longitude.*/
    @SerializedName("longitude") protected double m_dLon;
    /** Heading.*/
    @SerializedName("heading") protected long m_lHeading;

    /**
     * CTOR
     */
    protected Alert() {
    }

    /**
     * Gets distance from current location.
     * @return Distance from current location.
     */
    public double getDistanceFromCurrent() {
        return m_dDistFromCur;
    }

    /**
     * Gets a longitude.
     * @return The longitude.
     */
    public double getLon() {
        return m_dLon;
    }

    /**
     * Gets a latitude.
     * @return The latitude.
     */
    public double getLat() {
        return m_dLat;
    }

    /**
     * Gets the heading.
     * @return The heading.
     */
    public long getHeading() {
        return m_lHeading;
    }

    /**
     * Gets an int representing the alert type.
     * @return The alert type.
     */
    private int getType() {
        return m_Type;
    }

    /**
     * Generates a string describing this alert.
     * @return A string describing this alert.
     */
    @Override
    public String toString() {
        // Lists distance, position and heading but not the type. Every line, including the last,
        // ends with the platform separator.
        String fmt = new String();
        String NEW_LINE = System.getProperty("line.separator");
        fmt += "Distance from current positon: " + String.valueOf(getDistanceFromCurrent()) + NEW_LINE;
        fmt += "Longitude: " + String.valueOf(getLon()) + NEW_LINE;
        fmt += "Latitude: " + String.valueOf(getLat())  + NEW_LINE;
        fmt += "Heading: " + String.valueOf(getHeading()) + NEW_LINE;
        return fmt;
    }
}
