// Stand-in for the SDK's SafeToTurnAround.
package com.elrorio.cpik;

public enum SafeToTurnAround {
    UNKNOWN
}
