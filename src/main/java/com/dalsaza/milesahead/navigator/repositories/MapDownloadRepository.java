package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Repository for Map Download INI settings.
 */
@dagger.Module
public class MapDownloadRepository {
    /**
     * Used when FrequencyUpgradeCheckInMins is missing from the MapDownload section of
     * omnitracsIni, so checks run every 15 minutes by default.
     */
    private static final int INI_DEF_FREQ_CHECK_IN_MINS = 15;

    private static final String INI_SECTION_MAP_DOWNLOAD = "MapDownload";
    private static final String INI_KEY_FREQ_UPGRADE_CHECK_IN_MINS = "FrequencyUpgradeCheckInMins";
    private static final String INI_KEY_IS_TERRESTRIAL_CONNECTION_ENABLED = "IsTerrestrialConnectionEnabled";
    private static final String INI_KEY_IS_TELEMATICS_CONNECTION_ENABLED = "IsTelematicsConnectionEnabled";
    private static final String INI_KEY_IS_ALLOW_MAP_UPGRADES_ENABLED = "IsAllowMapUpgradesEnabled";
    private static final String INI_KEY_COPILOT_USA_CAN_MAP_DATA_REGIONS = "CopilotUSACANMapDataRegions";
    private static final String INI_KEY_LAST_DOWNLOAD_GROUP_EXECUTED = "LastDownloadGroupExecuted";

    /**
     * Holds every value this class writes; save() persists only this file.
     */
    private final IniFileAccess localIni;
    /**
     * Only read here: it supplies the upgrade-check frequency and is never written or saved by
     * this class.
     */
    private final IniFileAccess omnitracsIni;

    /**
     * Instantiates a new Map Download Repository.
     *
     * @param localIni      The localIni
     * @param omnitracsIni  The omnitracsIni
     */
    @Inject
    public MapDownloadRepository(@Named("localIni") IniFileAccess localIni,
                                 @Named("omnitracsIni") IniFileAccess omnitracsIni) {
        this.localIni = localIni;
        this.omnitracsIni = omnitracsIni;
    }

    /**
     * The frequency in minutes the app will check for map data to download
     *
     * @return num of minutes (INI value or default 15 minutes)
     */
    public int getFrequencyUpgradeCheckInMins() {
        // This is the only key read from omnitracsIni; every other key here lives in localIni.
        return omnitracsIni.getInt(INI_SECTION_MAP_DOWNLOAD, INI_KEY_FREQ_UPGRADE_CHECK_IN_MINS, INI_DEF_FREQ_CHECK_IN_MINS);
    }

    /**
     * Whether the hardware is connected to a terrestrial source
     *
     * @return bool
     */
    public boolean isTerrestrialConnectionEnabled() {
        // A missing key reads as false, so no terrestrial connection is assumed until one is set.
        return localIni.getBool(INI_SECTION_MAP_DOWNLOAD, INI_KEY_IS_TERRESTRIAL_CONNECTION_ENABLED, false);
    }

    /**
     * Set whether the hardware is connected to a terrestrial source
     */
    public void setTerrestrialConnectionEnabled(boolean isTerrestrialConnectionEnabled) {
        localIni.setBool(INI_SECTION_MAP_DOWNLOAD, INI_KEY_IS_TERRESTRIAL_CONNECTION_ENABLED,
                isTerrestrialConnectionEnabled);
    }

    /**
     * Whether the hardware is connected to a telematics source
     *
     * @return bool
     */
    public boolean isTelematicsConnectionEnabled() {
        // A missing key reads as false, as with the terrestrial flag.
        return localIni.getBool(INI_SECTION_MAP_DOWNLOAD, INI_KEY_IS_TELEMATICS_CONNECTION_ENABLED, false);
    }

    /**
     * Set whether the hardware is connected to a telematics source
     */
    public void setTelematicsConnectionEnabled(boolean isTelematicsConnectionEnabled) {
        localIni.setBool(INI_SECTION_MAP_DOWNLOAD, INI_KEY_IS_TELEMATICS_CONNECTION_ENABLED,
                isTelematicsConnectionEnabled);
    }

    /**
     * Whether Map Upgrades are allowed
     *
     * @return bool
     */
    public boolean isAllowMapUpgradesEnabled()  {
        // Unlike the connection flags, a missing key reads as true, so upgrades stay allowed until
        // turned off.
        return localIni.getBool(INI_SECTION_MAP_DOWNLOAD, INI_KEY_IS_ALLOW_MAP_UPGRADES_ENABLED, true);
    }

    /**
     * Set whether Map Upgrades are allowed
     */
    public void setAllowAutomaticMapUpgradesEnabled(boolean isAllowAutomaticMapUpgradesEnabled) {
        // Writes the same key that isAllowMapUpgradesEnabled reads, even though the setter name
        // says "Automatic".
        localIni.setBool(INI_SECTION_MAP_DOWNLOAD, INI_KEY_IS_ALLOW_MAP_UPGRADES_ENABLED,
                isAllowAutomaticMapUpgradesEnabled);
    }

    /**
     * Map regions for installed car navigation maps
     *
     * @return string
     */
    public String getCopilotUsaCanMapDataRegions() {
        // No default is passed, so a missing key yields whatever IniFileAccess.get returns for it.
        return localIni.get(INI_SECTION_MAP_DOWNLOAD, INI_KEY_COPILOT_USA_CAN_MAP_DATA_REGIONS);
    }

    /**
     * Set the map regions for installed car navigation maps
     */
    public void setCopilotUsaCanMapDataRegions(String copilotUsaCanMapDataRegions) {
        localIni.set(INI_SECTION_MAP_DOWNLOAD, INI_KEY_COPILOT_USA_CAN_MAP_DATA_REGIONS,
                copilotUsaCanMapDataRegions);
    }

    /**
     * Returns the most recent name and download group
     *
     * @return string
     */
    public String getLastDownloadGroupExecuted() {
        return localIni.get(INI_SECTION_MAP_DOWNLOAD, INI_KEY_LAST_DOWNLOAD_GROUP_EXECUTED);
    }

    /**
     * Sets the most recent name and download group
     */
    public void setLastDownloadGroupExecuted(String lastDownloadGroupExecuted) {
        localIni.set(INI_SECTION_MAP_DOWNLOAD, INI_KEY_LAST_DOWNLOAD_GROUP_EXECUTED,
                lastDownloadGroupExecuted);
    }

    /**
     * Saves modified INI settings
     */
    public void save() {
        // Persists the localIni values changed by the setters above; omnitracsIni is not saved.
        localIni.save();
    }
}
