/*
 * Carries a worker identifier and a device identifier, read from or written to JSON by Gson under
 * the WorkerId and DeviceId keys. It is passed between Android components as a Parcelable whose
 * writer and reader both store the two strings in the same order.
 */
package com.dalsaza.milesahead.navigator.repositories.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class DriverInfo implements android.os.Parcelable {

	@Getter @Expose @SerializedName("WorkerId") private String workerId;
	@Getter @Expose @SerializedName("DeviceId") private String deviceId;


    public static final Parcelable.Creator<DriverInfo> CREATOR = new Parcelable.Creator<DriverInfo>() {
        @Override
        public DriverInfo createFromParcel( Parcel in ) {
            return new DriverInfo( in );
        }

        @Override
        public DriverInfo[] newArray( int size ) {
            return new DriverInfo[size];
        }

    };

    /**
     * No setters exist, so these values stay fixed after construction.
     */
    public DriverInfo( String workerId, String deviceId ) {
        this.workerId = workerId;
        this.deviceId = deviceId;
    }
    
    public DriverInfo( Parcel in ) {
        readFromParcel( in );
    }


 	/**
 	 * Reads workerId before deviceId, matching writeToParcel; changing the order on one side alone
 	 * would swap the two values.
 	 */
 	private void readFromParcel(Parcel in) {
    	this.workerId = in.readString();
    	this.deviceId = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(this.workerId);
    	dest.writeString(this.deviceId);
    }


    @Override
    public String toString() {
        return "DriverInfo { workerId=" + this.workerId + ", deviceId=" + this.deviceId + " }";
    }
}
