/*
 * Exercises MapsDownloadService end to end under Robolectric. MapsFixture starts the engine and
 * the service with a chosen list of required regions, a network transport and a WiFiOnly setting.
 * MapDataMgr's download steps are then released to either hold work mid-download or let it finish.
 * Every event the service posts to its fragment LiveData is recorded in order, and the tests wait
 * on counts of event types before checking installed maps, the pending queues, the group saved to
 * the local ini and NetworkManager's connection rules. MapsFixture.stop runs after each test, so a
 * test can stop the service midway and start a fresh one.
 */
package com.dalsaza.milesahead.navigator.services;

import static com.dalsaza.milesahead.navigator.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadEvent;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadWork;
import com.elrorio.cpik.ConfigurationSetting;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.mapdata.MapDataListener;
import com.elrorio.cpik.mapdata.MapDataMgr;
import com.elrorio.cpik.mapdata.MapRegion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapsDownloadServiceTest {

    /**
     * checkIfMapsAppInstalled is given a listener before startGroupList is called; these tests
     * ignore which outcome is reported, so every callback is empty.
     */
    private static final MapsDownloadService.MapCheckListener START_UP = new MapsDownloadService.MapCheckListener() {
        @Override public void onMapsInstalled() { }
        @Override public void onNoMapsInstalledMapsRequired() { }
        @Override public void onNoMapsInstalledNoMapsRequired() { }
    };

    /**
     * Events are kept in arrival order for the whole test, so a service restarted within a test
     * adds to the same list.
     */
    private final List<MapDownloadEvent> events = new ArrayList<>();

    /** Starts the service and watches its events as the downloads screen does. */
    private MapsDownloadService start(String regions, int transport, boolean wifiOnly) throws Exception {
        MapsDownloadService service = MapsFixture.start(regions, transport, wifiOnly);
        // observeForever needs no lifecycle owner. Each event is unwrapped with
        // getContentIfNotHandled as it arrives.
        service.getMapDownloadFragmentLiveData().observeForever(event -> events.add(event.getContentIfNotHandled()));
        return service;
    }

    /**
     * Uses isInstance, so subclasses of the given type are counted too; the tests poll this inside
     * waitFor.
     */
    private long count(Class<? extends MapDownloadEvent> type) {
        return events.stream().filter(type::isInstance).count();
    }

    @After
    public void tearDown() {
        MapsFixture.stop();
    }

    /**
     * Reduces queued works to their regions so they can be compared with List.of.
     */
    private static List<MapRegion> regions(List<MapDownloadWork> works) {
        return works.stream().map(w -> w.getRegion()).toList();
    }

    @Test
    public void updateCheckQueuesUpgradesBeforeInstallsAndSavesTheGroup() throws Exception {
        MapsDownloadService service = start("NA_GA,NA_ID", NetworkCapabilities.TRANSPORT_WIFI, true);
        // The first group installs Georgia and Idaho, which the count of 2 installed maps
        // confirms.
        service.checkIfMapsAppInstalled(START_UP);
        service.startGroupList();
        waitFor(() -> count(MapDownloadEvent.GroupFinished.class) == 1);
        assertEquals(2, MapDataMgr.getInstalledMaps().size());

        // Publishing an update for Georgia and adding Hawaii to the required regions gives the
        // checker one upgrade and one new install to queue.
        MapDataMgr.publishMapUpdate(MapRegion.NORTH_AMERICA_Georgia);
        service.mapDownloadRepository.setCopilotUsaCanMapDataRegions("NA_GA,NA_ID,NA_HI");
        service.setIsNotificationEnabled(true);
        // With zero steps allowed, the group cannot finish, so the pending queues can be read
        // while it is still running.
        MapDataMgr.allowDownloadSteps(0);
        service.startMapUpdatesChecker(0);
        // the group is saved to the local ini file before it starts
        waitFor(() -> "NORTH_AMERICA_Georgia".equals(new IniFileAccess(RuntimeEnvironment.getApplication(),
                IniFileAccess.Type.local, true).get("MapDownload", "LastDownloadGroupExecuted")));

        // Upgrades are queued ahead of installs: Georgia sits in the upgrade list while Hawaii
        // waits in the download list.
        assertEquals(List.of(MapRegion.NORTH_AMERICA_Georgia), regions(service.getPendingUpgrades()));
        assertEquals(List.of(MapRegion.NORTH_AMERICA_Hawaii), regions(service.getPendingDownloads()));

        // the upgrade finishes; the install group is next
        MapDataMgr.allowDownloadSteps(-1);
        // The count is 2 here because the earlier install group already produced one
        // GroupFinished.
        waitFor(() -> count(MapDownloadEvent.GroupFinished.class) == 2);
        // A null from checkMapUpdate means Georgia has no update left to apply.
        assertEquals(null, MapDataMgr.checkMapUpdate(MapRegion.NORTH_AMERICA_Georgia));
        assertTrue(service.getPendingUpgrades().isEmpty());
        // Only the upgrade group has finished, so Hawaii is still waiting in the download queue.
        assertEquals(List.of(MapRegion.NORTH_AMERICA_Hawaii), regions(service.getPendingDownloads()));
    }

    @Test
    public void pauseAfterTheLastRegionFinishedLeavesNoCurrentWork() throws Exception {
        MapsDownloadService service = start("NA_UT", NetworkCapabilities.TRANSPORT_WIFI, true);
        service.checkIfMapsAppInstalled(START_UP);
        service.startGroupList();
        waitFor(() -> count(MapDownloadEvent.GroupFinished.class) == 1);

        // With the only region installed there is no current work, so the pause has nothing to act
        // on. It must post neither a PauseError nor any event after GroupFinished.
        assertNull(service.getCurrentWork());
        service.pauseCurrentWork();
        ShadowLooper.idleMainLooper();
        assertTrue(events.get(events.size() - 1) instanceof MapDownloadEvent.GroupFinished);
        assertEquals(0, count(MapDownloadEvent.PauseError.class));
    }

    @Test
    public void aNewServiceResumesTheDownloadThatAnEarlierOnePaused() throws Exception {
        MapsDownloadService service = start("NA_UT", NetworkCapabilities.TRANSPORT_WIFI, true);
        service.checkIfMapsAppInstalled(START_UP);
        // Allowing one step lets the download start and report a single WorkUpdate, then stall, so
        // the pause lands mid-download.
        MapDataMgr.allowDownloadSteps(1);
        service.startGroupList();
        waitFor(() -> count(MapDownloadEvent.WorkUpdate.class) == 1);
        service.pauseCurrentWork();
        waitFor(() -> service.getCurrentWork().getStatus() == MapDataListener.DownloadStatus.PAUSED);
        // The service is stopped while the download is paused, so the next instance has to pick up
        // the partial download.
        MapsFixture.stop();

        MapsDownloadService restarted = start("NA_UT", NetworkCapabilities.TRANSPORT_WIFI, true);
        // Steps are unlimited before the new service checks and starts its group, so the resumed
        // Utah download can run to the end.
        MapDataMgr.allowDownloadSteps(-1);
        restarted.checkIfMapsAppInstalled(START_UP);
        restarted.startGroupList();
        waitFor(() -> count(MapDownloadEvent.GroupFinished.class) == 1);
        assertEquals(MapRegion.NORTH_AMERICA_Utah, MapDataMgr.getInstalledMaps().get(0).getRegion());
    }

    @Test
    public void connectionRulesAndRefusal() throws Exception {
        // Cellular is refused while WiFiOnly is on. Turning WiFiOnly off allows it, and a
        // Bluetooth transport is then allowed too.
        MapsDownloadService service = start("NA_ID", NetworkCapabilities.TRANSPORT_CELLULAR, true);
        NetworkManager networkManager = service.networkManager;
        assertFalse(networkManager.isCurrentConnectionAllowed());
        CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("WiFiOnly", false));
        assertTrue(networkManager.isCurrentConnectionAllowed());
        MapsFixture.network(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertTrue(networkManager.isCurrentConnectionAllowed());

        // Wi-Fi whose SSID starts with the vendor ini's hotspot token: allowed only with telematics downloads
        networkManager.registerWifiChangedListener();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Network callbacks must be enabled on the shadow for the listener registered above to
        // hear the capability change pushed below.
        shadowOf(cm).setNetworkCallbacksEnabled(true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("TRUCKHOTSPOT-042");
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // These are the capabilities of an ordinary connected Wi-Fi network with internet access;
        // the transport info carries the WifiInfo whose SSID the manager reads.
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED}) {
            shadowOf(caps).addCapability(capability);
        }
        shadowOf(caps).setTransportInfo(wifi);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Idling delivers the callback, after which NetworkManager recognises the hotspot and
        // refuses it while telematics downloads are off.
        ShadowLooper.idleMainLooper();
        assertTrue(networkManager.isConnectedToHotspot());
        assertFalse(networkManager.isCurrentConnectionAllowed());

        service.checkIfMapsAppInstalled(START_UP);
        service.setIsNotificationEnabled(true);
        service.startGroupList();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The refusal shows up in three ways: a CouldNotQueueDownloads event with the no-Wi-Fi
        // error, a failure notification under tag MapDownloadStatusNotification with id 102, and
        // no installed maps.
        waitFor(() -> count(MapDownloadEvent.CouldNotQueueDownloads.class) == 1);
        assertEquals(MapsDownloadService.MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR,
                ((MapDownloadEvent.CouldNotQueueDownloads) events.get(events.size() - 1)).error);
        Notification result = shadowOf(nm).getNotification("MapDownloadStatusNotification", 102);
        assertEquals("Maps download failed", result.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(MapDataMgr.getInstalledMaps().isEmpty());

        // Turning on the telematics connection makes the same hotspot acceptable.
        service.mapDownloadRepository.setTelematicsConnectionEnabled(true);
        assertTrue(networkManager.isCurrentConnectionAllowed());
        networkManager.unregisterWifiChangedListener();
        // With the listener unregistered and no active network info, the connection is refused
        // outright.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(networkManager.isCurrentConnectionAllowed());
    }
}
