/*
 * Holds a driver's customer and equipment identifiers, map-download and routing flags, entity keys
 * and error details as received in JSON, and carries them between Android components as a
 * Parcelable. Gson maps each field by its serialized key, and Lombok supplies getters and setters
 * whose names drop the m prefix. writeToParcel and readFromParcel must keep exactly the same field
 * order, since a Parcel holds values by position, not by name.
 */
package com.dalsaza.milesahead.navigator.repositories.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(prefix = "m")
public class DriverAttributes implements android.os.Parcelable {

	@Getter @Expose @SerializedName("CustomerIdentifier") private String mCustomerId;
	@Getter @Expose @SerializedName("EquipmentIdentifer") private String mEquipmentId;
	@Getter @Expose @SerializedName("IsCoPilotAppEnabled") private boolean mIsCopilotAppEnabled;
	@Getter @Expose @SerializedName("IsCoPilotTerrestrialMapDownloadEnabled") private boolean mIsCoPilotTerrestrialMapDownloadEnabled;
	@Getter @Expose @SerializedName("IsCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled") private boolean mIsCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled;
	@Getter @Expose @SerializedName("IsCoPilotAllowAutomaticMapUpgradesEnabled") private boolean mIsCoPilotAllowAutomaticMapUpgradesEnabled;
	@Getter @Expose @SerializedName("CoPilotUSACANMapDataRegions") private String mCoPilotUSACANMapDataRegions;
	@Getter @Expose @SerializedName("CoPilotUseAssignedOT1RoutingProfile") private boolean mCoPilotUseAssignedOT1RoutingProfile;
	@Getter @Expose @SerializedName("RegionEntityKey") private Long mRegionEntityKey;
	@Getter @Expose @SerializedName("BusinessUnitEntityKey") private Long mBusinessUnitEntityKey;
	@Getter @Expose @SerializedName("ErrorCodeAsString") private String mErrorCodeAsString;
	@Getter @Expose @SerializedName("ErrorMessage") private String mErrorMessage;
	@Getter @Expose @SerializedName("ErrorCode") private int mErrorCode;
	@Getter @Expose @SerializedName("Resend") private boolean mResend;
	@Getter @Expose @SerializedName("CoPilotArrivedStopDistHundredths") private int mCoPilotArrivedStopDistHundredths;


    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel hands the Parcel
     * to the Parcel constructor, and newArray returns an array of the requested size holding only
     * nulls.
     */
    public static final Parcelable.Creator<DriverAttributes> CREATOR = new Parcelable.Creator<DriverAttributes>() {
        @Override
        public DriverAttributes createFromParcel( Parcel in ) {
            return new DriverAttributes( in );
        }

        @Override
        public DriverAttributes[] newArray( int size ) {
            return new DriverAttributes[size];
        }

    };

    /**
     * Leaves strings and keys null, flags false and numbers zero until setters fill them.
     */
    public DriverAttributes() {

    }

    public DriverAttributes( Parcel in ) {
        readFromParcel( in );
    }
    



 	/**
 	 * Reads the fields back in the order writeToParcel wrote them, and each boolean comes back
 	 * true only when its stored int is 1. Adding, removing or reordering a field on one side alone
 	 * shifts every later read.
 	 */
 	private void readFromParcel(Parcel in) {
    	this.mCustomerId = in.readString();
    	this.mEquipmentId = in.readString();    	
    	this.mIsCopilotAppEnabled = in.readInt() == 1;
    	this.mIsCoPilotTerrestrialMapDownloadEnabled = in.readInt() == 1;
    	this.mIsCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled = in.readInt() == 1;
    	this.mIsCoPilotAllowAutomaticMapUpgradesEnabled = in.readInt() == 1;
    	this.mCoPilotUSACANMapDataRegions = in.readString();
    	this.mCoPilotUseAssignedOT1RoutingProfile = in.readInt() == 1;
    	// readValue gives back each entity key as written, so a key left null stays null.
    	this.mRegionEntityKey = (Long) in.readValue(Long.class.getClassLoader());
    	this.mBusinessUnitEntityKey = (Long) in.readValue(Long.class.getClassLoader());
    	this.mErrorCodeAsString = in.readString();
    	this.mErrorMessage = in.readString();
    	this.mErrorCode = in.readInt();
    	this.mResend = in.readInt() == 1;
    	this.mCoPilotArrivedStopDistHundredths = in.readInt();
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(this.mCustomerId);
    	dest.writeString(this.mEquipmentId);
    	// Each boolean is written as an int, 1 or 0, to match the == 1 checks on the read side.
    	dest.writeInt(this.mIsCopilotAppEnabled ? 1 : 0);    	
    	dest.writeInt(this.mIsCoPilotTerrestrialMapDownloadEnabled ? 1 : 0);    	
    	dest.writeInt(this.mIsCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled ? 1 : 0);    	
    	dest.writeInt(this.mIsCoPilotAllowAutomaticMapUpgradesEnabled ? 1 : 0); 
    	dest.writeString(this.mCoPilotUSACANMapDataRegions);
    	dest.writeInt(this.mCoPilotUseAssignedOT1RoutingProfile ? 1 : 0); 
    	// writeValue writes a type tag ahead of the Long, which lets a null key be written; an
    	// unboxing writeLong would throw on null.
    	dest.writeValue(this.mRegionEntityKey);
    	dest.writeValue(this.mBusinessUnitEntityKey);
    	dest.writeString(this.mErrorCodeAsString);
    	dest.writeString(this.mErrorMessage);
    	dest.writeInt(this.mErrorCode);
    	dest.writeInt(this.mResend ? 1 : 0); 
    	// For example, an object with errorCode 5 and resend true writes 5 then 1, and
    	// readFromParcel turns them back into 5 and true.
    	dest.writeInt(this.mCoPilotArrivedStopDistHundredths);

    }


    @Override
    public String toString() {
        // Prints every field but not in parcel order, so it is no guide to the parcel layout.
        return "DriverAttributes { customerId= " + this.mCustomerId + ", equipmentId= " + this.mEquipmentId
                + ", isCopilotAppEnabled= " + this.mIsCopilotAppEnabled + ", isCoPilotTerrestrialMapDownloadEnabled= "
                + this.mIsCoPilotTerrestrialMapDownloadEnabled + ", isCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled= "
                + this.mIsCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled
                + ", isCoPilotAllowAutomaticMapUpgradesEnabled= " + this.mIsCoPilotAllowAutomaticMapUpgradesEnabled
                + ", coPilotUSACANMapDataRegions= " + this.mCoPilotUSACANMapDataRegions
                + ", coPilotUseAssignedOT1RoutingProfile= " + this.mCoPilotUseAssignedOT1RoutingProfile
                + ", coPilotArrivedStopDistHundredths= " + this.mCoPilotArrivedStopDistHundredths + ", regionEntityKey= "
                + this.mRegionEntityKey + ", businessUnitEntityKey= " + this.mBusinessUnitEntityKey + ", errorCodeAsString= "
                + this.mErrorCodeAsString + ", errorMessage= " + this.mErrorMessage + ", errorCode= " + this.mErrorCode
                + ", resend= " + this.mResend + " }";
    }
}
