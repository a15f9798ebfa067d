// Stand-in for the SDK's optimization SwigStop (SWIG proxy): setters only, no native stop.
package com.elrorio.cpik.optimization;

class SwigStop {
    void SetName(String value) { }
    void SetAddress(String value) { }
    void SetCity(String value) { }
    void SetState(String value) { }
    void SetCountry(String value) { }
    void SetCounty(String value) { }
    void SetZip(String value) { }
    void SetLatitude(double value) { }
    void SetLongitude(double value) { }
    void SetIsDestination(boolean value) { }
}
