// Stand-in for the SDK's geofence_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.geofence;

class geofence_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
}
