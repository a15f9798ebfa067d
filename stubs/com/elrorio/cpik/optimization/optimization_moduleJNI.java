// Stand-in for the SDK's optimization_moduleJNI: no native library, so calls return 0/null/false.
package com.elrorio.cpik.optimization;

class optimization_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
    static void delete_DeliveryStatusNative(long cPtr) { }
    static long new_DeliveryStatusNative__SWIG_0() { return 0; }
    static long new_DeliveryStatusNative__SWIG_1(int state) { return 0; }
    static int DeliveryStatusNative_DeliveryStateToArrivalStatus(int state) { return 0; }
    static int DeliveryStatusNative_GetState(long cPtr, DeliveryStatusNative self) { return 0; }
    static void DeliveryStatusNative_SetState(long cPtr, DeliveryStatusNative self, int state) { }
    static long DeliveryStatusNative_GetMissedTimeWindow(long cPtr, DeliveryStatusNative self) { return 0; }
    static void DeliveryStatusNative_SetMissedTimeWindow(long cPtr, DeliveryStatusNative self, long mins) { }
    static long DeliveryStatusNative_GetActualETA(long cPtr, DeliveryStatusNative self) { return 0; }
    static void DeliveryStatusNative_SetActualETA(long cPtr, DeliveryStatusNative self, long secs) { }
    static int DeliveryStatusNative_GetDeliveryStateTransition(long cPtr, DeliveryStatusNative self) { return 0; }
    static void DeliveryStatusNative_SetDeliveryStateTransition(long cPtr, DeliveryStatusNative self, int transition) { }
    static void DeliveryStatusNative_ToCustomerFacingJSON__SWIG_0(long cPtr, DeliveryStatusNative self, long status,
            long allocator, int elapsedSeconds) { }
    static void DeliveryStatusNative_ToCustomerFacingJSON__SWIG_1(long cPtr, DeliveryStatusNative self, long status,
            long allocator) { }
    static void DeliveryStatusNative_ToJsonMe(long cPtr, DeliveryStatusNative self, long thisObj, long allocator) { }
    static boolean DeliveryStatusNative_UnJsonMe(long cPtr, DeliveryStatusNative self, long stateStatusObj) { return false; }
    static String DeliveryStatusNative_ToString(long cPtr, DeliveryStatusNative self) { return null; }
}
