package com.dalsaza.milesahead.navigator.utils;

import com.elrorio.cpik.Stop;

import java.util.ArrayList;

/**
 * Process-wide lookup from a stop's address fields to the id it was added under.
 */
public class StopListMap {

    private final ArrayList<StopMap> stopMaps;
    private static StopListMap stopListMap = null;

    /**
     * Creates the single instance lazily. Every public method is static synchronized on the same
     * class lock, so all list access is serialized.
     */
    private static synchronized StopListMap getInstance() {
        if (stopListMap == null) stopListMap = new StopListMap();
        return stopListMap;
    }

    private StopListMap() { stopMaps = new ArrayList<>(); }

    /**
     * Reset the StopList Structure.
     */
    public static synchronized void clearStops() {
        var stopListMapInstance = StopListMap.getInstance();
        stopListMapInstance.stopMaps.clear();
    }

    /**
     * Map a stop object to a string stop Id.
     * @param stop - The stop object.
     * @return String - The stop id.
     */
    public static synchronized String getStopIdFromStop(Stop stop) {

        var stopListMapInstance = StopListMap.getInstance();

        // This key must be built exactly as in addStop, and null fields become the text "null".
        // Returns the first match, or null if there is none.
        var stopString = stop.getAddress() + ":" + stop.getCity() + ":" + stop.getState() + ":" + stop.getZip() + ":" + stop.getCoordinate();
        for (var stopMap: stopListMapInstance.stopMaps) {
            if (stopString.equals(stopMap.stopString)) return stopMap.stopId;
        }
        return null;
    }

    /**
     * Add a stop to the directory.
     * @param stopId - The reference string.
     * @param stop - The stop object.
     */
    public static synchronized void addStop(String stopId, Stop stop) {
        var stopListMapInstance = StopListMap.getInstance();

        var stopString = stop.getAddress() + ":" + stop.getCity() + ":" + stop.getState() + ":" + stop.getZip() + ":" + stop.getCoordinate();
        var stopMap = new StopMap(stopId, stopString);
        // There is no duplicate check. Re-adding the same stop keeps the older entry first, so
        // lookups still return its id.
        stopListMapInstance.stopMaps.add(stopMap);
    }

    /**
     * Remove a stop from the ArrayList/Stop collection.
     * @param stopId - The stop id.
     */
    public static synchronized void removeStop(String stopId) {
        var stopListMapInstance = StopListMap.getInstance();

        var tripIndex = -1;

        int stopMapCount = stopListMapInstance.stopMaps.size();
        for (int index = 0; index < stopMapCount; index++) {
            var stopMapItem = stopListMapInstance.stopMaps.get(index);
            // Only the first entry with this id is removed, and stopId must not be null.
            if (stopId.equals(stopMapItem.stopId)) { tripIndex = index; break; }
        }

        if (tripIndex != -1) stopListMapInstance.stopMaps.remove(tripIndex);
    }

    private record StopMap(String stopId, String stopString) {}
}
