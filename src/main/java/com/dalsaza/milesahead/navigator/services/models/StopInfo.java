/*
 * Describes one stop and carries it as a Parcel, and toString prints every field on one line for
 * logs. Lat and lon are boxed Doubles so that a missing coordinate stays null. writeValue puts a
 * type tag before each value, which lets readValue return either null or the exact Double. The
 * other fields are strings, except destination, a boolean sent as 1 or 0, and readFromParcel takes
 * them in the sequence writeToParcel writes.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stop sent by a client. Lat/lon may be null; the stop is then geocoded from city and state.
 */
public class StopInfo implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<StopInfo> CREATOR = new Parcelable.Creator<StopInfo>() {
        @Override
        public StopInfo createFromParcel(Parcel in) {
            return new StopInfo(in);
        }

        @Override
        public StopInfo[] newArray(int size) {
            return new StopInfo[size];
        }
    };

    // endregion

    // region Fields
    private String stopId;
    private String stopName;
    /**
     * Null means no coordinate. This is distinct from 0.0, which is a real point on the equator or
     * the prime meridian.
     */
    private Double lat;
    private Double lon;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String county;
    /**
     * Stored as given; nothing here keeps it true on only one StopInfo of a list.
     */
    private boolean destination;
    // endregion

    // region Constructors

    public StopInfo() {
    }

    protected StopInfo(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public String getStopId() {
        return stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCounty() {
        return county;
    }

    public boolean isDestination() {
        return destination;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDestination(boolean destination) {
        this.destination = destination;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        this.stopId = in.readString();
        this.stopName = in.readString();
        // readValue reads the type tag that writeValue wrote, so a null written for a missing
        // coordinate comes back as null and the cast passes.
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
        this.address = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zip = in.readString();
        this.county = in.readString();
        this.destination = (in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stopId);
        dest.writeString(this.stopName);
        // writeValue is used instead of writeDouble because writeDouble takes a primitive, and
        // unboxing a null Double for it would throw.
        dest.writeValue(this.lat);
        dest.writeValue(this.lon);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zip);
        dest.writeString(this.county);
        dest.writeInt(this.destination ? 1 : 0);
    }

    // endregion

    @Override
    public String toString() {
        // Null fields print as the word null; for example, a stop without coordinates shows lat=
        // null, lon= null.
        return "StopInfo { stopId= " + stopId + ", stopName= " + stopName + ", lat= " + lat + ", lon= " + lon
                + ", address= " + address + ", city= " + city + ", state= " + state + ", zip= " + zip
                + ", county= " + county + ", destination= " + destination + " }";
    }
}
