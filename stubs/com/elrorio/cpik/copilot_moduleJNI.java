// Stand-in for the SDK's copilot_moduleJNI: no native library, so calls return 0/null/false.
package com.elrorio.cpik;

class copilot_moduleJNI {
    static int PerTripOption_TOP_RouteType_get() { return 0; }
    static int eHOSClocks_eConsecutiveOffDutyTimeTaken_get() { return 0; }
    static void delete_CAlkContactMgr_cpik(long cPtr) { }
    static long new_CAlkContactMgr_cpik__SWIG_0(boolean useFile) { return 0; }
    static long new_CAlkContactMgr_cpik__SWIG_1() { return 0; }
    static int CAlkContactMgr_cpik_FilterByName(long cPtr, CAlkContactMgr_cpik self, String filter, long dialog, long frame) { return 0; }
    static int CAlkContactMgr_cpik_GetFilteredCount(long cPtr, CAlkContactMgr_cpik self) { return 0; }
    static String CAlkContactMgr_cpik_GetItemDisplayName(long cPtr, CAlkContactMgr_cpik self, int index) { return null; }
    static String CAlkContactMgr_cpik_GetItemEmail(long cPtr, CAlkContactMgr_cpik self, int index, long success) { return null; }
    static boolean CAlkContactMgr_cpik_GetItemAddress(long cPtr, CAlkContactMgr_cpik self, int index, long type,
            long street, long city, long state, long country, long zip) { return false; }
    static long CAlkContactMgr_cpik_GetCoordinates(long cPtr, CAlkContactMgr_cpik self, int index) { return 0; }
    static void CAlkContactMgr_cpik_FreeMemory(long cPtr, CAlkContactMgr_cpik self) { }
    static boolean CAlkContactMgr_cpik_PopulateContactsList(long cPtr, CAlkContactMgr_cpik self) { return false; }
}
