// Stand-in for the SDK's TMSArrivalStatus (SWIG enum).
package com.elrorio.cpik.optimization;

class TMSArrivalStatus {
    /**
     * Gives null for every value, where SWIG's generated swigToEnum throws
     * IllegalArgumentException for a value with no constant.
     */
    static TMSArrivalStatus swigToEnum(int value) {
        return null;
    }
}
