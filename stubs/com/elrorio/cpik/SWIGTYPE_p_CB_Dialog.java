// Stand-in for the SDK's SWIGTYPE_p_CB_Dialog (opaque SWIG pointer).
package com.elrorio.cpik;

class SWIGTYPE_p_CB_Dialog {
    /**
     * Always 0 in this stub. Generated SWIG code returns the object's C pointer and gives 0 only
     * for null.
     */
    static long getCPtr(SWIGTYPE_p_CB_Dialog pointer) {
        return 0;
    }
}
