// Stand-in for the SDK's CopilotMgr: engine state, configuration settings and the SDK view.
package com.elrorio.cpik;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elrorio.copilot.CopilotApplication;
import com.elrorio.cpik.guidance.UnitsOfMeasure;
import com.elrorio.cpik.licensing.LicenseMgr;
import com.elrorio.cpik.route.RouteMgr;
import com.elrorio.cpik.ui.UIListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CopilotMgr {

    private static volatile boolean sActive;
    private static final Map<String, ConfigurationSetting> sSettings = new ConcurrentHashMap<>();
    private static volatile UnitsOfMeasure sUnitsOfMeasure = UnitsOfMeasure.IMPERIAL;
    private static volatile CopilotStartupParams sStartupParams;
    private static volatile boolean sCellularGlobal;
    private static volatile boolean sCellularMapDownloads;
    private static volatile boolean sCellularFeedback;
    private static volatile boolean sCellularSystemFiles;
    private static View sView;

    public static boolean isActive() {
        return sActive;
    }

    public static void setCopilotStartupParameters(CopilotStartupParams params) {
        sStartupParams = params;
    }

    public static ConfigurationSetting getConfigurationSetting(String name) throws ConfigurationSetting.ConfigurationException {
        ConfigurationSetting setting = sSettings.get(name);
        if (setting == null) {
            throw new ConfigurationSetting.ConfigurationException("Unknown setting: " + name);
        }
        return setting;
    }

    public static void setConfigurationSetting(ConfigurationSetting setting) throws ConfigurationSetting.ConfigurationException {
        ConfigurationSetting current = getConfigurationSetting(setting.getName());
        if (current.getValue().getClass() != setting.getValue().getClass()) {
            throw new ConfigurationSetting.ConfigurationException("Wrong value type for setting: " + setting);
        }
        sSettings.put(setting.getName(), setting);
    }

    public static void setUnitsOfMeasure(UnitsOfMeasure unitsOfMeasure) throws CopilotException {
        checkActive();
        sUnitsOfMeasure = unitsOfMeasure;
    }

    public static UnitsOfMeasure getUnitsOfMeasure() throws CopilotException {
        checkActive();
        return sUnitsOfMeasure;
    }

    public static boolean isAllowingCellularDataForGlobalUsage() throws CopilotException {
        checkActive();
        return sCellularGlobal;
    }

    public static void allowCellularDataForGlobalUsage(boolean allow) throws CopilotException {
        checkActive();
        sCellularGlobal = allow;
    }

    public static void allowCellularDataForMapDownloads(boolean allow) throws CopilotException {
        checkActive();
        sCellularMapDownloads = allow;
    }

    public static void allowCellularDataForFeedback(boolean allow) throws CopilotException {
        checkActive();
        sCellularFeedback = allow;
    }

    public static void allowCellularDataForSystemFiles(boolean allow) throws CopilotException {
        checkActive();
        sCellularSystemFiles = allow;
    }

    public static synchronized View getView() {
        // before the engine first starts there is no engine context and so no view
        if (CopilotApplication.getContext() == null) {
            return null;
        }
        if (sView == null || sView.getContext() != CopilotApplication.getContext()) {
            sView = new View(CopilotApplication.getContext());
        }
        return sView;
    }

    static NativeCopilotMgr getNativeCopilotMgr() {
        return new NativeCopilotMgr();
    }

    /**
     * Engine side of the stand-in (not SDK API), called by CopilotApplication: seeds the settings,
     * goes active, then posts startup, the licence login and the navigation screen in that order.
     */
    public static void startEngine() {
        seedSettings();
        sActive = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CopilotListener listener : CopilotListener.sListeners) {
                listener.onCPStartup();
            }
        });
        LicenseMgr.loginAtStartup();
        UIListener.showNavigationScreen();
    }

    /** Engine side of the stand-in (not SDK API): goes inactive, clears routes, posts shutdown. */
    public static void stopEngine() {
        sActive = false;
        RouteMgr.removeAllStops();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CopilotListener listener : CopilotListener.sListeners) {
                listener.onCPShutdown();
            }
        });
    }

    private static void checkActive() throws CopilotException {
        if (!sActive) {
            throw new CopilotException("CoPilot is not active");
        }
    }

    private static void seedSettings() {
        sSettings.clear();
        for (ConfigurationSetting setting : new ConfigurationSetting[] {
                ConfigurationSetting.create("DisplayStopNameStyle", 0),
                ConfigurationSetting.create("ShowStopSide", false),
                ConfigurationSetting.create("Messages", 1033),
                ConfigurationSetting.create("Frequency", 3),
                ConfigurationSetting.create("LogGPSTracks", false),
                ConfigurationSetting.create("DeviceID", ""),
                ConfigurationSetting.create("DriverID", ""),
                ConfigurationSetting.create("PostToFleetPortal", false),
                ConfigurationSetting.create("AllowEnableCompliance", false),
                ConfigurationSetting.create("WiFiOnly", false),
                ConfigurationSetting.create("WifiHotSpotToken", ""),
                ConfigurationSetting.create("ArrivedStopDistHundredths", 0)}) {
            sSettings.put(setting.getName(), setting);
        }
    }

    static class NativeCopilotMgr {
        SwigStopList GetMultiMatch(SwigStop stop) {
            return new SwigStopList();
        }
    }
}
