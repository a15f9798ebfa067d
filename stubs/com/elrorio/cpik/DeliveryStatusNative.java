// Stand-in for the SDK's com.elrorio.cpik.DeliveryStatusNative (SWIG proxy).
package com.elrorio.cpik;

class DeliveryStatusNative {
    static class eDeliveryState {
        /**
         * Always null in this stub, even for a known value. Generated SWIG code returns the
         * matching constant and throws IllegalArgumentException for an unknown one.
         */
        static eDeliveryState swigToEnum(int value) {
            return null;
        }
    }
}
