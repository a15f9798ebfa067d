package com.elrorio.cpik;

import com.elrorio.cpik.guidance.GeocodingException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds a stop through chained setters. Gson uses the SerializedName keys; transient fields are
 * left out of serialization.
 */
public class StopBuilder {

    @SerializedName("latLong")
    private Coordinate mLatLon = new Coordinate();

    @SerializedName("postcode")
    private String mPostalCode = "";

    @SerializedName("streetAddress")
    private String mStreetAddress = "";

    @SerializedName("city")
    private String mCity = "";

    @SerializedName("state")
    private String mState = "";

    @SerializedName("county")
    private String mCounty = "";

    @SerializedName("country")
    private String mCountry = "";

    @SerializedName("name")
    private String mName = "";

    @SerializedName("id")
    private String mID = "";

    @SerializedName("note")
    private String mNote = "";

    @SerializedName("plannedDuration")
    private int mPlannedDuration = 0;

    /**
     * Transient, so Gson does not serialize it. It is only passed into the Stop built by geocode()
     * and getNearbyStreets().
     */
    private transient int mTimeZoneOffset = 0;

    // side of street adherence level
    @SerializedName("ssal")
    private StopSideAdherenceLevel mSSAL = StopSideAdherenceLevel.OFF;

    @SerializedName("stopSide")
    private StopSide mStopSide;

    // status of stop (completed, attempted, driving)
    @SerializedName("stopArrivalStatus")
    private StopArrivalStatus mStopArrivalStatus;

    // holds the estimated/actual arrival date time
    private transient String mCurrentETA = "";

    // earliest allowed arrival time
    @SerializedName("earliestArrivalTime")
    private ArrivalTimeWindowInfo mArrivalStart;

    // latest allowed arrival time
    @SerializedName("latestArrivalTime")
    private ArrivalTimeWindowInfo mArrivalEnd;

    // used to allow users to place custom data with the stops and pass the data through
    @SerializedName("customFields")
    private HashMap<String, String> mCustomFields = new HashMap<String, String>();

    // used to allow users to provide custom icon for markers
    @SerializedName("icon")
    private String mIcon = "";

    @SerializedName("isDestination")
    private boolean mIsDestination = true;

    @SerializedName("geocodeType")
    private GeocodeType mGeocodeType = GeocodeType.DEFAULT;

    @SerializedName("safeToTurnAround")
    private SafeToTurnAround mSafeToTurnAround = SafeToTurnAround.UNKNOWN;

    @SerializedName("stopNumber")
    private int mStopNumber = 0;

    private boolean mVehicleRestricted = false;

    private short mType = 0;

    /**
     * When false, BEST_MATCH and EXACT_MATCH_ONLY return the stop as built, with no native lookup.
     */
    transient boolean bGeocodeStop = true;

    /**
     * Inner, not static, so each instance is tied to the StopBuilder that created it.
     */
    public class StreetSearchResult {
        public String streetName;
        public double distance;
    };

    // create a Stop from a Coordinate
    public static StopBuilder fromLatLon(Coordinate theLatLon) {
        // A null coordinate gives a default Coordinate rather than a null field.
        if (theLatLon == null)
            return new StopBuilder().setLatLong(new Coordinate());
        else
            return new StopBuilder().setLatLong(theLatLon);
    }

    // create a Stop from a postal code and country code
    public static StopBuilder fromCountryAndPostalCode(String country, String postalCode) {
        return new StopBuilder().setCountry(country).setPostalCode(postalCode);
    }

    // create a Stop from a city and a state
    public static StopBuilder fromCityAndState(String city, String state) {
        return new StopBuilder().setCity(city).setState(state);
    }

    public StopBuilder setLatLong(Coordinate latlong) {
        // Never stores null, so getNearbyStreets() can read the latitude without a null check.
        if (latlong != null)
            mLatLon = latlong;
        else
            mLatLon = new Coordinate();
        return this;
    }
    public StopBuilder setPostalCode(String postalCode) {
        mPostalCode = postalCode;
        return this;
    }
    public StopBuilder setStreetAddress(String streetAddress) {
        mStreetAddress = streetAddress;
        return this;
    }
    public StopBuilder setCity(String city) {
        mCity = city;
        return this;
    }
    public StopBuilder setState(String state) {
        mState = state;
        return this;
    }
    public StopBuilder setCountry(String country) {
        mCountry = country;
        return this;
    }
    public StopBuilder setName(String name) {
        mName = name;
        return this;
    }
    public StopBuilder setCounty(String county) {
        mCounty = county;
        return this;
    }
    public StopBuilder setID(String ID) {
        mID = ID;
        return this;
    }
    public StopBuilder setNote(String note) {
        mNote = note;
        return this;
    }
    public StopBuilder setEarliestArrivalTime(ArrivalTimeWindowInfo arrivalWindowStart) {
        mArrivalStart = arrivalWindowStart;
        return this;
    }
    public StopBuilder setLatestArrivalTime(ArrivalTimeWindowInfo arrivalWindowEnd) {
        mArrivalEnd = arrivalWindowEnd;
        return this;
    }
    public StopBuilder setPlannedDurationMinutes(int plannedDurationMinutes) {
        mPlannedDuration = plannedDurationMinutes;
        return this;
    }

    public StopBuilder setStopNumber(int stopNumber) {
        mStopNumber = stopNumber;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setTimeZoneOffset(int timeZoneOffset) {
        mTimeZoneOffset = timeZoneOffset;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setStopArrivalStatus(StopArrivalStatus arrivalStatus) {
        mStopArrivalStatus = arrivalStatus;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setStopArrivalStatus(int status) {
        // The int must be a value of the native delivery-state enum before it is mapped to
        // StopArrivalStatus.
        mStopArrivalStatus = StopArrivalStatus.getStopArrivalStatus(DeliveryStatusNative.eDeliveryState.swigToEnum(status));
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setStopSide(StopSide stopSide) {
        mStopSide = stopSide;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setStopSide(int side) {
        // The int must be a value of the native TStopSide enum.
        mStopSide = StopSide.getStopSide(TStopSide.swigToEnum(side));
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setCurrentETA(String currentETA) {
        mCurrentETA = currentETA;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setVehicleRestricted (boolean restricted) {
        mVehicleRestricted = restricted;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setType(short type) {
        mType = type;
        return this;
    }

    public StopBuilder setSideOfStreetAdherence(StopSideAdherenceLevel ssal) {
        mSSAL = ssal;
        return this;
    }

    // package scope, cannot be used publicly
    StopBuilder setSideOfStreetAdherence(int level) {
        // The int must be a value of the native SideOfStreetAdherenceLevel enum.
        mSSAL = StopSideAdherenceLevel.getStopSideAdherence(SideOfStreetAdherenceLevel.swigToEnum(level));
        return this;
    }

    public StopBuilder setCustomFields(HashMap<String, String> customFields) {
        // The map is kept by reference, not copied, so later changes by the caller show up here.
        // Null becomes an empty map.
        if (customFields != null)
            mCustomFields = customFields;
        else
            mCustomFields = new HashMap<String, String>();
        return this;
    }

    public StopBuilder setIcon(String icon) {
        mIcon = icon;
        return this;
    }

    /**
     * Set if this Stop is the desired destination. It is the caller's responsibility to have only
     * one destination Stop in their array of Stops.
     */
    public StopBuilder setDestinationFlag(boolean isDestination) {
        mIsDestination = isDestination;
        return this;
    }

    public StopBuilder setGeocodeType(GeocodeType geocodeType) {
        mGeocodeType = geocodeType;
        return this;
    }

    public StopBuilder setSafeToTurnAround(SafeToTurnAround safeToTurnAround) {
        mSafeToTurnAround = safeToTurnAround;
        return this;
    }

    private StopBuilder() {

    }

    /**
     * Turns off the native lookup in geocode() for single-match searches.
     */
    private void preventGeocode() {
        bGeocodeStop = false;
    }

    /**
     * Convert the StopBuilder to a StopList.
     * <p>If the search type is MULTI_MATCH it returns a StopList of possible stops.
     * If search type is EXACT_MATCH_ONLY or BEST_MATCH it returns a StopList with 1 stop.
     * An empty StopList is returned if CoPilot is not active.
     * 
     * @param searchType controls best match vs exact match only, the more restrictive it is the more
     *                   likely that the results accurately represent the desired location
     * @return StopList - list of possible matches
     * @throws GeocodingException if a multi match search finds no stops
     */
    public StopList geocode(GeocodeSearchType searchType) throws GeocodingException {
        StopList geocodedStops = new StopList();
        // An inactive CoPilot gives an empty list here, while getNearbyStreets() throws instead.
        if (!CopilotMgr.isActive())
            return geocodedStops;

        Stop stopToGeocode = new Stop(mName, mStreetAddress, mCity, mState, mCountry, mCounty, mPostalCode, mLatLon, mIsDestination, null, null, mID, mNote, mArrivalStart, mArrivalEnd, mPlannedDuration, mTimeZoneOffset, mSSAL, mIcon, mCustomFields, mStopSide, mStopArrivalStatus, mCurrentETA, mStopNumber, mVehicleRestricted, mSafeToTurnAround, mType);
        // A search type that is none of the three, including null, falls through and returns an
        // empty list.
        if (searchType == GeocodeSearchType.BEST_MATCH || searchType == GeocodeSearchType.EXACT_MATCH_ONLY) {
            if (bGeocodeStop)
                stopToGeocode.geocode(searchType, mGeocodeType);
            geocodedStops.add(stopToGeocode);
        } else if (searchType == GeocodeSearchType.MULTI_MATCH) {
            SwigStop stop = stopToGeocode.getSwigStop();
            SwigStopList stops = CopilotMgr.getNativeCopilotMgr().GetMultiMatch(stop);
            
            // The query stop's native lists and the stop itself are freed as soon as GetMultiMatch
            // returns, since only the result list is needed after that.
            stop.GetGrids().delete();
            stop.GetLinks().delete();
            stop.GetDistances().delete();
            stop.GetPercents().delete();
            stop.delete();
            
            if (stops.Count() == 0) {
                // Free the native list before throwing, or the empty-result path would leak it.
                stops.delete();
                throw new GeocodingException();
            }

            for (int kk = 0; kk < stops.Count(); kk++) {
                SwigStop geocodedStop = stops.Get(kk);
                // Each match takes on this builder's destination flag.
                geocodedStop.SetIsDestination(mIsDestination);
                // The Stop must be built before the native stop is deleted below.
                geocodedStops.add(new Stop(geocodedStop));
                
                geocodedStop.GetGrids().delete();
                geocodedStop.GetLinks().delete();
                geocodedStop.GetDistances().delete();
                geocodedStop.GetPercents().delete();
                geocodedStop.delete();
            }
            // Freed only after every entry has been read.
            stops.delete();
        }
        return geocodedStops;
    }

    /**
     * The radius is in miles. Every failure throws GeocodingException, including an inactive
     * CoPilot and an empty result.
     */
    public List<StreetSearchResult> getNearbyStreets(double searchRadiusMiles, int maxResultCount) throws GeocodingException {
        ArrayList<StreetSearchResult> nearbyStreets = new ArrayList<StreetSearchResult>();

        if (!CopilotMgr.isActive()) {
            throw new GeocodingException("Copilot is not active");
        }

        // A coordinate of exactly 0.0, 0.0 is refused, so a point at that position cannot be
        // queried.
        if (mLatLon.getLatitude() == 0.0 && mLatLon.getLongitude() == 0.0) {
            throw new GeocodingException("invalid lat/lon");
        }

        Stop stopToQuery = new Stop(mName, mStreetAddress, mCity, mState, mCountry, mCounty, mPostalCode,
                                    mLatLon, mIsDestination, null, null, mID, mNote,
                                    mArrivalStart, mArrivalEnd, mPlannedDuration, mTimeZoneOffset, mSSAL,
                                    mIcon, mCustomFields, mStopSide,
                                    mStopArrivalStatus, mCurrentETA, mStopNumber, mVehicleRestricted, mSafeToTurnAround, mType);
        SwigStop stop = stopToQuery.getSwigStop();
        SwigDistAndNameList nearbyResults = stop.GetNearbyStreets(searchRadiusMiles, maxResultCount);

        for (int kk = 0; kk < nearbyResults.Count(); kk++) {
            StreetSearchResult retval = new StreetSearchResult();
            SwigDistAndName result = nearbyResults.Get(kk);
            retval.distance = result.GetFirst();
            retval.streetName = result.GetSecond();
            // Each pair is freed once its distance and name have been copied into Java fields.
            result.delete();
            nearbyStreets.add(retval);
        }

        // Native objects are freed before the empty check below, so the exception path does not
        // leak them.
        stop.GetGrids().delete();
        stop.GetLinks().delete();
        stop.GetDistances().delete();
        stop.GetPercents().delete();
        stop.delete();
        nearbyResults.delete();

        if(nearbyStreets.isEmpty())
            throw new GeocodingException("no nearby streets");

        return nearbyStreets;
    }
}
