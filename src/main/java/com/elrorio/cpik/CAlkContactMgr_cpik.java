/*
 * Wraps a native contact-manager object reached through copilot_moduleJNI: each instance holds a
 * raw native pointer and a flag saying whether it owns that memory. Every method forwards that
 * pointer, plus the wrapper itself, to a matching JNI function. delete releases an owned native
 * object at most once and zeroes the pointer; finalize calls delete as a fallback.
 */
package com.elrorio.cpik;

class CAlkContactMgr_cpik {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CAlkContactMgr_cpik(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CAlkContactMgr_cpik obj) {
    // A null wrapper maps to pointer 0, so callers can pass null straight through.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Clearing the flag before the native delete and zeroing the pointer afterwards make later
    // calls, including the one from finalize, do nothing.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        copilot_moduleJNI.delete_CAlkContactMgr_cpik(swigCPtr);
      }
      
      swigCPtr = 0;
    }   
  }
  
  /**
   * Both public constructors allocate a new native object and take ownership, so delete will free
   * it.
   */
  public CAlkContactMgr_cpik(boolean AUsefile) {
    this(copilot_moduleJNI.new_CAlkContactMgr_cpik__SWIG_0(AUsefile), true);
  }
  
  public CAlkContactMgr_cpik() {
    this(copilot_moduleJNI.new_CAlkContactMgr_cpik__SWIG_1(), true);
  }
  
  public int FilterByName(String AFilter, SWIGTYPE_p_CB_Dialog ADialog, long AFrameHwnd) {
    return copilot_moduleJNI.CAlkContactMgr_cpik_FilterByName(swigCPtr, this, AFilter, SWIGTYPE_p_CB_Dialog.getCPtr(ADialog), AFrameHwnd);
  }
  
  public int GetFilteredCount() {
    return copilot_moduleJNI.CAlkContactMgr_cpik_GetFilteredCount(swigCPtr, this);
  }
  
  public String GetItemDisplayName(int AIndex) {
    return copilot_moduleJNI.CAlkContactMgr_cpik_GetItemDisplayName(swigCPtr, this, AIndex);
  }
  
  public String GetItemEmail(int AIndex, SWIGTYPE_p_bool ASuccess) {
    return copilot_moduleJNI.CAlkContactMgr_cpik_GetItemEmail(swigCPtr, this, AIndex, SWIGTYPE_p_bool.getCPtr(ASuccess));
  }
  
  public boolean GetItemAddress(int AIndex, SWIGTYPE_p_EContactAddressType AEContactAddressType, SWIGTYPE_p_ALKustring AStreet, SWIGTYPE_p_ALKustring ACity, SWIGTYPE_p_ALKustring AState, SWIGTYPE_p_ALKustring ACountry, SWIGTYPE_p_ALKustring AZip) {
    // Each argument is passed as a raw pointer unwrapped by getCPtr, so null arguments arrive as
    // 0.
    return copilot_moduleJNI.CAlkContactMgr_cpik_GetItemAddress(swigCPtr, this, AIndex, SWIGTYPE_p_EContactAddressType.getCPtr(AEContactAddressType), SWIGTYPE_p_ALKustring.getCPtr(AStreet), SWIGTYPE_p_ALKustring.getCPtr(ACity), SWIGTYPE_p_ALKustring.getCPtr(AState), SWIGTYPE_p_ALKustring.getCPtr(ACountry), SWIGTYPE_p_ALKustring.getCPtr(AZip));
  }
  
  public SWIGTYPE_p_TGPoint_i32 GetCoordinates(int AIndex) {
    // The returned wrapper is constructed with ownership set to true.
    return new SWIGTYPE_p_TGPoint_i32(copilot_moduleJNI.CAlkContactMgr_cpik_GetCoordinates(swigCPtr, this, AIndex), true);
  }
  
  public void FreeMemory() {
    copilot_moduleJNI.CAlkContactMgr_cpik_FreeMemory(swigCPtr, this);
  }
  
  public boolean PopulateContactsList() {
    return copilot_moduleJNI.CAlkContactMgr_cpik_PopulateContactsList(swigCPtr, this);
  }
  
}
