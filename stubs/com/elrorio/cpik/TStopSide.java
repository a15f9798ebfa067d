// Stand-in for the SDK's TStopSide (SWIG enum).
package com.elrorio.cpik;

class TStopSide {
    /**
     * Gives null for every value, where SWIG's generated swigToEnum throws
     * IllegalArgumentException for a value with no constant.
     */
    static TStopSide swigToEnum(int value) {
        return null;
    }
}
