/*
 * Four string constants, each a distinct key value; code that sets a result and code that reads it
 * must use the same constant.
 */
package com.dalsaza.milesahead.navigator.constants;

public class FragmentResultKeys {
    public static final String SCHEDULE_EQUIPMENT_RETRIEVAL = "keyScheduleEquipmentRetrieval";
    public static final String LOGIN_FINISHED = "keyLoginFinished";
    public static final String MAPS_DOWNLOAD_FINISHED = "keyMapsDownloadFinished";
    public static final String INITIALIZATION_FINISHED = "keyInitializationFinished";
}
