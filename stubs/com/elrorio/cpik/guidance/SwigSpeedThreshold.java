// Stand-in for the SDK's SwigSpeedThreshold (SWIG enum).
package com.elrorio.cpik.guidance;

enum SwigSpeedThreshold {
    T5,
    T10,
    T15,
    T20,
    T25,
    T30;

    int swigValue() {
        return ordinal();
    }
}
