// Stand-in for the SDK's SWIGTYPE_p_rapidjson__Document__AllocatorType (opaque SWIG pointer).
package com.elrorio.cpik.optimization;

class SWIGTYPE_p_rapidjson__Document__AllocatorType {
    /**
     * Always 0, where SWIG's generated getCPtr returns the wrapped pointer, 0 only for null.
     */
    static long getCPtr(SWIGTYPE_p_rapidjson__Document__AllocatorType pointer) {
        return 0;
    }
}
