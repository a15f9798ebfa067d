// Stand-in for the SDK's SwigTripProfile (SWIG proxy): values are defaults, setters keep nothing.
package com.elrorio.cpik.route;

class SwigTripProfile {
    SwigTripProfile(boolean memoryOwn) { }
    void delete() { }

    String GetName() { return ""; }
    int GetRoutingType() { return 0; }
    boolean GetUSIntBordersOpen() { return false; }
    int GetLondonCongZone() { return 0; }
    int GetTollRoads() { return 0; }
    boolean GetAvoidFerries() { return false; }
    boolean GetUSNatlNetwork() { return false; }
    boolean GetUS53FtTrailer() { return false; }
    int GetHazmatType() { return 0; }
    int GetTunnelCode() { return 0; }
    int GetLowEmissionZone() { return 0; }
    int GetLengthRestr() { return 0; }
    int GetWidthRestr() { return 0; }
    int GetHeightRestr() { return 0; }
    int GetWeightRestr() { return 0; }
    int GetWeightPerAxleRestr() { return 0; }
    int GetNumAxles() { return 0; }

    void SetName(String value) { }
    void SetRoutingType(int value) { }
    void SetUSPropaneRestriction(boolean value) { }
    void SetUSIntBordersOpen(boolean value) { }
    void SetLondonCongZone(int value) { }
    void SetLowEmissionZone(int value) { }
    void SetTollRoads(int value) { }
    void SetUSNatlNetwork(boolean value) { }
    void SetUS53FtTrailer(boolean value) { }
    void SetAvoidFerries(boolean value) { }
    void SetLengthRestr(int value) { }
    void SetWidthRestr(int value) { }
    void SetHeightRestr(int value) { }
    void SetWeightRestr(int value) { }
    void SetWeightPerAxleRestr(int value) { }
    void SetNumAxles(int value) { }
    void SetHazmatType(int value) { }
    void SetTunnelCode(int value) { }
    void SetVehicleType(TVehType value) { }
}
