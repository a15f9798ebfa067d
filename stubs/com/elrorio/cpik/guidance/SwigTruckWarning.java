// Stand-in for the SDK's SwigTruckWarning (SWIG proxy): values are defaults.
package com.elrorio.cpik.guidance;

class SwigTruckWarning {
    double GetDistance() { return 0.0; }
    double GetLon() { return 0.0; }
    double GetLat() { return 0.0; }
    long GetHeading() { return 0; }
    int GetWarningType() { return 0; }
}
