/*
 * Handles network settings in two stores: the SSID token is read from the omnitracs INI, while
 * Wi-Fi-only, the hotspot token and cellular data use are pushed to CopilotMgr. Each setter first
 * checks CopilotMgr.isActive(). When it is not active, the setter only logs a warning, and the
 * value is neither stored nor retried later. Checked CopilotMgr errors are caught and logged, not
 * thrown.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.elrorio.cpik.ConfigurationSetting;
import com.elrorio.cpik.CopilotException;
import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import com.dalsaza.milesahead.navigator.utils.Logger;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Repository for Network settings.
 */
@dagger.Module
public class NetworkRepository {
    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = "Navigator::NetworkRepository";

    private static final String INI_SECTION_NETWORK_MANAGER = "NetworkManager";
    private static final String INI_KEY_SSID_TOKEN = "SsidToken";

    /**
     * Only getSSIDToken reads this INI, and no method here writes to it.
     */
    private final IniFileAccess omnitracsIni;

    @Inject
    public NetworkRepository(@Named("omnitracsIni") IniFileAccess omnitracsIni) {
        this.omnitracsIni = omnitracsIni;
    }

    /**
     * The Network SSID Token
     *
     * @return The SSID Token (string)
     */
    public String getSSIDToken() {
        return omnitracsIni.get(INI_SECTION_NETWORK_MANAGER, INI_KEY_SSID_TOKEN);
    }

    /**
     * Set whether only Wifi connections are allowed
     *
     * @param isWifiOnly   Indicates whether only Wifi connections are allowed
     */
    public void setIsWifiOnly(boolean isWifiOnly) {
        if (CopilotMgr.isActive()) {
            try {
                // The current value is read first so that the setting is written only when it
                // differs; when it matches, only a debug line is logged.
                boolean currentWifiOnly = CopilotMgr.getConfigurationSetting("WiFiOnly").getBooleanValue();

                if (isWifiOnly != currentWifiOnly) {
                    CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("WiFiOnly", isWifiOnly));
                    Logger.d(TAG, "Copilot IsWifiOnly: " + isWifiOnly);
                } else {
                    Logger.d(TAG, "Copilot IsWifiOnly: " + currentWifiOnly);
                }
            } catch (ConfigurationSetting.ConfigurationException e) {
                // A ConfigurationException from any call in the try lands here, so a failed write
                // is logged with the same "Could not get" wording as a failed read.
                Logger.w(TAG, "Could not get IsWifiOnly setting because " + e.getMessage());
            }

        } else {
            Logger.w(TAG, "Tried to set WiFiOnly but CoPilotMgr is not active.");
        }
    }

    /**
     * Set the Device Wifi Hotspot Token
     *
     * @param wifiHotspotToken  The hotspot token
     */
    public void setWifiHotspotToken(String wifiHotspotToken) {
        if (CopilotMgr.isActive()) {
            try {
                String currentWifiHotspotToken = CopilotMgr.getConfigurationSetting("WifiHotSpotToken").getStringValue();

                // When the tokens differ, the new one is written; the log lines say only whether
                // the token changed, never its value.
                if (!currentWifiHotspotToken.equals(wifiHotspotToken)) {
                    CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("WifiHotSpotToken", wifiHotspotToken));
                    Logger.d(TAG, "Copilot WifiHotSpotToken updated");
                } else {
                    Logger.d(TAG, "Copilot WifiHotSpotToken unchanged");
                }
            } catch (ConfigurationSetting.ConfigurationException e) {
                Logger.w(TAG, "Could not get WifiHotspotToken setting because " + e.getMessage());
            }
        } else {
            Logger.w(TAG, "Tried to set WiFi Hotspot Token but CoPilotMgr is not active.");
        }
    }

    /**
     * Set whether cellular data is allowed
     *
     * @param isAllowCellularData  Indicates whether cellular data is allowed
     */
    public void setAllowCellularData(boolean isAllowCellularData) {
        if (CopilotMgr.isActive()) {
            try {
                // Global cellular use is switched on when off and is never switched off here.
                // Passing false therefore still leaves it on, while turning off map downloads,
                // feedback and system files below.
                if (!CopilotMgr.isAllowingCellularDataForGlobalUsage()) {
                    CopilotMgr.allowCellularDataForGlobalUsage(true);
                }
                CopilotMgr.allowCellularDataForMapDownloads(isAllowCellularData);
                CopilotMgr.allowCellularDataForFeedback(isAllowCellularData);
                CopilotMgr.allowCellularDataForSystemFiles(isAllowCellularData);
                Logger.i(TAG, "allowCellularData: " + isAllowCellularData);
            } catch (CopilotException e) {
                // If one call throws, the calls before it have already taken effect and the ones
                // after it are skipped.
                Logger.w(TAG, "Could not change cellular data configuration because: " + e.getMessage());
            }
        } else {
            Logger.w(TAG, "Tried to set allow cellular data but CoPilotMgr is not active.");
        }
    }
}
