/*
 * Carries three trip figures (minutes to the destination, minutes of traffic delay and miles to
 * the destination), which Gson fills from JSON keys of the same names because each field has
 * @Expose and @SerializedName. The object also travels between Android components as a Parcelable.
 * writeToParcel lets ApiResult write its part first and then appends the three doubles, and
 * readFromParcel reads them back in that same sequence, so the two methods must always change
 * together.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"SpellCheckingInspection", "unused", "WeakerAccess"})
public class DestinationDetailsResult extends ApiResult {

    // region Parcel Factory

    public static final Parcelable.Creator<DestinationDetailsResult> CREATOR = new Parcelable.Creator<DestinationDetailsResult>() {
        @Override
        public DestinationDetailsResult createFromParcel(Parcel in) {
            // Android calls this through CREATOR when it unmarshals a parcel, and it hands off to
            // the Parcel constructor below.
            return new DestinationDetailsResult(in);
        }

        @Override
        public DestinationDetailsResult[] newArray(int size) {
            return new DestinationDetailsResult[size];
        }
    };

    // endregion

    // region Fields
    @Expose
    @SerializedName("minutesToDestination")
    private double minutesToDestination;

    // Gson binds the JSON key minutesOfTrafficDelay to this field, and a response without that key
    // leaves it at 0.0.
    @Expose
    @SerializedName("minutesOfTrafficDelay")
    private double minutesOfTrafficDelay;

    @Expose
    @SerializedName("milesToDestination")
    private double milesToDestination;
    // endregion

    // region Constructors
    public DestinationDetailsResult() {
    }

    // Reading the parcel is left to the ApiResult constructor, and nothing in this constructor
    // reads the three trip doubles itself.
    protected DestinationDetailsResult(Parcel in) {
        super(in);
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

    @Override
    public void readFromParcel(Parcel in) {
        // The parent's data comes first in the parcel, so it must be read before the three
        // doubles, or the bytes would land in the wrong fields.
        super.readFromParcel(in);
        this.minutesToDestination = in.readDouble();
        this.minutesOfTrafficDelay = in.readDouble();
        this.milesToDestination = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // These are written after the parent's data in the order readFromParcel reads them:
        // minutes, then delay, then miles.
        parcel.writeDouble(this.minutesToDestination);
        parcel.writeDouble(this.minutesOfTrafficDelay);
        parcel.writeDouble(this.milesToDestination);
    }

}
