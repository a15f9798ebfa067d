package com.dalsaza.milesahead.navigator.services.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Writes the addStops and addRoutingProfile arguments as the generated INavigatorService proxy
 * does, then reads them back as its stub does.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    @Test
    public void stopsAndRoutingProfileSurviveTheBinderParcel() {
        StopInfo byCoordinates = new StopInfo();
        byCoordinates.setStopId("S1");
        byCoordinates.setStopName("Depot");
        byCoordinates.setLat(40.5);
        byCoordinates.setLon(-74.25);
        byCoordinates.setAddress("1 Main St");
        byCoordinates.setZip("08901");
        byCoordinates.setCounty("Middlesex");

        StopInfo byCity = new StopInfo();
        byCity.setStopId("S2");
        byCity.setCity("Trenton");
        byCity.setState("NJ");
        byCity.setDestination(true);

        RoutingProfile profile = new RoutingProfile();
        profile.setVehicleType("TRUCK_HEAVY_DUTY");
        profile.setRoutingType("QUICKEST");
        profile.setTollRoadUsage("NO_RESTRICTION");
        profile.setHazmatType("NONE");
        profile.setDisplayRoadRestrictionOnMap("BASED_ON_PROFILE");
        profile.setTruckLength(780);
        profile.setTruckHeight(162);
        profile.setTruckWidth(102);
        profile.setTruckWeight(34000);
        profile.setTruckMaxWeightPerAxle(20000);
        profile.setGovernorSpeedLimit(65);
        profile.setElevationDiscouragedAbove(5000);
        profile.setAvoidFerries(true);
        profile.setInternationalBordersOpen(false);
        profile.setFavorStateAndNationalNetwork(true);

        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(Arrays.asList(byCoordinates, byCity));
        parcel.writeInt(1);
        profile.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        List<StopInfo> stops = parcel.createTypedArrayList(StopInfo.CREATOR);
        assertEquals(1, parcel.readInt());
        RoutingProfile readProfile = RoutingProfile.CREATOR.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();

        assertEquals(2, stops.size());
        StopInfo first = stops.get(0);
        assertEquals("S1", first.getStopId());
        assertEquals("Depot", first.getStopName());
        assertEquals(40.5, first.getLat(), 0);
        assertEquals(-74.25, first.getLon(), 0);
        assertEquals("1 Main St", first.getAddress());
        assertNull(first.getCity());
        assertEquals("08901", first.getZip());
        assertEquals("Middlesex", first.getCounty());
        assertFalse(first.isDestination());
        StopInfo second = stops.get(1);
        assertEquals("S2", second.getStopId());
        assertNull(second.getLat());
        assertNull(second.getLon());
        assertEquals("Trenton", second.getCity());
        assertEquals("NJ", second.getState());
        assertTrue(second.isDestination());

        assertEquals("TRUCK_HEAVY_DUTY", readProfile.getVehicleType());
        assertEquals("QUICKEST", readProfile.getRoutingType());
        assertEquals("NO_RESTRICTION", readProfile.getTollRoadUsage());
        assertEquals("NONE", readProfile.getHazmatType());
        assertEquals("BASED_ON_PROFILE", readProfile.getDisplayRoadRestrictionOnMap());
        assertEquals(780, readProfile.getTruckLength());
        assertEquals(162, readProfile.getTruckHeight());
        assertEquals(102, readProfile.getTruckWidth());
        assertEquals(34000, readProfile.getTruckWeight());
        assertEquals(20000, readProfile.getTruckMaxWeightPerAxle());
        assertEquals(65, readProfile.getGovernorSpeedLimit());
        assertEquals(5000, readProfile.getElevationDiscouragedAbove());
        assertTrue(readProfile.isAvoidFerries());
        assertFalse(readProfile.isInternationalBordersOpen());
        assertTrue(readProfile.isFavorStateAndNationalNetwork());
    }
}
