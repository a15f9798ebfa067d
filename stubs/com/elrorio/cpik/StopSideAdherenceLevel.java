// Stand-in for the SDK's StopSideAdherenceLevel.
package com.elrorio.cpik;

public enum StopSideAdherenceLevel {
    OFF;

    static StopSideAdherenceLevel getStopSideAdherence(SideOfStreetAdherenceLevel level) {
        return OFF;
    }
}
