/*
 * Holds a client's copilot display settings: stop info text, whether to hide the stop side, GPS
 * logging, and units. It moves between processes as a Parcelable made of two strings around two
 * int-encoded flags.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Display settings sent by a client through INavigatorService.configureCopilot.
 */
public class CopilotConfig implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<CopilotConfig> CREATOR = new Parcelable.Creator<CopilotConfig>() {
        @Override
        public CopilotConfig createFromParcel(Parcel in) {
            // The new instance starts with Java defaults and then takes every value from the
            // Parcel.
            return new CopilotConfig(in);
        }

        @Override
        public CopilotConfig[] newArray(int size) {
            return new CopilotConfig[size];
        }
    };

    // endregion

    // region Fields
    private String displayStopInfo;
    private boolean hideStopSide;
    private boolean gpsLogging;
    private String unitsOfMeasure;
    // endregion

    // region Constructors

    public CopilotConfig() {
    }

    protected CopilotConfig(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public String getDisplayStopInfo() {
        return displayStopInfo;
    }

    /**
     * These boolean accessors drop the is prefix; callers use hideStopSide() and gpsLogging()
     * directly.
     */
    public boolean hideStopSide() {
        return hideStopSide;
    }

    public boolean gpsLogging() {
        return gpsLogging;
    }

    public void setDisplayStopInfo(String displayStopInfo) {
        this.displayStopInfo = displayStopInfo;
    }

    public void setHideStopSide(boolean hideStopSide) {
        this.hideStopSide = hideStopSide;
    }

    public void setGpsLogging(boolean gpsLogging) {
        this.gpsLogging = gpsLogging;
    }

    public String getUnitsOfMeasure() {
        return unitsOfMeasure;
    }

    public void setUnitsOfMeasure(String unitsOfMeasure) {
        this.unitsOfMeasure = unitsOfMeasure;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        this.displayStopInfo = in.readString();
        // 1 means true; any other int, including a stray value from a misaligned read, comes out
        // false instead of failing.
        this.hideStopSide = (in.readInt() == 1);
        this.gpsLogging = (in.readInt() == 1);
        this.unitsOfMeasure = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, int, int, string. readFromParcel must consume the same sequence,
        // or every later field is read from the wrong position.
        dest.writeString(this.displayStopInfo);
        dest.writeInt(this.hideStopSide ? 1 : 0);
        dest.writeInt(this.gpsLogging ? 1 : 0);
        // unitsOfMeasure is stored as free text with no validation here, and null passes through
        // unchanged.
        dest.writeString(this.unitsOfMeasure);
    }

    // endregion
}
