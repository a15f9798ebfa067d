/*
 * Checks the pure helpers of MapRegionUtils: parsing region lists, comparing them, naming regions
 * and computing percentages. With the Robolectric application's resources, it also checks the
 * status and error strings MapDownloadStringUtils picks for a download type and status. The
 * expected texts come from the app's string resources, so a change of wording there breaks these
 * asserts.
 */
package com.dalsaza.milesahead.navigator.utils;

import static com.elrorio.cpik.mapdata.MapRegion.NORTH_AMERICA_Alabama;
import static com.elrorio.cpik.mapdata.MapRegion.NORTH_AMERICA_Alaska;
import static com.elrorio.cpik.mapdata.MapRegion.NORTH_AMERICA_Eastern;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup.Type;
import com.elrorio.cpik.mapdata.MapDataListener.DownloadStatus;
import com.elrorio.cpik.mapdata.MapRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapDownloadUtilsTest {

    @Test
    public void regionConversions() {
        // region codes as configured: unknown, untrimmed and empty codes are skipped
        assertEquals(List.of(NORTH_AMERICA_Alabama, NORTH_AMERICA_Eastern),
                MapRegionUtils.convertCodesToMapRegionList("NA_AL,,NA_XX, NA_AK,NA_Eastern"));
        // A null input gives an empty list rather than an exception.
        assertTrue(MapRegionUtils.convertCodesToMapRegionList(null).isEmpty());
        // constant names as saved in LastDownloadGroupExecuted
        assertEquals(List.of(NORTH_AMERICA_Alabama), MapRegionUtils.convertEnumsToMapRegionList("NORTH_AMERICA_Alabama,NA_AK"));
        assertTrue(MapRegionUtils.convertEnumsToMapRegionList("").isEmpty());
        // Despite its name, listEqualsTo is expected to be true when every region of the second
        // list is in the first: Alaska is in [Alabama, Alaska]. The reverse check below is false
        // because Alaska is not in [Alabama].
        assertTrue(MapRegionUtils.listEqualsTo(new ArrayList<>(List.of(NORTH_AMERICA_Alabama, NORTH_AMERICA_Alaska)),
                new ArrayList<>(List.of(NORTH_AMERICA_Alaska))));
        assertFalse(MapRegionUtils.listEqualsTo(new ArrayList<>(List.of(NORTH_AMERICA_Alabama)),
                new ArrayList<>(List.of(NORTH_AMERICA_Alabama, NORTH_AMERICA_Alaska))));

        // The display name is the constant's name after its NORTH_AMERICA_ prefix, with
        // underscores turned into spaces.
        assertEquals("Plains and Rockies", MapRegionUtils.getMapRegionName(MapRegion.NORTH_AMERICA_Plains_and_Rockies));
        // 999 of 1000 is 99.9%, reported as 99: the percentage is rounded down, so only a full
        // download shows 100.
        assertEquals(99, MapRegionUtils.getPercentageDownloaded(999, 1000));
        // A total of 0 gives 0 instead of a division error.
        assertEquals(0, MapRegionUtils.getPercentageDownloaded(5, 0));
    }

    @Test
    public void statusStrings() {
        Context context = RuntimeEnvironment.getApplication();
        // The text id depends on both the group type and the status: success reads installed for
        // INSTALL but upgraded for UPGRADE.
        assertEquals("pending", context.getString(MapDownloadStringUtils.getStatusTextId(Type.INSTALL, DownloadStatus.NOT_INITIATED)));
        assertEquals("installed", context.getString(MapDownloadStringUtils.getStatusTextId(Type.INSTALL, DownloadStatus.SUCCEEDED)));
        assertEquals("upgraded", context.getString(MapDownloadStringUtils.getStatusTextId(Type.UPGRADE, DownloadStatus.SUCCEEDED)));
        assertEquals("awaiting storage", context.getString(MapDownloadStringUtils.getStatusTextId(Type.UPGRADE, DownloadStatus.WAITING_ON_STORAGE_SPACE)));

        // The no-Wi-Fi response constant maps to a fixed sentence, while any other status is
        // embedded by name in a generic failure message.
        assertEquals("A Wi-Fi connection is needed to download maps.", MapDownloadStringUtils.getCouldNotQueueGroupMessage(
                context, MapsDownloadService.MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR, true));
        assertEquals("Download of the regions failed with status FAILURE_PAUSED. Will retry later.",
                MapDownloadStringUtils.getCouldNotQueueGroupMessage(context, "FAILURE_PAUSED", false));
        // A generic resume failure on an upgrade is reported as a missing Wi-Fi connection, with
        // the region's display name filled in.
        assertEquals("A Wi-Fi connection is needed to upgrade map Texas.", MapDownloadStringUtils.getResumeErrorMessage(
                context, "FAILED_GENERIC_ERROR", Type.UPGRADE, MapRegion.NORTH_AMERICA_Texas));
    }
}
