// Stand-in for the SDK's GeofenceMgr: the stand-in engine creates no geofences, so none to delete.
package com.elrorio.cpik.geofence;

import java.util.List;

public class GeofenceMgr {
    public static void deleteGeofences(String stopId, List<String> geofenceIds) {
    }
}
