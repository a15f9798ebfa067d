// Stand-in for the SDK's SwigMapMode (SWIG enum).
package com.elrorio.cpik.guidance;

enum SwigMapMode {
    DAY,
    NIGHT,
    AUTO
}
