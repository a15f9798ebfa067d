// Stand-in for the SDK's SWIGTYPE_p_ALK_UTCTIMESTAMP (opaque SWIG pointer).
package com.elrorio.cpik.optimization;

class SWIGTYPE_p_ALK_UTCTIMESTAMP {
    SWIGTYPE_p_ALK_UTCTIMESTAMP(long cPtr, boolean memoryOwn) {
    }

    /**
     * Always 0, and the constructor keeps no pointer, where SWIG's generated wrapper stores it and
     * returns it here, 0 only for null.
     */
    static long getCPtr(SWIGTYPE_p_ALK_UTCTIMESTAMP pointer) {
        return 0;
    }
}
