// Stand-in for the SDK's SwigOptimizationInStop (SWIG proxy): setters only, no native object.
package com.elrorio.cpik.optimization;

class SwigOptimizationInStop {
    void SetSwigStop(SwigStop stop) { }
    void SetSwigCustomOptInfo(SwigCustomOptInfo info) { }
}
