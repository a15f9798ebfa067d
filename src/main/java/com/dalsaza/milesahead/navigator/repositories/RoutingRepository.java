package com.dalsaza.milesahead.navigator.repositories;

import com.elrorio.cpik.ConfigurationSetting;
import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import com.dalsaza.milesahead.navigator.utils.Logger;

import javax.inject.Named;

public class RoutingRepository {
    private static final String TAG = "Navigator::RoutingRepository";

    private static final String INI_SECTION_ROUTING = "Routing";
    private static final String INI_KEY_USE_OT1_ROUTING_PROFILE = "UseOT1RoutingProfile";
    /**
     * Distances are in hundredths of a mile, so a stored 5 means 0.05 mile.
     */
    private static final String INI_KEY_ARRIVED_STOP_DIST_HUNDREDTHS = "ArrivedStopDistHundredths";

    private final IniFileAccess localIni;

    public RoutingRepository(@Named("localIni") IniFileAccess localIni) {
        this.localIni = localIni;
    }

    /**
     * Whether to use the OT1 Routing Profile
     *
     * @return bool
     */
    public boolean getUseOT1RoutingProfile()  {
        // A missing key reads as true, so the OT1 profile is used by default.
        return localIni.getBool(INI_SECTION_ROUTING, INI_KEY_USE_OT1_ROUTING_PROFILE, true);
    }

    /**
     * Set whether to use the OT1 Routing Profile
     *
     * @param useOT1RoutingProfile  Indicates whether to use the OT1 Routing Profile
     */
    public void setUseOT1RoutingProfile(boolean useOT1RoutingProfile) {
        localIni.setBool(INI_SECTION_ROUTING, INI_KEY_USE_OT1_ROUTING_PROFILE, useOT1RoutingProfile);
    }

    /**
     * When we are considered to have arrived at a stop, in hundredths of a mile
     *
     * @return  The distance in 100ths of a mile.
     */
    public int getArrivedStopDistHundredths() {
        // The default of 5 is 0.05 mile, about 264 feet.
        return localIni.getInt(INI_SECTION_ROUTING, INI_KEY_ARRIVED_STOP_DIST_HUNDREDTHS, 5);
    }

    /**
     * Set the distance in 100ths of a mile when we are considered to have arrived at a stop.
     *
     * @param arrivedStopDistHundredths  Sets the distance in 100ths of a mile when we are
     *                                   considered to have arrived at a stop.
     */
    public void setArrivedStopDistHundredths(int arrivedStopDistHundredths) {
        // Changes the INI only; Copilot's own setting is not touched by this call.
        localIni.setInt(INI_SECTION_ROUTING, INI_KEY_ARRIVED_STOP_DIST_HUNDREDTHS, arrivedStopDistHundredths);
    }

    /**
     * Stores the distance in 100ths of a mile when we are considered to have arrived at a stop.
     *
     * @param arrivedStopDistHundredths Sets the distance in 100ths of a mile when we are
     *                                   considered to have arrived at a stop.
     */
    public void saveArrivedStopDistHundredths(int arrivedStopDistHundredths) {
        // This writes to Copilot's configuration, not the INI; setArrivedStopDistHundredths and
        // save() handle the INI. While CopilotMgr is inactive it only logs a warning.
        if (CopilotMgr.isActive()) {
            try {
                // Reads Copilot's current value first so it is written only when it changes.
                int currentArrivedStopDistHundredths = CopilotMgr.getConfigurationSetting("ArrivedStopDistHundredths").getIntegerValue();

                if (arrivedStopDistHundredths != currentArrivedStopDistHundredths) {
                    CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("ArrivedStopDistHundredths", arrivedStopDistHundredths));
                    Logger.d(TAG, "Copilot ArrivedStopDistHundredths: " + arrivedStopDistHundredths);
                } else {
                    Logger.d(TAG, "Copilot ArrivedStopDistHundredths: " + currentArrivedStopDistHundredths);
                }
            } catch (ConfigurationSetting.ConfigurationException e) {
                // A failed read or write is logged and dropped, and the caller gets no signal.
                Logger.w(TAG, "Could not get ArrivedStopDistHundredths setting because " + e.getMessage());
            }

        } else {
            Logger.w(TAG, "Tried to set ArrivedStopDistHundredths but CoPilotMgr is not active.");
        }
    }

    /**
     * Saves modified INI settings
     */
    public void save() {
        // Persists localIni changes; Copilot's settings are unaffected.
        localIni.save();
    }
}
