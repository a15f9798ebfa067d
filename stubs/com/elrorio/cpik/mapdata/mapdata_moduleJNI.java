// Stand-in for the SDK's mapdata_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.mapdata;

class mapdata_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
    static int eHOSClocks_eConsecutiveOffDutyTimeTaken_get() { return 0; }
}
