// Stand-in for the SDK's SWIGTYPE_p_rapidjson__Value (opaque SWIG pointer).
package com.elrorio.cpik.optimization;

class SWIGTYPE_p_rapidjson__Value {
    /**
     * Always 0, where SWIG's generated getCPtr returns the wrapped pointer.
     */
    static long getCPtr(SWIGTYPE_p_rapidjson__Value pointer) {
        return 0;
    }
}
