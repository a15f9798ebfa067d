// Stand-in for the SDK's SwigStop (SWIG proxy): no native stop exists, so values are defaults.
package com.elrorio.cpik;

class SwigStop {
    static class NativeList {
        void delete() {
        }
    }

    String GetName() { return ""; }
    String GetAddress() { return ""; }
    String GetCity() { return ""; }
    String GetState() { return ""; }
    String GetCountry() { return ""; }
    String GetCounty() { return ""; }
    String GetZip() { return ""; }
    double GetLatitude() { return 0.0; }
    double GetLongitude() { return 0.0; }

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

    NativeList GetGrids() { return new NativeList(); }
    NativeList GetLinks() { return new NativeList(); }
    NativeList GetDistances() { return new NativeList(); }
    NativeList GetPercents() { return new NativeList(); }

    SwigDistAndNameList GetNearbyStreets(double radiusMiles, int maxResults) {
        return new SwigDistAndNameList();
    }

    void delete() {
    }
}
