/*
 * Holds the settings for a standalone navigator setup (region key, integration config, fleet
 * portal config and routing profile) and carries them between Android components as a Parcelable.
 * writeToParcel and readFromParcel must use the same field order: one long, then three objects
 * written with writeValue and read back with this class's loader. CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.dalsaza.milesahead.navigator.viewmodels.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsaza.milesahead.navigator.services.models.CopilotIntegrationConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;

public class CopilotStandaloneConfig implements Parcelable {

    /**
     * Stored as a boxed Long but written to and read from the parcel as a primitive long, first in
     * the field order.
     */
    private Long regionEntityKey;
    private CopilotIntegrationConfig configuration;
    private FleetPortalConfig fleetPortalConfig;
    private RoutingProfile routingProfile;

    public CopilotStandaloneConfig() {
    }

    /**
     * Used by CREATOR. Fields are read back by position, so the parcel must have been written by
     * writeToParcel.
     */
    public CopilotStandaloneConfig(Parcel in) {
        readFromParcel(in);
    }

    public Long getRegionEntityKey() {
        return regionEntityKey;
    }

    public void setRegionEntityKey(final Long regionEntityKey) {
        this.regionEntityKey = regionEntityKey;
    }

    public CopilotIntegrationConfig getConfiguration() {
        return configuration;
    }

    public void setConfiguration(CopilotIntegrationConfig configuration) {
        this.configuration = configuration;
    }

    public FleetPortalConfig getFleetPortalConfig() {
        return fleetPortalConfig;
    }

    public void setFleetPortalConfig(FleetPortalConfig fleetPortalConfig) {
        this.fleetPortalConfig = fleetPortalConfig;
    }

    public RoutingProfile getRoutingProfile() {
        return routingProfile;
    }

    public void setRoutingProfile(RoutingProfile routingProfile) {
        this.routingProfile = routingProfile;
    }

    private void readFromParcel(Parcel in) {
        // readValue needs a class loader that can see the three custom config types. Otherwise it
        // cannot rebuild them.
        ClassLoader loader = this.getClass().getClassLoader();

        // Reads in the exact order that writeToParcel writes: the long, the integration config,
        // the fleet portal config, then the routing profile. Reordering either side shifts every
        // field after the change.
        regionEntityKey = in.readLong();
        configuration = (CopilotIntegrationConfig) in.readValue(loader);
        fleetPortalConfig = (FleetPortalConfig) in.readValue(loader);
        routingProfile = (RoutingProfile) in.readValue(loader);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(regionEntityKey);
        // writeValue records a type tag with each object so that readValue can rebuild it. Each
        // config type must therefore be a kind that Parcel can write, such as Parcelable or
        // Serializable.
        dest.writeValue(configuration);
        dest.writeValue(fleetPortalConfig);
        dest.writeValue(routingProfile);
    }

    public static final Parcelable.Creator<CopilotStandaloneConfig> CREATOR = new Parcelable.Creator<CopilotStandaloneConfig>() {
        @Override
        public CopilotStandaloneConfig createFromParcel(Parcel in) {
            return new CopilotStandaloneConfig(in);
        }

        @Override
        public CopilotStandaloneConfig[] newArray(int size) {
            return new CopilotStandaloneConfig[size];
        }
    };

    @Override
    public String toString() {
        // Prints the three config objects only; the region key is not included.
        StringBuilder sb = new StringBuilder();

        sb.append("CopilotStandaloneConfig { ")
                .append("configuration")
                .append("= ").append(configuration).append(", ")
                .append("fleetPortalConfig")
                .append("= ").append(fleetPortalConfig).append(", ")
                .append("routingProfile")
                .append("= ").append(routingProfile)
                .append(" }");

        return sb.toString();
    }
}
