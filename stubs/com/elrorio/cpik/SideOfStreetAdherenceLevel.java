// Stand-in for the SDK's SideOfStreetAdherenceLevel (SWIG enum).
package com.elrorio.cpik;

class SideOfStreetAdherenceLevel {
    /**
     * Always null in this stub. Generated SWIG code returns the matching constant and throws
     * IllegalArgumentException for an unknown value.
     */
    static SideOfStreetAdherenceLevel swigToEnum(int value) {
        return null;
    }
}
