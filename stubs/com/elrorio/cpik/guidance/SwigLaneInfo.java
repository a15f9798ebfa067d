// Stand-in for the SDK's SwigLaneInfo (SWIG proxy): values are defaults.
package com.elrorio.cpik.guidance;

class SwigLaneInfo {
    enum LaneMarker {
        NONE;

        int swigValue() {
            return ordinal();
        }
    }

    SwigTurnCode GetTurnCode() { return SwigTurnCode.NONE; }
    LaneMarker GetLaneMarker() { return LaneMarker.NONE; }
    boolean ShouldUseThisLane() { return false; }
    void delete() { }
}
