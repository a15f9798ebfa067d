/*
 * Holds one callback event: an action string, two flags, an optional extra, a stop id and name,
 * and a CopilotStatus. It crosses processes as a Parcelable whose seven fields are written and
 * read in one fixed order. readFromParcel is private, so unlike ApiResult this class gives
 * subclasses no hook for adding fields.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event sent to the registered INavigatorServiceCallback clients.
 */
public class CallbackResult implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<CallbackResult> CREATOR = new Parcelable.Creator<CallbackResult>() {
        @Override
        public CallbackResult createFromParcel(Parcel in) {
            // Rebuilds through the protected constructor; the Parcel must be positioned at the
            // start of this object's data.
            return new CallbackResult(in);
        }

        @Override
        public CallbackResult[] newArray(int size) {
            return new CallbackResult[size];
        }
    };

    // endregion

    // region Fields
    private String action;
    private boolean activityFinished;
    private boolean destination;
    private String extra;
    private String stopId;
    private String stopName;
    private CopilotStatus copilotStatus;
    // endregion

    // region Constructors

    public CallbackResult() {
    }

    protected CallbackResult(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isActivityFinished() {
        return activityFinished;
    }

    public void setActivityFinished(boolean activityFinished) {
        this.activityFinished = activityFinished;
    }

    public boolean isDestination() {
        return destination;
    }

    public void setDestination(boolean destination) {
        this.destination = destination;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public CopilotStatus getCopilotStatus() {
        return copilotStatus;
    }

    public void setCopilotStatus(CopilotStatus copilotStatus) {
        this.copilotStatus = copilotStatus;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        this.action = in.readString();
        // Booleans travel as ints. For example, activityFinished true and destination false are
        // written as 1 then 0 and read back unchanged, while any other stored value reads as
        // false.
        this.activityFinished = (in.readInt() == 1);
        this.destination = (in.readInt() == 1);
        this.extra = in.readString();
        this.stopId = in.readString();
        this.stopName = in.readString();
        // Read last because it is written last; a null status survives the round trip through the
        // typed-object marker.
        this.copilotStatus = in.readTypedObject(CopilotStatus.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset text fields come back null.
        dest.writeString(this.action);
        dest.writeInt(this.activityFinished ? 1 : 0);
        dest.writeInt(this.destination ? 1 : 0);
        dest.writeString(this.extra);
        dest.writeString(this.stopId);
        dest.writeString(this.stopName);
        // Adding a field means inserting it at the same position here and in readFromParcel. Every
        // process exchanging this class must use the same layout.
        dest.writeTypedObject(this.copilotStatus, flags);
    }

    // endregion
}
