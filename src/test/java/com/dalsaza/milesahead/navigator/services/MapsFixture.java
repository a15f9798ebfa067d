/*
 * Brings up the engine and MapsDownloadService the way the app does at start-up, and tears them
 * down again after a test. start sets the network first, binds the engine and starts the service,
 * then waits for both to be running. Only after that does it apply WiFiOnly, clear the installed
 * maps and write the required regions. stop undoes both the start and the binding. network can
 * also be called on its own to change the active transport mid-test.
 */
package com.dalsaza.milesahead.navigator.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.IBinder;

import com.dalsaza.milesahead.navigator.MainLooper;
import com.dalsaza.milesahead.navigator.ServiceHost;
import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.ConfigurationSetting;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.mapdata.MapDataMgr;
import com.elrorio.cpik.mapdata.MapInfo;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Test side: starts the engine and MapsDownloadService as the app does at start-up, and sets what
 * the map jobs read: the active network, the engine's WiFiOnly setting and the required regions.
 */
public class MapsFixture {

    /**
     * A no-op connection kept in a static field, so stop unbinds with the same object that start
     * bound with.
     */
    private static final ServiceConnection ENGINE = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /** Also deletes the maps installed by earlier tests of the class. */
    public static MapsDownloadService start(String regions, int transport, boolean wifiOnly) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The network is set before the services start, so NetworkManager sees the chosen
        // transport from its first check.
        network(transport);
        app.bindService(new Intent(app, CopilotService.class), ENGINE, Context.BIND_AUTO_CREATE);
        app.startService(new Intent(app, MapsDownloadService.class));
        // Waits until the engine is active and the service has registered with ServiceHost; engine
        // settings and the map repository are only touched after this.
        MainLooper.waitFor(() -> CopilotMgr.isActive() && ServiceHost.running(MapsDownloadService.class) != null);
        CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("WiFiOnly", wifiOnly));
        // Each installed region is deleted, so a test's count of installed maps starts from zero.
        for (MapInfo info : MapDataMgr.getInstalledMaps()) {
            MapDataMgr.deleteMap(info.getRegion());
        }
        MapsDownloadService service = (MapsDownloadService) ServiceHost.running(MapsDownloadService.class);
        service.mapDownloadRepository.setCopilotUsaCanMapDataRegions(regions);
        return service;
    }

    public static void stop() {
        Application app = RuntimeEnvironment.getApplication();
        app.stopService(new Intent(app, MapsDownloadService.class));
        app.unbindService(ENGINE);
        // Idling runs the destroy and unbind work before the next test starts a new service.
        ShadowLooper.idleMainLooper();
    }

    /** Makes the active network one of the given transport, as NetworkManager reads it. */
    public static NetworkCapabilities network(int transport) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The new capabilities carry only the given transport and replace whatever the active
        // network had. They are returned so a caller can add capabilities or transport info.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return caps;
    }
}
