// Stand-in for the SDK's site_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.site;

class site_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
}
