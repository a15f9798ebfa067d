// Stand-in for the SDK's SwigMapStop (SWIG proxy): values are defaults.
package com.elrorio.cpik;

class SwigMapStop {
    String GetName() { return ""; }
    String GetAddress() { return ""; }
    String GetCity() { return ""; }
    String GetState() { return ""; }
    String GetCountry() { return ""; }
    String GetCounty() { return ""; }
    String GetZip() { return ""; }
    double GetLatitude() { return 0.0; }
    double GetLongitude() { return 0.0; }
}
