/*
 * Java handle to a native delivery-status object, held as a raw pointer swigCPtr plus an ownership
 * flag that decides whether this wrapper frees the native memory. Each getter and setter passes
 * the pointer and this wrapper to optimization_moduleJNI, and the nested enum classes turn between
 * Java constants and native integers. Timestamp getters wrap native pointers that are not owned.
 * The JSON methods hand rapidjson value and allocator pointers to native code for filling in or
 * reading. Memory is released by an explicit delete() or, failing that, by finalize().
 */
package com.elrorio.cpik.optimization;

class DeliveryStatusNative {
  /**
   * Clears the ownership flag before the native delete, so a second call, including the one from
   * finalize, never frees the same object twice. The pointer is zeroed even for a non-owning
   * wrapper, which just detaches it from the native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        optimization_moduleJNI.delete_DeliveryStatusNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection free native memory that was never released through delete().
   */
  protected void finalize() {
    delete();
  }

  /**
   * Five delivery states with no explicit values, so they run 0 to 4 in declaration order and
   * swigToEnum always hits the fast path for them; swigToEnum(3) returns DeliveryAtRisk.
   */
  static final class eDeliveryState {
    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * A value outside 0 to 4, such as 7 or -1, fails the fast check and the scan, then throws.
     */
    public static eDeliveryState swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + eDeliveryState.class + " with value " + swigValue);
    }

    private eDeliveryState(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private eDeliveryState(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private eDeliveryState(String swigName, eDeliveryState swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
    private static eDeliveryState[] swigValues = {
      DeliveryTimeUnknown = new eDeliveryState("DeliveryTimeUnknown"),
      DeliveryEarly = new eDeliveryState("DeliveryEarly"),
      DeliveryOnTime = new eDeliveryState("DeliveryOnTime"),
      DeliveryAtRisk = new eDeliveryState("DeliveryAtRisk"),
      DeliveryLate = new eDeliveryState("DeliveryLate"),
    };

    public final static eDeliveryState DeliveryTimeUnknown;
    public final static eDeliveryState DeliveryEarly;
    public final static eDeliveryState DeliveryOnTime;
    public final static eDeliveryState DeliveryAtRisk;
    public final static eDeliveryState DeliveryLate;
  }

  /**
   * Five transitions, also numbered 0 to 4 in order, with DeliveryNoChange as 0 and
   * DeliveryNowLate as 4.
   */
  static final class eDeliveryStateTransition {
    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static eDeliveryStateTransition swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + eDeliveryStateTransition.class + " with value " + swigValue);
    }

    private eDeliveryStateTransition(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private eDeliveryStateTransition(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private eDeliveryStateTransition(String swigName, eDeliveryStateTransition swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
    private static eDeliveryStateTransition[] swigValues = {
      DeliveryNoChange = new eDeliveryStateTransition("DeliveryNoChange"),
      DeliveryNowEarly = new eDeliveryStateTransition("DeliveryNowEarly"),
      DeliveryNowOnTime = new eDeliveryStateTransition("DeliveryNowOnTime"),
      DeliveryNowAtRisk = new eDeliveryStateTransition("DeliveryNowAtRisk"),
      DeliveryNowLate = new eDeliveryStateTransition("DeliveryNowLate"),
    };

    public final static eDeliveryStateTransition DeliveryNoChange;
    public final static eDeliveryStateTransition DeliveryNowEarly;
    public final static eDeliveryStateTransition DeliveryNowOnTime;
    public final static eDeliveryStateTransition DeliveryNowAtRisk;
    public final static eDeliveryStateTransition DeliveryNowLate;
  }

  /**
   * True when this wrapper is responsible for freeing the native object; delete() sets it to
   * false.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object, or 0 after delete(); transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native pointer; cMemoryOwn says whether this wrapper should free it later.
   */
  protected DeliveryStatusNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for a null wrapper, so native calls receive a null pointer rather than a Java
   * NullPointerException.
   */
  protected static long getCPtr(DeliveryStatusNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates a new native object and owns it, so delete() or finalize() frees it.
   */
  public DeliveryStatusNative() {
    this(optimization_moduleJNI.new_DeliveryStatusNative__SWIG_0(), true);
  }

  /**
   * The state crosses to native code as its integer value, so a null argument throws
   * NullPointerException before any native call.
   */
  public DeliveryStatusNative(eDeliveryState deliveryState) {
    this(optimization_moduleJNI.new_DeliveryStatusNative__SWIG_1(deliveryState.swigValue()), true);
  }

  /**
   * Static: needs no native instance; the native code does the mapping and the integer it returns
   * is turned back into a TMSArrivalStatus constant.
   */
  public static TMSArrivalStatus DeliveryStateToArrivalStatus(eDeliveryState deliveryState) { return TMSArrivalStatus.swigToEnum(optimization_moduleJNI.DeliveryStatusNative_DeliveryStateToArrivalStatus(deliveryState.swigValue())); }

  /**
   * The native integer is mapped through swigToEnum, which throws if native code returns a value
   * outside 0 to 4.
   */
  public eDeliveryState GetState() { return eDeliveryState.swigToEnum(optimization_moduleJNI.DeliveryStatusNative_GetState(swigCPtr, this)); }

  public void SetState(eDeliveryState state) { optimization_moduleJNI.DeliveryStatusNative_SetState(swigCPtr, this, state.swigValue()); }

  /**
   * Builds the wrapper with false as its ownership argument, the same flag this class uses for
   * memory ownership.
   */
  public SWIGTYPE_p_ALK_UTCTIMESTAMP GetMissedTimeWindow() { return new SWIGTYPE_p_ALK_UTCTIMESTAMP(optimization_moduleJNI.DeliveryStatusNative_GetMissedTimeWindow(swigCPtr, this), false); }

  /**
   * Only the native pointer of the argument is passed to native code, which stores the value.
   */
  public void SetMissedTimeWindow(SWIGTYPE_p_ALK_UTCTIMESTAMP mins) { optimization_moduleJNI.DeliveryStatusNative_SetMissedTimeWindow(swigCPtr, this, SWIGTYPE_p_ALK_UTCTIMESTAMP.getCPtr(mins)); }

  public SWIGTYPE_p_ALK_UTCTIMESTAMP GetActualETA() { return new SWIGTYPE_p_ALK_UTCTIMESTAMP(optimization_moduleJNI.DeliveryStatusNative_GetActualETA(swigCPtr, this), false); }

  public void SetActualETA(SWIGTYPE_p_ALK_UTCTIMESTAMP secs) { optimization_moduleJNI.DeliveryStatusNative_SetActualETA(swigCPtr, this, SWIGTYPE_p_ALK_UTCTIMESTAMP.getCPtr(secs)); }

  /**
   * Mapped the same way as GetState, so an unknown native value throws.
   */
  public eDeliveryStateTransition GetDeliveryStateTransition() { return eDeliveryStateTransition.swigToEnum(optimization_moduleJNI.DeliveryStatusNative_GetDeliveryStateTransition(swigCPtr, this)); }

  public void SetDeliveryStateTransition(eDeliveryStateTransition deliveryStateTransition) { optimization_moduleJNI.DeliveryStatusNative_SetDeliveryStateTransition(swigCPtr, this, deliveryStateTransition.swigValue()); }

  /**
   * Passes the elapsed seconds on to native code; the two-argument overload below calls a separate
   * native entry point without them.
   */
  public void ToCustomerFacingJSON(SWIGTYPE_p_rapidjson__Value status, SWIGTYPE_p_rapidjson__Document__AllocatorType allocator, int elapsedSecondsFromLastStatus) { optimization_moduleJNI.DeliveryStatusNative_ToCustomerFacingJSON__SWIG_0(swigCPtr, this, SWIGTYPE_p_rapidjson__Value.getCPtr(status), SWIGTYPE_p_rapidjson__Document__AllocatorType.getCPtr(allocator), elapsedSecondsFromLastStatus); }

  public void ToCustomerFacingJSON(SWIGTYPE_p_rapidjson__Value status, SWIGTYPE_p_rapidjson__Document__AllocatorType allocator) { optimization_moduleJNI.DeliveryStatusNative_ToCustomerFacingJSON__SWIG_1(swigCPtr, this, SWIGTYPE_p_rapidjson__Value.getCPtr(status), SWIGTYPE_p_rapidjson__Document__AllocatorType.getCPtr(allocator)); }

  public void ToJsonMe(SWIGTYPE_p_rapidjson__Value thisObj, SWIGTYPE_p_rapidjson__Document__AllocatorType allocator) { optimization_moduleJNI.DeliveryStatusNative_ToJsonMe(swigCPtr, this, SWIGTYPE_p_rapidjson__Value.getCPtr(thisObj), SWIGTYPE_p_rapidjson__Document__AllocatorType.getCPtr(allocator)); }

  /**
   * Returns whatever success flag the native parser reports for the given JSON object.
   */
  public boolean UnJsonMe(SWIGTYPE_p_rapidjson__Value stateStatusObj) { return optimization_moduleJNI.DeliveryStatusNative_UnJsonMe(swigCPtr, this, SWIGTYPE_p_rapidjson__Value.getCPtr(stateStatusObj)); }

  /**
   * Separate from Java's toString, which this class does not override, so string concatenation
   * will not use this text.
   */
  public String ToString() { return optimization_moduleJNI.DeliveryStatusNative_ToString(swigCPtr, this); }

}
