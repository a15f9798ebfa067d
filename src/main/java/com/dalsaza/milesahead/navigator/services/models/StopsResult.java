/*
 * Holds the same three trip figures for a stops response (minutes and miles to the destination
 * plus minutes of traffic delay), which Gson binds to JSON keys of the same names. As a
 * Parcelable, ApiResult's data comes before the three doubles in the parcel, and readFromParcel
 * must mirror writeToParcel field for field.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"SpellCheckingInspection", "unused", "WeakerAccess"})
public class StopsResult extends ApiResult {

    // region Parcel Factory

    public static final Parcelable.Creator<StopsResult> CREATOR = new Parcelable.Creator<StopsResult>() {
        @Override
        public StopsResult createFromParcel(Parcel in) {
            // Android calls this through CREATOR to rebuild an instance from a parcel.
            return new StopsResult(in);
        }

        @Override
        public StopsResult[] newArray(int size) {
            return new StopsResult[size];
        }
    };

    // endregion

    // region Fields

    @Expose
    @SerializedName("minutesToDestination")
    private double minutesToDestination;

    // Gson binds the JSON key minutesOfTrafficDelay to this field, and a missing key leaves it at
    // 0.0.
    @Expose
    @SerializedName("minutesOfTrafficDelay")
    private double minutesOfTrafficDelay;

    @Expose
    @SerializedName("milesToDestination")
    private double milesToDestination;

    // endregion

    // region Constructors

    /**
     * Default constructor.
     */
    public StopsResult() {
    }

    // Rebuilds the object from a parcel made by writeToParcel by calling readFromParcel, which
    // restores both the ApiResult part and the three doubles.
    protected StopsResult(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public double getMinutesToDestination() {
        return minutesToDestination;
    }

    public void setMinutesToDestination(double minutesToDestination) {
        this.minutesToDestination = minutesToDestination;
    }

    public double getMinutesOfTrafficDelay() {
        return minutesOfTrafficDelay;
    }

    public void setMinutesOfTrafficDelay(double minutesOfTrafficDelay) {
        this.minutesOfTrafficDelay = minutesOfTrafficDelay;
    }

    public double getMilesToDestination() {
        return milesToDestination;
    }

    public void setMilesToDestination(double milesToDestination) {
        this.milesToDestination = milesToDestination;
    }

    // endregion

    // region Parcel Implementation

    @Override
    protected void readFromParcel(Parcel in) {
        // Parent data is read first because writeToParcel writes it first, and the doubles follow
        // in the order minutes, delay, miles.
        super.readFromParcel(in);
        this.minutesToDestination = in.readDouble();
        this.minutesOfTrafficDelay = in.readDouble();
        this.milesToDestination = in.readDouble();

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here sets the parcel layout that readFromParcel reads, so a new field has to
        // be added at the same position in both methods.
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(this.minutesToDestination);
        parcel.writeDouble(this.minutesOfTrafficDelay);
        parcel.writeDouble(this.milesToDestination);
    }

    // endregion

}
