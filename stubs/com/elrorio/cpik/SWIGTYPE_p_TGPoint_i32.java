// Stand-in for the SDK's SWIGTYPE_p_TGPoint_i32 (opaque SWIG pointer).
package com.elrorio.cpik;

class SWIGTYPE_p_TGPoint_i32 {
    /**
     * The pointer is dropped in this stub, while generated SWIG code keeps it as the object's C
     * pointer.
     */
    SWIGTYPE_p_TGPoint_i32(long cPtr, boolean memoryOwn) {
    }
}
