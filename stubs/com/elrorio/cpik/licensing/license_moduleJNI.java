// Stand-in for the SDK's license_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.licensing;

class license_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
}
