// Stand-in for the SDK's guidance_moduleJNI: no native library, so it returns 0.
package com.elrorio.cpik.guidance;

class guidance_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
    static int eHOSClocks_eConsecutiveOffDutyTimeTaken_get() { return 0; }
    static int twLegal_RDM_No_UTurn_get() { return 0; }
}
