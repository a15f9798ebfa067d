/*
 * Drives ApiService through its AIDL interface under Robolectric, the way a client app would,
 * after binding the engine's CopilotService first so that route, licence and configuration calls
 * reach a live CopilotMgr. Each test binds both services before it runs and unbinds every recorded
 * connection afterwards. Results are read from the returned StopsResult, ApiResult and
 * CallbackResult objects. Where the API writes engine state, the tests also read it straight from
 * CopilotMgr and RouteMgr.
 */
package com.dalsaza.milesahead.navigator.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalsaza.milesahead.navigator.ServiceHost;
import com.dalsaza.milesahead.navigator.services.models.ApiResult;
import com.dalsaza.milesahead.navigator.services.models.CallbackResult;
import com.dalsaza.milesahead.navigator.services.models.CopilotConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.services.models.StopInfo;
import com.dalsaza.milesahead.navigator.services.models.StopsResult;
import com.dalsaza.milesahead.navigator.utils.ApiServiceCallbackUtils;
import com.dalsaza.milesahead.navigator.utils.StopListMap;
import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.StopList;
import com.elrorio.cpik.guidance.UnitsOfMeasure;
import com.elrorio.cpik.route.RouteMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A client's view of ApiService: bound as another app binds it, with the engine started. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * All binding and unbinding goes through this one application context, because unbindService
     * must be called on the context that made the binding.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ServiceConnection> connections = new ArrayList<>();
    /**
     * Client-side proxy made by wrapping the raw binder with Stub.asInterface; tests call the
     * service through it and not through the service object.
     */
    private INavigatorService api;

    /**
     * The engine is bound before ApiService, so it is already running when ApiService connects and
     * the first API call arrives.
     */
    @Before
    public void bindEngineAndApi() {
        bind(CopilotService.class);
        api = INavigatorService.Stub.asInterface(bind(ApiService.class));
    }

    @After
    public void unbind() {
        for (ServiceConnection connection : connections) {
            context.unbindService(connection);
        }
        // Idling the main looper runs the queued unbind and destroy work, so both services are
        // gone before the next test binds them again.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addTwoStopsReturnsTheRouteTotals() throws Exception {
        // The two stops lie one degree of latitude apart on the same meridian, which reduces the
        // expected distance to one known figure.
        StopsResult result = api.addStops(Arrays.asList(stop("S1", 40.0, -75.0), stop("S2", 41.0, -75.0)), true);

        assertTrue(result.isSuccessful());
        // one degree of latitude is 69.09 miles, driven at the stand-in's 50 mph
        assertEquals(69.09, result.getMilesToDestination(), 0.01);
        // The minutes follow from the miles: 69.09 / 50 × 60 = 82.908, which is within 0.01 of
        // 82.91.
        assertEquals(82.91, result.getMinutesToDestination(), 0.01);
        assertEquals(0.0, result.getMinutesOfTrafficDelay(), 0);
    }

    @Test
    public void removeStopByItsIdRecalculatesTheRest() throws Exception {
        api.addStops(Arrays.asList(stop("S1", 40.0, -75.0), stop("S2", 41.0, -75.0)), true);

        // Removing the destination S2 leaves only S1, so the recalculated route has zero miles
        // left.
        StopsResult removed = api.removeStop("S2");
        assertTrue(removed.getMessage(), removed.isSuccessful());
        assertEquals(0.0, removed.getMilesToDestination(), 0);

        // A second removal of the same id fails because S2 is no longer in the stop list, and the
        // message names the id that was not found.
        StopsResult again = api.removeStop("S2");
        assertFalse(again.isSuccessful());
        assertEquals("Could not find stop to remove with id: S2", again.getMessage());
    }

    @Test
    public void fleetPortalIsRefusedUntilTheLicenceIsActivated() throws Exception {
        FleetPortalConfig config = new FleetPortalConfig();
        config.setTruckId("E7");
        config.setDriverId("D9");

        // With no activated licence in the local ini, the call returns a failed ApiResult that
        // carries the exception text instead of throwing across the binder.
        ApiResult refused = api.connectFleetPortal(config);
        assertFalse(refused.isSuccessful());
        assertEquals("Caught an exception when trying to set fleet portal configuration: device is not activated", refused.getMessage());

        // behind the check: the local ini as the app writes it after an activation
        ApiService service = (ApiService) ServiceHost.running(ApiService.class);
        service.copilotLicenseRepository.setTenantId("T3");
        service.copilotLicenseRepository.setIsActivated(true);
        service.copilotLicenseRepository.save();

        assertTrue(api.connectFleetPortal(config).isSuccessful());
        // The engine's DeviceID is built from the truck id, the tenant id and a suffix, so "E7"
        // and "T3" give "E7-T3-prod". The driver id is copied unchanged, and posting to the fleet
        // portal is switched on.
        assertEquals("E7-T3-prod", CopilotMgr.getConfigurationSetting("DeviceID").getStringValue());
        assertEquals("D9", CopilotMgr.getConfigurationSetting("DriverID").getStringValue());
        assertTrue(CopilotMgr.getConfigurationSetting("PostToFleetPortal").getBooleanValue());
    }

    @Test
    public void arrivalCallbackReachesTheRegisteredClientWithTheStopId() throws Exception {
        List<CallbackResult> received = new ArrayList<>();
        // The callback is a local INavigatorServiceCallback stub registered through the proxy, so
        // results come back through the same interface a remote client would use.
        api.registerCallback(new INavigatorServiceCallback.Stub() {
            @Override
            public void serviceStatus(CallbackResult result) {
                received.add(result);
            }
        });
        api.addStops(Arrays.asList(stop("S1", 40.0, -75.0), stop("S2", 41.0, -75.0)), true);

        StopList route = RouteMgr.getStopList();
        // The last entry of the engine's stop list is S2, the destination, so the callback is
        // expected to report isDestination as true along with S2's id.
        ApiServiceCallbackUtils.sendAllAction(context, route.get(route.size() - 1), "arrivedAtStop", true, true, null);
        // Callback delivery runs on the main looper, and idling it makes the single result arrive
        // before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals("arrivedAtStop", received.get(0).getAction());
        assertEquals("S2", received.get(0).getStopId());
        assertTrue(received.get(0).isDestination());
        assertTrue(received.get(0).getCopilotStatus().isActive());
        // Even after arriving at the destination, the engine still reports that it is ready to
        // take new stops.
        assertTrue(api.getStatus().getCopilotStatus().isReadyToAddStops());
    }

    @Test
    public void firstOfSeveralStopsIsDuplicatedAndEveryStopMapsToItsId() throws Exception {
        // convertToStopList is called on the facade directly, bypassing the binder, so the raw
        // StopList it builds can be inspected.
        ApiService service = (ApiService) ServiceHost.running(ApiService.class);
        StopInfo depot = stop("S1", 40.0, -75.0);
        depot.setStopName("Depot");

        StopList stops = service.copilotFacade.convertToStopList(Arrays.asList(depot, stop("S2", 41.0, -75.0)));

        // Two input stops become three entries. Index 0 is the extra copy of the first stop and is
        // checked only through the count. Indexes 1 and 2 carry S1 and S2, with their names,
        // coordinates and ids recorded in StopListMap.
        assertEquals(3, stops.size());
        assertEquals("Depot", stops.get(1).getName());
        assertEquals("S1", StopListMap.getStopIdFromStop(stops.get(1)));
        assertEquals("S2", StopListMap.getStopIdFromStop(stops.get(2)));
        assertEquals(41.0, stops.get(2).getLatitude(), 0);
    }

    @Test
    public void stopWithoutCoordinateIsGeocodedFromCityAndFailsWithoutMaps() throws Exception {
        StopInfo city = new StopInfo();
        city.setStopId("S3");
        city.setCity("Trenton");
        city.setState("NJ");

        // The stop has only a city and a state, so it must be geocoded; with no maps installed the
        // lookup fails and the message starts with the insufficient-maps prefix.
        StopsResult result = api.addStops(Arrays.asList(city), false);

        assertFalse(result.isSuccessful());
        assertTrue(result.getMessage(), result.getMessage().startsWith("Device might not have sufficient maps: "));
    }

    @Test
    public void configureCopilotSetsTheEngineAndUnknownUnitsFallBackToImperial() throws Exception {
        CopilotConfig config = new CopilotConfig();
        config.setDisplayStopInfo("address");
        config.setHideStopSide(true);
        config.setGpsLogging(true);
        config.setUnitsOfMeasure("metric");
        // configureCopilot writes its settings into CopilotMgr. A stop display style of "address"
        // gives a DisplayStopNameStyle of 2, hiding the stop side clears ShowStopSide, and
        // gpsLogging sets LogGPSTracks.
        assertTrue(api.configureCopilot(config).isSuccessful());
        assertEquals(UnitsOfMeasure.METRIC, CopilotMgr.getUnitsOfMeasure());
        assertEquals(2, CopilotMgr.getConfigurationSetting("DisplayStopNameStyle").getIntegerValue());
        assertFalse(CopilotMgr.getConfigurationSetting("ShowStopSide").getBooleanValue());
        assertTrue(CopilotMgr.getConfigurationSetting("LogGPSTracks").getBooleanValue());

        // An unrecognised unit name is not rejected; the engine's units fall back to imperial
        // instead.
        config.setUnitsOfMeasure("furlongs");
        api.configureCopilot(config);
        assertEquals(UnitsOfMeasure.IMPERIAL, CopilotMgr.getUnitsOfMeasure());

    }

    private IBinder bind(Class<?> type) {
        // The one-element array lets the anonymous connection hand the binder back, because the
        // callback cannot assign to a local variable.
        IBinder[] binder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running yet. The connection is
        // recorded even before it connects, so @After always unbinds it.
        context.bindService(new Intent(context, type), connection, Context.BIND_AUTO_CREATE);
        connections.add(connection);
        // onServiceConnected is delivered on the main looper; without idling here, binder[0] would
        // still be null when it is returned.
        ShadowLooper.idleMainLooper();
        return binder[0];
    }

    /**
     * Builds a stop that has only coordinates; its name, address and destination flag are left
     * unset.
     */
    private static StopInfo stop(String id, double lat, double lon) {
        StopInfo stop = new StopInfo();
        stop.setStopId(id);
        stop.setLat(lat);
        stop.setLon(lon);
        return stop;
    }
}
