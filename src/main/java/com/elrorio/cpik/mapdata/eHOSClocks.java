/*
 * A set of named integer constants backed by values supplied by a native module. Only the first
 * constant takes its value from the native getter in mapdata_moduleJNI; each later one takes the
 * next integer from the shared counter swigNext. swigToEnum turns a raw integer back into its
 * constant, and toString gives the constant's name.
 */
package com.elrorio.cpik.mapdata;

final class eHOSClocks {
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the fast path first, where the value equals the array index. If the native getter
   * returned 5, eConsecutiveOffDutyTimeTaken would be 5 and eDrivingInDay 6. swigToEnum(6) would
   * then fail the fast check, because swigValues[6] holds 11, and the linear scan would find
   * eDrivingInDay at index 1.
   */
  public static eHOSClocks swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached only when no constant carries this value, whether it is negative, past the last
    // value or inside a gap.
    throw new IllegalArgumentException("No enum " + eHOSClocks.class + " with value " + swigValue);
  }

  /**
   * Takes the current counter value and advances it, so constants built one after another get
   * consecutive integers.
   */
  private eHOSClocks(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Resets the counter past the explicit value, so the constants built after this one continue
   * from it.
   */
  private eHOSClocks(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives the new constant the same value as an existing one and continues the counter after it.
   */
  private eHOSClocks(String swigName, eHOSClocks swigEnum) {
    this.swigName = swigName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Declared before swigValues so that it is already 0 when the array initializer runs its
   * constructors in textual order.
   */
  private static int swigNext = 0;
  /**
   * Array order fixes the values: the native value comes first, then consecutive integers after it
   * down to eHosClockMax.
   */
  private static eHOSClocks[] swigValues = {
    eConsecutiveOffDutyTimeTaken = new eHOSClocks("eConsecutiveOffDutyTimeTaken", mapdata_moduleJNI.eHOSClocks_eConsecutiveOffDutyTimeTaken_get()),
    eDrivingInDay = new eHOSClocks("eDrivingInDay"),
    eOnOffDutyInDay = new eHOSClocks("eOnOffDutyInDay"),
    eOnDutyInWeek = new eHOSClocks("eOnDutyInWeek"),
    eConsecutiveOnDuty = new eHOSClocks("eConsecutiveOnDuty"),
    eCanadaWindowOnDutyTime = new eHOSClocks("eCanadaWindowOnDutyTime"),
    eCanadaDayOffViolation = new eHOSClocks("eCanadaDayOffViolation"),
    eCanadaTimeUntilFullDayBreak = new eHOSClocks("eCanadaTimeUntilFullDayBreak"),
    eTimeUntilAvailable = new eHOSClocks("eTimeUntilAvailable"),
    eDrivingInWeek = new eHOSClocks("eDrivingInWeek"),
    eOnDutyInDay = new eHOSClocks("eOnDutyInDay"),
    eConsecutiveDriving = new eHOSClocks("eConsecutiveDriving"),
    eDrivingFortnightly = new eHOSClocks("eDrivingFortnightly"),
    eConsecSplitRestTaken = new eHOSClocks("eConsecSplitRestTaken"),
    eDailySplitRestTaken = new eHOSClocks("eDailySplitRestTaken"),
    eOnDutyStopped = new eHOSClocks("eOnDutyStopped"),
    eHosClockMax = new eHOSClocks("eHosClockMax"),
  };

  /**
   * Assigned inside the swigValues initializer above rather than at their own declarations.
   */
  public final static eHOSClocks eConsecutiveOffDutyTimeTaken;
  public final static eHOSClocks eDrivingInDay;
  public final static eHOSClocks eOnOffDutyInDay;
  public final static eHOSClocks eOnDutyInWeek;
  public final static eHOSClocks eConsecutiveOnDuty;
  public final static eHOSClocks eCanadaWindowOnDutyTime;
  public final static eHOSClocks eCanadaDayOffViolation;
  public final static eHOSClocks eCanadaTimeUntilFullDayBreak;
  public final static eHOSClocks eTimeUntilAvailable;
  public final static eHOSClocks eDrivingInWeek;
  public final static eHOSClocks eOnDutyInDay;
  public final static eHOSClocks eConsecutiveDriving;
  public final static eHOSClocks eDrivingFortnightly;
  public final static eHOSClocks eConsecSplitRestTaken;
  public final static eHOSClocks eDailySplitRestTaken;
  public final static eHOSClocks eOnDutyStopped;
  public final static eHOSClocks eHosClockMax;

}
