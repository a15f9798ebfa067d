/*
 * Carries two CoPilot flags as a Parcel. Each boolean travels as an int, 1 for true and 0 for
 * false. The Parcel constructor rebuilds the object by reading the two ints back in the same
 * sequence, active first and then readyToAddStops. A new field must go at the same position in
 * both writeToParcel and readFromParcel.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether CoPilot is active and whether it is ready to take stops.
 */
public class CopilotStatus implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<CopilotStatus> CREATOR = new Parcelable.Creator<CopilotStatus>() {
        @Override
        public CopilotStatus createFromParcel(Parcel in) {
            return new CopilotStatus(in);
        }

        @Override
        public CopilotStatus[] newArray(int size) {
            return new CopilotStatus[size];
        }
    };

    // endregion

    // region Fields
    private boolean active;
    private boolean readyToAddStops;
    // endregion

    // region Constructors

    public CopilotStatus() {
    }

    protected CopilotStatus(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public boolean isActive() {
        return active;
    }

    public boolean isReadyToAddStops() {
        return readyToAddStops;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setReadyToAddStops(boolean readyToAddStops) {
        this.readyToAddStops = readyToAddStops;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        // Any int other than 1 reads as false, so a stray value such as 2 gives false instead of
        // failing.
        this.active = (in.readInt() == 1);
        this.readyToAddStops = (in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.active ? 1 : 0);
        dest.writeInt(this.readyToAddStops ? 1 : 0);
    }

    // endregion
}
