// Stand-in for the SDK's native turn code (SWIG enum) used by SwigLaneInfo and SwigTurnInfo.
package com.elrorio.cpik.guidance;

enum SwigTurnCode {
    NONE;

    int swigValue() {
        return ordinal();
    }
}
