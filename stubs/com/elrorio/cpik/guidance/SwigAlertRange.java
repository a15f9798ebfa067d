// Stand-in for the SDK's SwigAlertRange (SWIG enum).
package com.elrorio.cpik.guidance;

enum SwigAlertRange {
    SHORT_RANGE,
    MEDIUM_RANGE,
    LONG_RANGE
}
