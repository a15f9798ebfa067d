/*
 * Carries a customer identifier, an equipment identifier and an optional region key, mapped to
 * JSON by Gson and passed between Android components as a Parcelable. Lombok generates only
 * getters, named without the m prefix, so the three values are set in the constructor or restored
 * from a Parcel and not changed afterwards.
 */
package com.dalsaza.milesahead.navigator.repositories.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.experimental.Accessors;

@Accessors(prefix = "m")
public class EquipmentInfo implements android.os.Parcelable {

	@Getter @Expose @SerializedName("CustomerId") private String mCustomerId;
	@Getter @Expose @SerializedName("EquipmentId") private String mEquipmentId;
	@Getter @Expose @SerializedName("RegionEntityKey") private Long mRegionEntityKey;


    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Parcelable.Creator<EquipmentInfo> CREATOR = new Parcelable.Creator<EquipmentInfo>() {
        @Override
        public EquipmentInfo createFromParcel( Parcel in ) {
            return new EquipmentInfo( in );
        }

        @Override
        public EquipmentInfo[] newArray( int size ) {
            return new EquipmentInfo[size];
        }

    };

    /**
     * regionEntityKey is a boxed Long, so it may be null.
     */
    public EquipmentInfo( String customerId, String equipmentId, Long regionEntityKey ) {

        this.mCustomerId = customerId;
        this.mEquipmentId = equipmentId;
        this.mRegionEntityKey = regionEntityKey;
    }
    
    public EquipmentInfo( Parcel in ) {
        readFromParcel( in );
    }



 	/**
 	 * Must match writeToParcel: two strings, then the region key as a tagged value.
 	 */
 	private void readFromParcel(Parcel in) {
    	this.mCustomerId = in.readString();
    	this.mEquipmentId = in.readString();
    	// readValue gives back the key as written, so a null key stays null.
    	this.mRegionEntityKey = (Long) in.readValue(Long.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(this.mCustomerId);
    	dest.writeString(this.mEquipmentId);
    	// writeValue accepts a null key, where an unboxing writeLong would throw.
    	dest.writeValue(this.mRegionEntityKey);
    }


    @Override
    public String toString() {
        return "EquipmentInfo { customerId= " + this.mCustomerId + ", equipmentId= " + this.mEquipmentId
                + ", regionEntityKey= " + this.mRegionEntityKey + " }";
    }
}
