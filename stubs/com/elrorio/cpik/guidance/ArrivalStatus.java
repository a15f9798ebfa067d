// Stand-in for the SDK's ArrivalStatus.
package com.elrorio.cpik.guidance;

public enum ArrivalStatus {
    ARRIVED
}
