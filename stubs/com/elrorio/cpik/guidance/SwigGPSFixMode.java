// Stand-in for the SDK's SwigGPSFixMode (SWIG enum).
package com.elrorio.cpik.guidance;

enum SwigGPSFixMode {
    FixMode2D,
    FixMode3D;

    int swigValue() {
        return ordinal();
    }
}
