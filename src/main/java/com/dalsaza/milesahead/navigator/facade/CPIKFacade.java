/*
 * Wraps the static CopilotMgr, RouteMgr and StopBuilder APIs in instance methods for
 * configuration, fleet portal ids, geocoding stops, route calculation, stop removal and vehicle
 * routing profiles. Stop input, either a StopInfo list or a UriGeo, is geocoded into a StopList,
 * and each stop is passed to StopListMap with its id. The list is then loaded into RouteMgr;
 * calculateRoute blocks until a RouteListener callback arrives, and getDestinationDetails sums the
 * resulting legs. The stop, route and profile methods check CopilotMgr.isActive first, and the
 * stop methods also check RouteMgr.isCopilotReadyToAddStops, throwing CPIK exceptions when a check
 * fails. Failures while adding stops, and a failed recalculation in removeStop, are also reported
 * to registered CPIKFacadeListener objects.
 */
package com.dalsaza.milesahead.navigator.facade;

import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.DISCOURAGED_FERRIES;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.DISPLAY_ROAD_RESTRICTION_ON_MAP;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.ELEVATION_DISCOURAGED_ABOVE;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.FAVOR_STATE_AND_NATIONAL_NETWORK;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.GOVERNOR_SPEED_LIMIT;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.HAZMAT_TYPE;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.INTERNATIONAL_BORDERS_OPEN;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.ROUTING_TYPE;
import static com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting.TOLL_ROAD_USAGE;

import com.elrorio.cpik.ConfigurationSetting;
import com.elrorio.cpik.Coordinate;
import com.elrorio.cpik.CopilotException;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.DistanceUnit;
import com.elrorio.cpik.GeocodeSearchType;
import com.elrorio.cpik.SpeedUnit;
import com.elrorio.cpik.Stop;
import com.elrorio.cpik.StopBuilder;
import com.elrorio.cpik.StopList;
import com.elrorio.cpik.WeightUnit;
import com.elrorio.cpik.geofence.GeofenceMgr;
import com.elrorio.cpik.guidance.GeocodingException;
import com.elrorio.cpik.guidance.UnitsOfMeasure;
import com.elrorio.cpik.route.Leg;
import com.elrorio.cpik.route.RouteEnums;
import com.elrorio.cpik.route.RouteEnums.DisplayTruckRestrictions;
import com.elrorio.cpik.route.RouteEnums.HazmatType;
import com.elrorio.cpik.route.RouteEnums.RoutingType;
import com.elrorio.cpik.route.RouteEnums.TollRoads;
import com.elrorio.cpik.route.RouteEnums.VehicleProfileModificationResult;
import com.elrorio.cpik.route.RouteEnums.VehicleType;
import com.elrorio.cpik.route.RouteException;
import com.elrorio.cpik.route.RouteListener;
import com.elrorio.cpik.route.RouteMgr;
import com.elrorio.cpik.route.VehicleDimensions;
import com.elrorio.cpik.route.VehicleRoutingProfile;
import com.dalsaza.milesahead.navigator.exceptions.CPIKException;
import com.dalsaza.milesahead.navigator.exceptions.CPIKFleetPortalException;
import com.dalsaza.milesahead.navigator.exceptions.CPIKRouteException;
import com.dalsaza.milesahead.navigator.facade.models.DestinationDetails;
import com.dalsaza.milesahead.navigator.facade.models.RouteCalculationResponse;
import com.dalsaza.milesahead.navigator.facade.models.RoutingProfileSetting;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.services.models.CopilotStatus;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.services.models.StopInfo;
import com.dalsaza.milesahead.navigator.services.models.UriGeo;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.StopListMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import dagger.Module;

@Module
public class CPIKFacade {
    private static final String TAG = "Navigator::CPIKFacade";

    /**
     * Callback that receives a RouteCalculationResponse; the shown code invokes it only for
     * failures: FAILED_NO_MAP_DATA after geocoding errors and FAILED_UNKNOWN_ERROR for everything
     * else.
     */
    public interface CPIKFacadeListener {
        void onRouteCalculationFinished(RouteCalculationResponse response);
    }

    /**
     * Registered callbacks, kept free of duplicates by addListener and notified in the order they
     * were added.
     */
    private final ArrayList<CPIKFacadeListener> listeners = new ArrayList<>();
    private final CopilotLicenseRepository licenseRepository;
    /**
     * Static, so route calculations started from any CPIKFacade instance in the process run one at
     * a time.
     */
    private static final Object calculateRouteLock = new Object();

    /**
     * Dagger supplies the repository that holds the fleet portal truck and driver ids and the
     * device activation state.
     */
    @Inject
    public CPIKFacade(CopilotLicenseRepository licenseRepository) {
        this.licenseRepository = licenseRepository;
    }

    /**
     * A listener already present, as judged by equals, is not added again, so each one is notified
     * once per event.
     */
    public void addListener(CPIKFacadeListener listener) {
        if (! this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(CPIKFacadeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Listeners run synchronously on the caller's thread, so a slow listener delays the method
     * that is signalling.
     */
    private void signalRouteCalculationFinished(RouteCalculationResponse response) {
        for (CPIKFacadeListener listener : this.listeners) {
            listener.onRouteCalculationFinished(response);
        }
    }

    /**
     * Configure CoPilotMgr settings
     */
    public void configureCopilot(String displayStopNameStyle, boolean hideStopSide, boolean isDevMode, String unitsOfMeasure) throws CopilotException, ConfigurationSetting.ConfigurationException {
        // When CopilotMgr is inactive, no setting is applied; the method only logs a warning and
        // returns without throwing.
        if (CopilotMgr.isActive()) {

            // translate to system value
            int translatedStopName = 0;
            // Maps the style string to the setting value: "name" gives 1, "address" gives 2, and
            // anything else, including null, stays 0. The literal is the receiver of equals, so
            // null input does not throw.
            if ("name".equals(displayStopNameStyle)) {
                translatedStopName = 1;
            } else if ("address".equals(displayStopNameStyle)) {
                translatedStopName = 2;
            }

            // reverse value
            boolean translatedStopSide = !hideStopSide;
            // ShowStopSide is the inverse of the flag, so hideStopSide=true writes false.
            CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("DisplayStopNameStyle", translatedStopName));
            CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("ShowStopSide", translatedStopSide));
            try {
                // valueOf needs the exact constant name, so the input is upper-cased first;
                // "imperial" becomes "IMPERIAL". A string naming no constant, or a null string,
                // throws, and the catch falls back to IMPERIAL.
                CopilotMgr.setUnitsOfMeasure(UnitsOfMeasure.valueOf(unitsOfMeasure.toUpperCase()));
            } catch (Exception e) {
                CopilotMgr.setUnitsOfMeasure(UnitsOfMeasure.IMPERIAL);
            }

            // Log settings
            CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("Messages", isDevMode ? 255 : 1033));
            CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("Frequency", isDevMode ? 0 : 3));
            CopilotMgr.setConfigurationSetting(ConfigurationSetting.create("LogGPSTracks", isDevMode));

        } else {
            Logger.w(TAG, "Tried to configure CoPilot but CoPilotMgr is not active.");
        }
    }

    /**
     * Pushes the truck and driver ids into CopilotMgr's fleet portal settings. Throws if
     * CopilotMgr is inactive, if the device is not activated, or if either stored id is empty.
     */
    public void configureFleetPortal(String truckId, String driverId) throws ConfigurationSetting.ConfigurationException, CPIKFleetPortalException.InvalidAccountException, CPIKFleetPortalException.DeviceNotActivated, CPIKException.CopilotIsNotActiveException {

        // Saving happens before any check, so the passed ids are stored even when the method then
        // throws.
        this.saveFleetPortalConfigs(truckId, driverId);

        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveException("CopilotMgr is not active.");
        }

        //check fleet portal account setup
        if(! licenseRepository.isActivated()) {
            throw new CPIKFleetPortalException.DeviceNotActivated("device is not activated");
        }

        // Overwrites the parameters with what the repository returns; these are the values checked
        // and applied below. An empty argument therefore leaves the previously stored id in
        // effect.
        truckId = licenseRepository.getTruckId();
        driverId = licenseRepository.getDriverId();

        // Both ids are checked before any setting is written, so neither id reaches CopilotMgr
        // unless both are non-empty.
        if (truckId. isEmpty()) {
            throw new CPIKFleetPortalException.InvalidAccountException("truckId is invalid");
        }

        if (driverId. isEmpty()) {
            throw new CPIKFleetPortalException.InvalidAccountException("driverId is invalid.");
        }

        Logger.i(TAG, "Set fleet portal configuration to: truckId= " + truckId + ", driverId= " + driverId);

        //Fleet Portal Settings
        this.updateFleetPortalSetting("DeviceID", ConfigurationSetting.create("DeviceID", truckId));//Sets the TruckID
        this.updateFleetPortalSetting("DriverID", ConfigurationSetting.create("DriverID", driverId));
        this.updateFleetPortalSetting("PostToFleetPortal", ConfigurationSetting.create("PostToFleetPortal", true));
        this.updateFleetPortalSetting("AllowEnableCompliance", ConfigurationSetting.create("AllowEnableCompliance", true));

    }

    /**
     * Stores only non-null, non-empty ids, so blank input keeps the values stored before; save is
     * called in every case.
     */
    public void saveFleetPortalConfigs(String truckId, String driverId) {
        if (truckId != null && truckId.isEmpty() == false) {
            licenseRepository.setEquipmentId(truckId);
        }

        if (driverId != null && driverId. isEmpty() == false) {
            licenseRepository.setDriverId(driverId);
        }

        licenseRepository.save();
    }

    /**
     * Compares the old and new settings by their toString text and writes only when they differ,
     * logging the change. An identical value causes no write.
     */
    private void updateFleetPortalSetting(String fleetPortalSettingName, ConfigurationSetting fleetPortalSetting) throws ConfigurationSetting.ConfigurationException {
        ConfigurationSetting oldSetting = CopilotMgr.getConfigurationSetting(fleetPortalSettingName);
        if (! oldSetting.toString().equals(fleetPortalSetting.toString())) {
            CopilotMgr.setConfigurationSetting(fleetPortalSetting);
            Logger.d(TAG, "New fleet portal setting updated from " + oldSetting + " to " + fleetPortalSetting);
        }
    }

    /**
     * Geocodes each StopInfo into a Stop, passes it to StopListMap with the caller's stop id, and
     * returns the stops in input order.
     */
    public StopList convertToStopList(List<StopInfo> stopInfos) throws GeocodingException, CPIKException.CopilotIsNotActiveAndNotReadyException {

        // setup
        StopList stopList = new StopList();
        StopBuilder stopBuilder;

        // Both readiness checks run before any geocoding, so StopListMap is untouched when either
        // one fails.
        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("CoPilotMgr is not active");
        }

        if (! RouteMgr.isCopilotReadyToAddStops()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("RouteMgr is not ready to add stops");
        }

        // "geocode" the stops
        Stop copilotStop;
        StopInfo stopInfo;
        String stopId;
        for (int stopIndex = 0; stopIndex < stopInfos.size(); stopIndex ++) {

            // Parse the stop
            stopInfo = stopInfos.get(stopIndex);
            Logger.i(TAG, "Received stop / Integration: " + stopInfo.toString());

            // Geocode the stop
            if (stopInfo. getLat() != null && stopInfo. getLon() != null) {
                stopBuilder = StopBuilder.fromLatLon(new Coordinate(stopInfo. getLat(), stopInfo. getLon()));
            }
            else {
                stopBuilder = StopBuilder.fromCityAndState(stopInfo. getCity(), stopInfo. getState());
            }

            // Convert to copilot stop
            stopId = stopInfo. getStopId();
            // The name and address fields are set on the builder in both cases, before geocoding.
            stopBuilder.setName(stopInfo.getStopName());
            stopBuilder.setStreetAddress(stopInfo.getAddress());
            stopBuilder.setCity(stopInfo.getCity());
            stopBuilder.setState(stopInfo.getState());
            stopBuilder.setPostalCode(stopInfo.getZip());
            stopBuilder.setCounty(stopInfo.getCounty());
            stopBuilder.setDestinationFlag(stopInfo.isDestination());
            // Takes the first BEST_MATCH result. A GeocodingException here propagates out of the
            // loop, and stops recorded earlier stay in StopListMap.
            copilotStop = stopBuilder.geocode(GeocodeSearchType.BEST_MATCH).get(0);

            if (null != copilotStop) {

                // Save the translated stop info into a map for later
                StopListMap.addStop(stopId, copilotStop);

                // add the stop to the list
                stopList.add(copilotStop);
                // The log reads fields from the geocoded Stop, not from the input, so it shows
                // what geocoding resolved to.
                Logger.i(TAG, "Geocoded to: " + this.getCopilotStopInfo(stopId, copilotStop));

                // duplicate the first stop when the trip has more than one stop
                if (0 == stopIndex && stopInfos.size() > 1) {
                    stopList.add(copilotStop);
                    Logger.d(TAG, "Detected trip with waypoint, duplicating waypoint: " + this.getCopilotStopInfo(stopId, copilotStop));
                }

            } else {
                // A stop with a null result is skipped, so the returned list can be shorter than
                // the input, or empty.
                Logger.w(TAG, "Could not geocode stop (" + stopId + "). Skipping stop.");
            }
        }

        return stopList;
    }

    /**
     * Builds a list of at most one stop from the URI coordinates. Because no caller id exists, the
     * id is "UriGeo-" followed by the current time in milliseconds.
     */
    public StopList convertToStopList(UriGeo uriGeo) throws GeocodingException, CPIKException.CopilotIsNotActiveAndNotReadyException {

        // setup
        StopList stopList = new StopList();

        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("CoPilotMgr is not active");
        }

        if (! RouteMgr.isCopilotReadyToAddStops()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("RouteMgr is not ready to add stops");
        }

        // geocode the stop
        StopList geocodedStops;
        StopBuilder stopBuilder = StopBuilder.fromLatLon(new Coordinate(uriGeo.getLatitude(), uriGeo.getLongitude()));
        geocodedStops = stopBuilder.geocode(GeocodeSearchType.BEST_MATCH);

        // save for re-referencing at a later stage
        String stopId = "UriGeo-" + System.currentTimeMillis();
        Stop copilotStop = geocodedStops.get(0);

        // A null first result leaves the list empty, which addStopsAndCalculateRoute(StopList)
        // then rejects with StopListIsEmpty.
        if (null != copilotStop) {

            // Save the translated stop info into a map for later
            StopListMap.addStop(stopId, geocodedStops.get(0));
            stopList.add(copilotStop);

            Logger.i(TAG, "Geocoded to: " + this.getCopilotStopInfo(stopId, copilotStop));

        } else {
            Logger.w(TAG, "Could not geocode stop (" + stopId + "). Skipping stop.");
        }

        return stopList;
    }

    /**
     * Formats a Stop's fields for log messages only.
     */
    private String getCopilotStopInfo(String stopId, Stop stop) {
        return "Copilot Stop (" + stopId + ") {" +
                " name= " + stop.getName() +
                ", address= " + stop.getAddress() +
                ", city= " + stop.getCity() +
                ", state= " + stop.getState() +
                ", zip= " + stop.getZip() +
                ", country= " + stop.getCountry() +
                ", isDestination= " + stop.isDestination() +
                ", coordinates= (" + stop.getLatitude() +
                ", " + stop.getLongitude() + ")" +
                " , isVehicleRestricted= " + stop.isVehicleRestricted() +
                "}";
    }

    /**
     * The conversion is deferred in a Callable so it runs inside the common method, after
     * StopListMap is cleared and under that method's failure reporting.
     */
    public DestinationDetails addStopsAndCalculateRoute(List<StopInfo> stopInfos) throws Exception {
        Callable<StopList> stopListExceptionSupplier = () -> convertToStopList(stopInfos);
        return addStopsAndCalculateRouteCommon(stopListExceptionSupplier);
    }

    public DestinationDetails addStopsAndCalculateRoute(UriGeo uriGeo) throws Exception {
        Callable<StopList> stopListExceptionSupplier = () -> convertToStopList(uriGeo);
        return addStopsAndCalculateRouteCommon(stopListExceptionSupplier);
    }

    /**
     * StopListMap is cleared before conversion so ids from the previous trip do not remain. A
     * GeocodingException is reported as FAILED_NO_MAP_DATA and rethrown as
     * RouteCalculationException. Any other exception, including those from the StopList overload,
     * is reported as FAILED_UNKNOWN_ERROR and rethrown unchanged.
     */
    private DestinationDetails addStopsAndCalculateRouteCommon(Callable<StopList> stopListFunction) throws Exception {
        try {
            StopListMap.clearStops();
            StopList stopList = stopListFunction.call();
            return this.addStopsAndCalculateRoute(stopList);
        } catch (GeocodingException e) {
            this.signalRouteCalculationFinished(RouteCalculationResponse.FAILED_NO_MAP_DATA);
            throw new CPIKRouteException.RouteCalculationException("Device might not have sufficient maps: " + e.getMessage());
        } catch (Exception e) {
            this.signalRouteCalculationFinished(RouteCalculationResponse.FAILED_UNKNOWN_ERROR);
            throw e;
        }
    }

    /**
     * Replaces the current route with the given stops, waits for the calculation and returns the
     * summed totals. An empty list throws before any readiness check or change to RouteMgr.
     */
    public DestinationDetails addStopsAndCalculateRoute(StopList stopList) throws CopilotException, RouteException, CPIKException.CopilotIsNotActiveException, CPIKRouteException.StopListIsEmpty, CPIKException.CopilotIsNotActiveAndNotReadyException, CPIKRouteException.RouteCalculationException {

        // setup
        DestinationDetails details;
        if (stopList.isEmpty()) {
            throw new CPIKRouteException.StopListIsEmpty("Stop list is empty");
        }

        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("CoPilotMgr is not active");
        }

        if (! RouteMgr.isCopilotReadyToAddStops()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("RouteMgr is not ready to add stops");
        }

        // Clear any pre-existing stops
        RouteMgr.removeAllStops();

        // Add the stops to Copilot
        RouteMgr.addStops(RouteEnums.AddStopPurpose.NEW_CURRENT_DESTINATION, stopList,
                RouteEnums.RoutePreviewMode.PREVIEW_TRIP_MAP);

        // Calculate the route
        Logger.i(TAG, "Trying to calculate route...");
        // calculateRoute blocks until the route listener reports. A false result, including one
        // caused by an exception raised before the result arrived, becomes
        // RouteCalculationException.
        Boolean calculatedSuccessfully = this.calculateRoute();

        if (! calculatedSuccessfully) {
            throw new CPIKRouteException.RouteCalculationException("Failed to calculate route");
        }

        // Success, so now let's get some details about the route
        Logger.i(TAG, "Route calculated successfully.");
        details = this.getDestinationDetails();

        return details;
    }

    /**
     * Turns RouteMgr's callback-based calculation into a blocking call. A one-shot RouteListener
     * completes a future with true on success or false on failure, and this thread waits on that
     * future. The listener is registered before the calculation starts so an early callback is not
     * missed. The static lock keeps a second calculation from starting while one is being awaited.
     */
    private Boolean calculateRoute() {
        Boolean calculatedSuccessfully = false;
        synchronized (calculateRouteLock) {

            CompletableFuture<Boolean> routeCalculationFuture = new CompletableFuture<>();
            RouteListener routeListener = new RouteListener() {
                @Override
                public void onCompleteRouteCalculation() {
                    super.onCompleteRouteCalculation();
                    routeCalculationFuture.complete(true);
                    // Unregistering inside the callback limits each listener to a single
                    // calculation.
                    RouteListener.unregisterListener(this);
                }

                @Override
                public void onFailedRouteCalculation(int stopIndex, Stop stop, RouteEnums.RouteCalculationError calculationError) {
                    super.onFailedRouteCalculation(stopIndex, stop, calculationError);
                    routeCalculationFuture.complete(false);
                    RouteListener.unregisterListener(this);
                }
            };
            RouteListener.registerListener(routeListener);

            try {
                // Run the actual calculation then wait for the callback to return
                RouteMgr.calculateRoute();

                // Wait for the route calculation listener to return
                calculatedSuccessfully = routeCalculationFuture.get();
                // After a success the thread pauses two seconds, still holding the lock, before
                // the caller reads the route legs.
                if (calculatedSuccessfully) {
                    // Sleep for 2 seconds before returning
                    Thread.sleep(2000);
                }
            } catch (Exception e) {
                // No callback may arrive after an exception, so the listener is unregistered here.
                // The method then returns whatever was set: false, unless get had already returned
                // true.
                Logger.e(TAG, "Caught an exception when trying to calculate route: " + e.getMessage(), e);
                RouteListener.unregisterListener(routeListener);
            }
        }

        return calculatedSuccessfully;
    }

    /**
     * Sums time, traffic delay and distance over the current route legs. For example, legs of 30
     * and 45 minutes with 5 and 0 minutes of delay and distances of 20 and 35 give 75, 5 and 55. A
     * route with no legs gives zeros.
     */
    public DestinationDetails getDestinationDetails() throws CPIKException.CopilotIsNotActiveException {

        // Set up
        DestinationDetails destinationDetails = new DestinationDetails();

        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveException("CoPilotMgr is not active");
        }

        // Sum up time, traffic delay and distance over all legs of the route
        double totalMinutesToDestination = 0.0;
        double totalMinutesOfTrafficDelay = 0.0;
        double totalDistanceToDestination = 0.0;
        List<Leg> legs = RouteMgr.getRouteLegs(true);
        for (Leg leg : legs) {
            totalMinutesToDestination += leg.getTime();
            totalMinutesOfTrafficDelay += leg.getTrafficDelay();
            totalDistanceToDestination += leg.getDistance();
        }

        destinationDetails.setMinutesToDestination(totalMinutesToDestination);
        destinationDetails.setMinutesOfTrafficDelay(totalMinutesOfTrafficDelay);
        destinationDetails.setMilesToDestination(totalDistanceToDestination);

        return destinationDetails;
    }

    /**
     * Finds the stop in RouteMgr's list whose mapped id equals stopId and removes it from that
     * list and from StopListMap. It then deletes geofences for the id, reloads the remaining stops
     * and recalculates. A null stopId throws NullPointerException once a stop is compared.
     */
    public DestinationDetails removeStop(String stopId) throws CopilotException, RouteException, CPIKException.CopilotIsNotActiveAndNotReadyException, CPIKException.CopilotIsNotActiveException, CPIKRouteException.RouteCalculationException, CPIKRouteException.InvalidStopIdException {

        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("CoPilotMgr is not active");
        }

        if (! RouteMgr.isCopilotReadyToAddStops()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("RouteMgr is not ready to add stops");
        }

        StopList stopList = RouteMgr.getStopList();
        for (Stop stop : stopList) {
            if (stopId.equals(StopListMap.getStopIdFromStop(stop))) {
                // The loop returns right after this removal, so the list is never iterated again
                // after it changes.
                stopList.remove(stop);
                StopListMap.removeStop(stopId);
                GeofenceMgr.deleteGeofences(stopId, new ArrayList<>());

                // remove all stops from copilot
                RouteMgr.removeAllStops();

                // add the remaining stops, if any
                if (!stopList.isEmpty()) {
                    // The remaining stops are re-added as NEW_TRIP with NO_PREVIEW, unlike the
                    // first add. When none remain, the route is still recalculated below.
                    RouteMgr.addStops(RouteEnums.AddStopPurpose.NEW_TRIP, stopList,
                            RouteEnums.RoutePreviewMode.NO_PREVIEW);
                }

                // recalculate the route
                Boolean calculatedSuccessfully = this.calculateRoute();
                // This path notifies listeners itself before throwing, because it does not go
                // through addStopsAndCalculateRouteCommon.
                if (! calculatedSuccessfully) {
                    this.signalRouteCalculationFinished(RouteCalculationResponse.FAILED_UNKNOWN_ERROR);
                    throw new CPIKRouteException.RouteCalculationException("Stop removed but failed to calculate route");
                }

                // get some details about the route
                Logger.i(TAG, "Stop removed and route recalculated successfully.");
                return this.getDestinationDetails();
            }
        }

        // Reached when no stop maps to stopId, including when the list is empty; nothing has been
        // changed at this point.
        throw new CPIKRouteException.InvalidStopIdException("Could not find stop to remove with id: " + stopId);
    }

    /**
     * Clears RouteMgr's stops and then StopListMap. Unlike the stop-adding methods, it does not
     * require RouteMgr to be ready to add stops.
     */
    public void removeAllStops() throws CopilotException, CPIKException.CopilotIsNotActiveException {
        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveException("CoPilotMgr is not active");
        }

        // Remove all stops
        RouteMgr.removeAllStops();
        StopListMap.clearStops();
    }

    /**
     * Builds a new vehicle routing profile from the RoutingProfile values and either makes it
     * active or only adds it. Lengths are read as inches, weights as pounds, speed as MPH and
     * elevation as feet. Enum settings come from valueOf on string fields, so a string naming no
     * constant throws IllegalArgumentException.
     */
    public void addRoutingProfile(RoutingProfile uriRoutingProfile, boolean makeActive) throws CopilotException, CPIKRouteException.InvalidRoutingProfileUpdate, CPIKException.CopilotIsNotActiveAndNotReadyException {

        if (! CopilotMgr.isActive()) {
            throw new CPIKException.CopilotIsNotActiveAndNotReadyException("CoPilotMgr is not active");
        }

        // The vehicle type decides below which groups of settings are applied.
        VehicleType vehicleType = VehicleType.valueOf(uriRoutingProfile.getVehicleType());
        VehicleRoutingProfile newRoutingProfile = VehicleRoutingProfile.createNewProfile("Drive Routing Profile", vehicleType);
        VehicleDimensions vehicleDimensions = newRoutingProfile.getVehicleDimensions();
        vehicleDimensions.setLength(DistanceUnit.fromInches(uriRoutingProfile.getTruckLength()));
        vehicleDimensions.setHeight(DistanceUnit.fromInches(uriRoutingProfile.getTruckHeight()));
        vehicleDimensions.setWidth(DistanceUnit.fromInches(uriRoutingProfile.getTruckWidth()));
        vehicleDimensions.setTotalWeight(WeightUnit.fromPounds(uriRoutingProfile.getTruckWeight()));
        vehicleDimensions.setWeightPerAxle(WeightUnit.fromPounds(uriRoutingProfile.getTruckMaxWeightPerAxle()));

        // Each setter returns a modification result. The guard throws on the first result other
        // than SUCCESS, so later settings are skipped and the profile is neither activated nor
        // added.
        GuardSetVehicleRoutingProfile(ROUTING_TYPE, newRoutingProfile.setRoutingType(RoutingType.valueOf(uriRoutingProfile.getRoutingType())));
        GuardSetVehicleRoutingProfile(TOLL_ROAD_USAGE, newRoutingProfile.setTollRoadUsage(TollRoads.valueOf(uriRoutingProfile.getTollRoadUsage())));
        GuardSetVehicleRoutingProfile(DISCOURAGED_FERRIES, newRoutingProfile.setDiscouragedFerries(uriRoutingProfile.isAvoidFerries()));
        GuardSetVehicleRoutingProfile(INTERNATIONAL_BORDERS_OPEN, newRoutingProfile.setInternationalBordersOpen(uriRoutingProfile.isInternationalBordersOpen()));
        // A value of zero or less leaves the governor limit unset; elevation below follows the
        // same rule.
        if (uriRoutingProfile.getGovernorSpeedLimit() > 0) {
            GuardSetVehicleRoutingProfile(GOVERNOR_SPEED_LIMIT, newRoutingProfile.setGovernorSpeedLimit(SpeedUnit.fromMPH(uriRoutingProfile.getGovernorSpeedLimit())));
        }

        // set settings that are only applicable to medium & heavy trucks
        if (vehicleType == VehicleType.TRUCK_MEDIUM_DUTY || vehicleType == VehicleType.TRUCK_HEAVY_DUTY) {
            GuardSetVehicleRoutingProfile(HAZMAT_TYPE, newRoutingProfile.setHazmatType(HazmatType.valueOf(uriRoutingProfile.getHazmatType())));
            GuardSetVehicleRoutingProfile(DISPLAY_ROAD_RESTRICTION_ON_MAP, newRoutingProfile.setDisplayRoadRestrictionOnMap(DisplayTruckRestrictions.valueOf(uriRoutingProfile.getDisplayRoadRestrictionOnMap())));
            if (uriRoutingProfile.getElevationDiscouragedAbove() > 0) {
                GuardSetVehicleRoutingProfile(ELEVATION_DISCOURAGED_ABOVE, newRoutingProfile.setElevationDiscouragedAbove(DistanceUnit.fromFeet(uriRoutingProfile.getElevationDiscouragedAbove())));
            }

            // Set settings only applicable to Heavy trucks
            if (vehicleType == VehicleType.TRUCK_HEAVY_DUTY) {
                GuardSetVehicleRoutingProfile(FAVOR_STATE_AND_NATIONAL_NETWORK, newRoutingProfile.setFavorStateAndNationalNetwork(uriRoutingProfile.isFavorStateAndNationalNetwork()));
            } else {
                Logger.i(TAG, "Skipped \"53 foot routing\" and \"favor state and national network\" settings because vehicle type is: " + vehicleType.name());
            }
        } else {
            Logger.i(TAG, "Skipped \"hazmat\", \"road restriction on map\", \"elevation discouraged above\", \"53 foot routing\" and \"favor state and national network\" settings because vehicle type is: " + vehicleType.name());
        }

        // true makes it the active profile; false only passes it to addVehicleRoutingProfile with
        // true as the second argument.
        if (makeActive) {
            RouteMgr.setActiveVehicleRoutingProfile(newRoutingProfile);
        } else {
            RouteMgr.addVehicleRoutingProfile(newRoutingProfile, true);
        }
    }

    /**
     * Turns a non-SUCCESS result into InvalidRoutingProfileUpdate naming both the setting and the
     * result, for example "Setting: HAZMAT_TYPE was not updated successfully because: " followed
     * by the result name.
     */
    private void GuardSetVehicleRoutingProfile(RoutingProfileSetting fieldName, VehicleProfileModificationResult result) throws CPIKRouteException.InvalidRoutingProfileUpdate {
        if (result != VehicleProfileModificationResult.SUCCESS) {
            throw new CPIKRouteException.InvalidRoutingProfileUpdate("Setting: " + fieldName.name() + " was not updated successfully because: " + result.name());
        }
    }

    /**
     * Reports both readiness flags rather than throwing, so callers can poll it before making stop
     * calls.
     */
    public CopilotStatus getCopilotStatus() {
        CopilotStatus status = new CopilotStatus();
        status.setActive(CopilotMgr.isActive());
        status.setReadyToAddStops(RouteMgr.isCopilotReadyToAddStops());

        return status;
    }
}
