// Stand-in for the SDK's StopSide: no side is known, so the lookup gives null.
package com.elrorio.cpik;

public enum StopSide {
    ;

    static StopSide getStopSide(TStopSide side) {
        return null;
    }
}
