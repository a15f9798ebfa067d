// Stand-in for the SDK's ui_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.ui;

class ui_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
}
