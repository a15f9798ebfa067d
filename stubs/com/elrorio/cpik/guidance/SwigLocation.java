// Stand-in for the SDK's SwigLocation (SWIG proxy): values are defaults.
package com.elrorio.cpik.guidance;

class SwigLocation {
    double GetLatitude() { return 0.0; }
    double GetLongitude() { return 0.0; }
    double GetSnappedLatitude() { return 0.0; }
    double GetSnappedLongitude() { return 0.0; }
    double GetAltitude() { return 0.0; }
    double GetHeading() { return 0.0; }
    double GetSpeed() { return 0.0; }
    long GetTimeStamp() { return 0; }
    SwigGPSFixMode GetGPSFixMode() { return SwigGPSFixMode.FixMode2D; }
    int GetNumSatellites() { return 0; }
    int GetNumTrackedSatellites() { return 0; }
}
