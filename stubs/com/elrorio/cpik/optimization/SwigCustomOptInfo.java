// Stand-in for the SDK's SwigCustomOptInfo (SWIG proxy): setters only, no native object.
package com.elrorio.cpik.optimization;

class SwigCustomOptInfo {
    void SetOriginalStopNumber(short value) { }
    void SetStartTime(short value) { }
    void SetEndTime(short value) { }
    void SetWaitMinute(double value) { }
    void SetBlockStartTime(short value) { }
    void SetBlockEndTime(short value) { }
    void SetClusterID(String value) { }
    void SetDeliveryPickupType(short value) { }
}
