// Stand-in for the SDK's customers_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.customers;

class customers_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
}
