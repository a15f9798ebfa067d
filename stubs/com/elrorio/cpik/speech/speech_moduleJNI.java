// Stand-in for the SDK's speech_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.speech;

class speech_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
}
