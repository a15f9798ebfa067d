/*
 * Bundles ten settings: identifiers for app, device and tenant; flags for copilot and for
 * terrestrial, telematics and automatic-upgrade map downloads; a map data region string; a
 * routing-profile flag; and an arrival distance value. It travels as a Parcelable in one fixed
 * field order. Every getter and setter touches only its own field, with no checks.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Initialization settings given by an integration app or built from driver attributes.
 */
public class CopilotIntegrationConfig implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<CopilotIntegrationConfig> CREATOR = new Parcelable.Creator<CopilotIntegrationConfig>() {
        @Override
        public CopilotIntegrationConfig createFromParcel(Parcel in) {
            // Always produces the base class, reading from the Parcel's current position; there is
            // no version marker to detect a different layout.
            return new CopilotIntegrationConfig(in);
        }

        @Override
        public CopilotIntegrationConfig[] newArray(int size) {
            return new CopilotIntegrationConfig[size];
        }
    };

    // endregion

    // region Fields
    private String appName;
    private String deviceId;
    private String tenantId;
    private boolean copilotEnabled;
    private boolean terrestrialMapDownloadEnabled;
    private boolean telematicsMapDownloadEnabled;
    private boolean allowAutomaticMapUpgradesEnabled;
    private String copilotUSACANMapDataRegions;
    private boolean useOT1RoutingProfile;
    /**
     * Sent as a raw int: a value of 25 is written as 25 and read back as 25, with no scaling
     * anywhere in this class.
     */
    private int arrivedStopDistHundredths;
    // endregion

    // region Constructors

    public CopilotIntegrationConfig() {
    }

    protected CopilotIntegrationConfig(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public String getDeviceId() {
        return deviceId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public boolean isCopilotEnabled() {
        return copilotEnabled;
    }

    public boolean isTerrestrialMapDownloadEnabled() {
        return terrestrialMapDownloadEnabled;
    }

    public boolean isTelematicsMapDownloadEnabled() {
        return telematicsMapDownloadEnabled;
    }

    public boolean isAllowAutomaticMapUpgradesEnabled() {
        return allowAutomaticMapUpgradesEnabled;
    }

    public String getCopilotUSACANMapDataRegions() {
        return copilotUSACANMapDataRegions;
    }

    /**
     * Named without the is prefix, unlike the other boolean getters.
     */
    public boolean useOT1RoutingProfile() {
        return useOT1RoutingProfile;
    }

    public int getArrivedStopDistHundredths() {
        return arrivedStopDistHundredths;
    }

    /**
     * appName has a setter and travels in the Parcel, but this class exposes no getter for it.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setCopilotEnabled(boolean copilotEnabled) {
        this.copilotEnabled = copilotEnabled;
    }

    public void setTerrestrialMapDownloadEnabled(boolean terrestrialMapDownloadEnabled) {
        this.terrestrialMapDownloadEnabled = terrestrialMapDownloadEnabled;
    }

    public void setTelematicsMapDownloadEnabled(boolean telematicsMapDownloadEnabled) {
        this.telematicsMapDownloadEnabled = telematicsMapDownloadEnabled;
    }

    public void setAllowAutomaticMapUpgradesEnabled(boolean allowAutomaticMapUpgradesEnabled) {
        this.allowAutomaticMapUpgradesEnabled = allowAutomaticMapUpgradesEnabled;
    }

    public void setCopilotUSACANMapDataRegions(String copilotUSACANMapDataRegions) {
        this.copilotUSACANMapDataRegions = copilotUSACANMapDataRegions;
    }

    public void setUseOT1RoutingProfile(boolean useOT1RoutingProfile) {
        this.useOT1RoutingProfile = useOT1RoutingProfile;
    }

    public void setArrivedStopDistHundredths(int arrivedStopDistHundredths) {
        this.arrivedStopDistHundredths = arrivedStopDistHundredths;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        // Zero, since nothing written here is a file descriptor.
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    private void readFromParcel(Parcel in) {
        // The three strings come first, matching the first three writes; a null string written
        // here is read back as null.
        this.appName = in.readString();
        this.deviceId = in.readString();
        this.tenantId = in.readString();
        // Each flag is 1 for true and 0 for false. For example, copilotEnabled true with all three
        // map flags false arrives as 1, 0, 0, 0 and decodes to true, false, false, false.
        this.copilotEnabled = (in.readInt() == 1);
        this.terrestrialMapDownloadEnabled = (in.readInt() == 1);
        this.telematicsMapDownloadEnabled = (in.readInt() == 1);
        this.allowAutomaticMapUpgradesEnabled = (in.readInt() == 1);
        // The region string sits between the map flags and the routing flag, so moving it in only
        // one method shifts every later read.
        this.copilotUSACANMapDataRegions = in.readString();
        this.useOT1RoutingProfile = (in.readInt() == 1);
        // Read last, matching the final write; it is copied as is, so negative values also cross
        // unchanged.
        this.arrivedStopDistHundredths = in.readInt();
    }

    /**
     * The layout is 3 strings, 4 ints, 1 string, then 2 ints. A sender and receiver built with
     * different field orders would mismatch silently, because nothing in the Parcel names the
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.deviceId);
        dest.writeString(this.tenantId);
        dest.writeInt(this.copilotEnabled ? 1 : 0);
        dest.writeInt(this.terrestrialMapDownloadEnabled ? 1 : 0);
        dest.writeInt(this.telematicsMapDownloadEnabled ? 1 : 0);
        dest.writeInt(this.allowAutomaticMapUpgradesEnabled ? 1 : 0);
        dest.writeString(this.copilotUSACANMapDataRegions);
        dest.writeInt(this.useOT1RoutingProfile ? 1 : 0);
        dest.writeInt(this.arrivedStopDistHundredths);
    }

    // endregion
}
