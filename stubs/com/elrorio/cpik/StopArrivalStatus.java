// Stand-in for the SDK's StopArrivalStatus: no status is known, so the lookup gives null.
package com.elrorio.cpik;

public enum StopArrivalStatus {
    ;

    static StopArrivalStatus getStopArrivalStatus(DeliveryStatusNative.eDeliveryState state) {
        return null;
    }
}
