/*
 * Checks that the models sent across the binder, and those received from the back end, come back
 * field for field after a Parcel write and read. Each test writes objects one after another into
 * one Parcel, rewinds it, and reads them back with their CREATORs in the same order. It then
 * asserts that no bytes remain, so a writer and reader that disagree on field count or order fail
 * either on a value or on leftover data. The checks cover set values, unset strings and boxed
 * numbers that must stay null, and booleans that keep their defaults.
 */
package com.dalsaza.milesahead.navigator.services.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dalsaza.milesahead.navigator.repositories.models.DriverAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Writes the addStops and addRoutingProfile arguments as the generated INavigatorService proxy
 * does, then reads them back as its stub does; and the back end's models the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    @Test
    public void stopsAndRoutingProfileSurviveTheBinderParcel() {
        // This stop has coordinates and address fields but no city, while byCity has the reverse,
        // so both null paths are tested.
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

        // Every RoutingProfile field gets a distinct value that is not its default, so two swapped
        // fields would show up as a failure.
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
        // writeTypedList writes a count and then each element, which is the layout
        // createTypedArrayList reads back below.
        parcel.writeTypedList(Arrays.asList(byCoordinates, byCity));
        // The 1 is the non-null marker an AIDL proxy writes before a parcelable argument; the stub
        // reads it before handing the rest to the CREATOR.
        parcel.writeInt(1);
        profile.writeToParcel(parcel, 0);
        // The Parcel must be rewound to position 0 before reading; otherwise the reads would start
        // past the written data.
        parcel.setDataPosition(0);

        List<StopInfo> stops = parcel.createTypedArrayList(StopInfo.CREATOR);
        assertEquals(1, parcel.readInt());
        RoutingProfile readProfile = RoutingProfile.CREATOR.createFromParcel(parcel);
        // Zero bytes left shows that the readers consumed exactly what the writers produced.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();

        assertEquals(2, stops.size());
        StopInfo first = stops.get(0);
        assertEquals("S1", first.getStopId());
        assertEquals("Depot", first.getStopName());
        assertEquals(40.5, first.getLat(), 0);
        assertEquals(-74.25, first.getLon(), 0);
        assertEquals("1 Main St", first.getAddress());
        // An unset string comes back as null, not as an empty string.
        assertNull(first.getCity());
        assertEquals("08901", first.getZip());
        assertEquals("Middlesex", first.getCounty());
        // The destination flag was never set, so it reads back as false.
        assertFalse(first.isDestination());
        StopInfo second = stops.get(1);
        assertEquals("S2", second.getStopId());
        // Latitude and longitude are boxed, so an unset pair must stay null after the round trip
        // and not become 0.0.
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

    @Test
    public void backEndModelsWithMissingKeysSurviveAParcel() {
        Gson gson = new Gson();
        // The JSON leaves out most keys. Gson leaves those fields null, and the parcel must carry
        // the nulls through unchanged.
        DriverAttributes driver = gson.fromJson(
                "{\"CustomerIdentifier\":\"T1\",\"BusinessUnitEntityKey\":7}", DriverAttributes.class);
        EquipmentAttributes equipment = gson.fromJson("{\"Navigation\":{\"Weight\":34000,\"AvoidTollways\":true},"
                + "\"Attributes\":{\"EquipmentIdentifier\":\"E1\"},\"CopilotPathSettings\":{\"Length\":780}}",
                EquipmentAttributes.class);
        // Built with a null third argument; further down, its region entity key must read back as
        // null.
        EquipmentInfo info = new EquipmentInfo("T1", "E1", null);

        Parcel parcel = Parcel.obtain();
        driver.writeToParcel(parcel, 0);
        equipment.writeToParcel(parcel, 0);
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        DriverAttributes readDriver = DriverAttributes.CREATOR.createFromParcel(parcel);
        EquipmentAttributes readEquipment = EquipmentAttributes.CREATOR.createFromParcel(parcel);
        EquipmentInfo readInfo = EquipmentInfo.CREATOR.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();

        assertEquals("T1", readDriver.getCustomerId());
        // The absent RegionEntityKey stays null, while BusinessUnitEntityKey comes back as the
        // Long 7.
        assertNull(readDriver.getRegionEntityKey());
        assertEquals(Long.valueOf(7), readDriver.getBusinessUnitEntityKey());
        EquipmentAttributes.Navigation navigation = readEquipment.getNavigation();
        assertEquals(34000, navigation.getWeight(), 0);
        // Length is missing under Navigation even though CopilotPathSettings has one, which shows
        // the two nested objects are parcelled separately.
        assertNull(navigation.getLength());
        assertTrue(navigation.getAvoidTollways());
        assertNull(navigation.getAvoidDirtRoads());
        assertNull(navigation.getNumberOfPowerAxles());
        assertEquals("E1", readEquipment.getAttributes().getEquipmentIdentifier());
        assertNull(readEquipment.getAttributes().getPowerUnit());
        assertNull(readEquipment.getAttributes().getXrsSid());
        // In CopilotPathSettings the reverse holds: the length of 780 survives and the weight
        // stays null.
        assertEquals(780, readEquipment.getCopilotPathSettings().getLength(), 0);
        assertNull(readEquipment.getCopilotPathSettings().getWeight());
        assertEquals("E1", readInfo.getEquipmentId());
        assertNull(readInfo.getRegionEntityKey());
    }
}
