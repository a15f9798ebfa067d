/*
 * Holds a truck routing profile and carries it as a Parcel. writeToParcel sends five strings, then
 * seven ints, then three booleans as 1 or 0, and readFromParcel takes the same fifteen values back
 * in that sequence. A Parcel has no field names, so a single mismatch shifts every value after it.
 * The getters and setters only store and return values. Nothing checks ranges or units, so a zero
 * or negative length is kept as given and parcelled as is.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Truck routing profile. Enum settings hold SDK constant names; lengths are in inches,
 * weights in pounds, the governor speed limit in MPH and the elevation in feet.
 */
public class RoutingProfile implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<RoutingProfile> CREATOR = new Parcelable.Creator<RoutingProfile>() {
        @Override
        public RoutingProfile createFromParcel(Parcel in) {
            return new RoutingProfile(in);
        }

        @Override
        public RoutingProfile[] newArray(int size) {
            return new RoutingProfile[size];
        }
    };

    // endregion

    // region Fields
    private String vehicleType;
    private String routingType;
    private String tollRoadUsage;
    private String hazmatType;
    private String displayRoadRestrictionOnMap;
    /**
     * Lengths are whole inches. For example, a 53 ft truck is set as 53 * 12 = 636, and any
     * fraction of an inch is lost.
     */
    private int truckLength;
    private int truckHeight;
    private int truckWidth;
    /**
     * Weights are whole pounds; for example, an 80,000 lb truck is stored as 80000.
     */
    private int truckWeight;
    private int truckMaxWeightPerAxle;
    private int governorSpeedLimit;
    private int elevationDiscouragedAbove;
    /**
     * With the no-arg constructor these booleans start false, the ints start at 0 and the strings
     * start null, until a setter runs.
     */
    private boolean avoidFerries;
    private boolean internationalBordersOpen;
    private boolean favorStateAndNationalNetwork;
    // endregion

    // region Constructors

    public RoutingProfile() {
    }

    /**
     * CREATOR calls this to rebuild a profile, and every field then comes from the Parcel instead
     * of keeping its default.
     */
    protected RoutingProfile(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public String getVehicleType() {
        return vehicleType;
    }

    public String getRoutingType() {
        return routingType;
    }

    public String getTollRoadUsage() {
        return tollRoadUsage;
    }

    public String getHazmatType() {
        return hazmatType;
    }

    public String getDisplayRoadRestrictionOnMap() {
        return displayRoadRestrictionOnMap;
    }

    public int getTruckLength() {
        return truckLength;
    }

    public int getTruckHeight() {
        return truckHeight;
    }

    public int getTruckWidth() {
        return truckWidth;
    }

    public int getTruckWeight() {
        return truckWeight;
    }

    public int getTruckMaxWeightPerAxle() {
        return truckMaxWeightPerAxle;
    }

    public int getGovernorSpeedLimit() {
        return governorSpeedLimit;
    }

    public int getElevationDiscouragedAbove() {
        return elevationDiscouragedAbove;
    }

    public boolean isAvoidFerries() {
        return avoidFerries;
    }

    public boolean isInternationalBordersOpen() {
        return internationalBordersOpen;
    }

    public boolean isFavorStateAndNationalNetwork() {
        return favorStateAndNationalNetwork;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setRoutingType(String routingType) {
        this.routingType = routingType;
    }

    public void setTollRoadUsage(String tollRoadUsage) {
        this.tollRoadUsage = tollRoadUsage;
    }

    public void setHazmatType(String hazmatType) {
        this.hazmatType = hazmatType;
    }

    public void setDisplayRoadRestrictionOnMap(String displayRoadRestrictionOnMap) {
        this.displayRoadRestrictionOnMap = displayRoadRestrictionOnMap;
    }

    public void setTruckLength(int truckLength) {
        this.truckLength = truckLength;
    }

    public void setTruckHeight(int truckHeight) {
        this.truckHeight = truckHeight;
    }

    public void setTruckWidth(int truckWidth) {
        this.truckWidth = truckWidth;
    }

    public void setTruckWeight(int truckWeight) {
        this.truckWeight = truckWeight;
    }

    public void setTruckMaxWeightPerAxle(int truckMaxWeightPerAxle) {
        this.truckMaxWeightPerAxle = truckMaxWeightPerAxle;
    }

    public void setGovernorSpeedLimit(int governorSpeedLimit) {
        this.governorSpeedLimit = governorSpeedLimit;
    }

    public void setElevationDiscouragedAbove(int elevationDiscouragedAbove) {
        this.elevationDiscouragedAbove = elevationDiscouragedAbove;
    }

    public void setAvoidFerries(boolean avoidFerries) {
        this.avoidFerries = avoidFerries;
    }

    public void setInternationalBordersOpen(boolean internationalBordersOpen) {
        this.internationalBordersOpen = internationalBordersOpen;
    }

    public void setFavorStateAndNationalNetwork(boolean favorStateAndNationalNetwork) {
        this.favorStateAndNationalNetwork = favorStateAndNationalNetwork;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        // Every read must match its write. If one string read is dropped, each later field takes
        // its neighbour's value; for example, truckLength would receive what was written as
        // truckHeight.
        this.vehicleType = in.readString();
        this.routingType = in.readString();
        this.tollRoadUsage = in.readString();
        this.hazmatType = in.readString();
        this.displayRoadRestrictionOnMap = in.readString();
        this.truckLength = in.readInt();
        this.truckHeight = in.readInt();
        this.truckWidth = in.readInt();
        this.truckWeight = in.readInt();
        this.truckMaxWeightPerAxle = in.readInt();
        this.governorSpeedLimit = in.readInt();
        this.elevationDiscouragedAbove = in.readInt();
        // Only an exact 1 reads back as true, which matches the 1 or 0 that writeToParcel writes.
        this.avoidFerries = (in.readInt() == 1);
        this.internationalBordersOpen = (in.readInt() == 1);
        this.favorStateAndNationalNetwork = (in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and booleans cannot be null, so only these five strings can carry null through the
        // Parcel.
        dest.writeString(this.vehicleType);
        dest.writeString(this.routingType);
        dest.writeString(this.tollRoadUsage);
        dest.writeString(this.hazmatType);
        dest.writeString(this.displayRoadRestrictionOnMap);
        dest.writeInt(this.truckLength);
        dest.writeInt(this.truckHeight);
        dest.writeInt(this.truckWidth);
        dest.writeInt(this.truckWeight);
        dest.writeInt(this.truckMaxWeightPerAxle);
        dest.writeInt(this.governorSpeedLimit);
        dest.writeInt(this.elevationDiscouragedAbove);
        dest.writeInt(this.avoidFerries ? 1 : 0);
        dest.writeInt(this.internationalBordersOpen ? 1 : 0);
        dest.writeInt(this.favorStateAndNationalNetwork ? 1 : 0);
    }

    // endregion
}
