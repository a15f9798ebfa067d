// Stand-in for the SDK's SwigOverSpeedLimitData (SWIG proxy): values are defaults.
package com.elrorio.cpik.guidance;

class SwigOverSpeedLimitData {
    long GetSpeedLimit() { return 0; }
    long GetCurrentSpeed() { return 0; }
    boolean GetIsTruck() { return false; }
}
