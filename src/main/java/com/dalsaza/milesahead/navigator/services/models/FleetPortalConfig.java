/*
 * Moves the truck id and the driver id as a Parcel. writeToParcel writes the two strings with the
 * truck id first, and the Parcel constructor reads them back in that sequence. Null ids survive
 * the round trip, because Parcel's writeString and readString carry null as well as text. Swapping
 * the two lines on only one side would quietly exchange the ids.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fleet portal ids: the truck (equipment) id and the driver id.
 */
public class FleetPortalConfig implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<FleetPortalConfig> CREATOR = new Parcelable.Creator<FleetPortalConfig>() {
        @Override
        public FleetPortalConfig createFromParcel(Parcel in) {
            return new FleetPortalConfig(in);
        }

        @Override
        public FleetPortalConfig[] newArray(int size) {
            return new FleetPortalConfig[size];
        }
    };

    // endregion

    // region Fields
    private String truckId;
    private String driverId;
    // endregion

    // region Constructors

    public FleetPortalConfig() {
    }

    protected FleetPortalConfig(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public String getTruckId() {
        return truckId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        this.truckId = in.readString();
        this.driverId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.truckId);
        dest.writeString(this.driverId);
    }

    // endregion
}
