// Stand-in for the SDK's TurnArrowImage.
package com.elrorio.cpik.guidance;

public enum TurnArrowImage {
    NONE;

    static TurnArrowImage fromSwigTurnCode(SwigTurnCode code) {
        return NONE;
    }
}
