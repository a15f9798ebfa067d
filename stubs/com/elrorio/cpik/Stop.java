// Stand-in for the SDK's Stop: an address with the destination and vehicle-restricted flags.
package com.elrorio.cpik;

import com.elrorio.cpik.guidance.GeocodingException;

import java.util.HashMap;

public class Stop extends Address {
    private boolean mIsDestination;
    private boolean mVehicleRestricted;

    Stop(String name, String street, String city, String state, String country, String county, String postal,
         Coordinate coordinate, boolean isDestination, Object unused1, Object unused2, String id, String note,
         ArrivalTimeWindowInfo arrivalStart, ArrivalTimeWindowInfo arrivalEnd, int plannedDuration, int timeZoneOffset,
         StopSideAdherenceLevel ssal, String icon, HashMap<String, String> customFields, StopSide stopSide,
         StopArrivalStatus arrivalStatus, String eta, int stopNumber, boolean vehicleRestricted,
         SafeToTurnAround safeToTurnAround, short type) {
        super(street, city, state, postal, coordinate.getLatitude(), coordinate.getLongitude());
        setName(name);
        setCountry(country);
        setCounty(county);
        mIsDestination = isDestination;
        mVehicleRestricted = vehicleRestricted;
    }

    Stop(SwigStop stop) {
        super(stop);
    }

    /** The stand-in has no map search: a stop keeps the coordinate it was given and needs one. */
    void geocode(GeocodeSearchType searchType, GeocodeType geocodeType) throws GeocodingException {
        if (getLatitude() == 0.0 && getLongitude() == 0.0) {
            throw new GeocodingException("No coordinate to geocode " + getCity() + ", " + getState());
        }
    }

    public boolean isDestination() {
        return mIsDestination;
    }

    public boolean isVehicleRestricted() {
        return mVehicleRestricted;
    }
}
