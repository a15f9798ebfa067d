package com.dalsaza.milesahead.navigator.constants;

/**
 * Integer constants naming numeric error codes for device, region, worker, equipment and customer
 * problems; the values are 6 and 20 through 27, all distinct, so each code maps to at most one
 * name.
 */
public class NavCommResponseErrorCode {
    public static final int DEVICE_ID_INACTIVE = 6;
    public static final int REGION_NOT_FOUND = 20;
    public static final int WORKER_ID_INACTIVE = 21;
    public static final int WORKER_ID_NOT_FOUND = 22;
    public static final int DEVICE_ID_NOT_FOUND = 23;
    public static final int EQUIPMENT_NOT_ASSIGNED = 24;
    public static final int EQUIPMENT_NOT_FOUND = 25;
    public static final int EQUIPMENT_TYPE_NOT_FOUND = 26;
    public static final int CUSTOMER_NOT_FOUND = 27;
}
