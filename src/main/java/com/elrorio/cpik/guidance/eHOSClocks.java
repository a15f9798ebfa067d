/*
 * Provides a class-based enumeration of hours-of-service clock kinds, each holding a name and an
 * integer value shared with the native guidance module. Only the first constant's value is fetched
 * from native code through guidance_moduleJNI. Each later constant takes the previous value plus
 * one through the shared swigNext counter. swigToEnum maps an integer back to its constant.
 */
package com.elrorio.cpik.guidance;

final class eHOSClocks {
  private final String swigName;
  private final int swigValue;
  
  public final int swigValue() {
    return swigValue;
  }
  
  @Override
  public String toString() {
    return swigName;
  }
  
  /**
   * Tries a direct array index first, which succeeds when values equal positions. Otherwise it
   * scans all constants. For example, if the first value were 5, then swigToEnum(5) would find
   * value 10 at index 5, and the scan would return index 0. An unmatched value throws
   * IllegalArgumentException.
   */
  public static eHOSClocks swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    
    for (eHOSClocks swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    
    throw new IllegalArgumentException("No enum " + eHOSClocks.class + " with value " + swigValue);
  }
  
  private eHOSClocks(String swigName) {
    this.swigName = swigName;
    // Takes the next consecutive value, so declaration order in swigValues fixes each constant's
    // number.
    this.swigValue = swigNext++;
  }
  
  private eHOSClocks(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Re-bases the counter so the constants that follow continue from this explicit value.
    swigNext = swigValue + 1;
  }
  
  private eHOSClocks(String swigName, eHOSClocks swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Aliases an existing constant's value; numbering continues after it.
    swigNext = this.swigValue+1;
  }
  
  /**
   * Construction order here defines the numbering. If the native call returned 0, the 17 constants
   * would run from 0 through 16, with eHosClockMax at 16.
   */
  private static eHOSClocks[] swigValues = { eConsecutiveOffDutyTimeTaken = new eHOSClocks("eConsecutiveOffDutyTimeTaken", guidance_moduleJNI.eHOSClocks_eConsecutiveOffDutyTimeTaken_get()), eDrivingInDay = new eHOSClocks("eDrivingInDay"), eOnOffDutyInDay = new eHOSClocks("eOnOffDutyInDay"), eOnDutyInWeek = new eHOSClocks("eOnDutyInWeek"), eConsecutiveOnDuty = new eHOSClocks("eConsecutiveOnDuty"), eCanadaWindowOnDutyTime = new eHOSClocks("eCanadaWindowOnDutyTime"), eCanadaDayOffViolation = new eHOSClocks("eCanadaDayOffViolation"), eCanadaTimeUntilFullDayBreak = new eHOSClocks("eCanadaTimeUntilFullDayBreak"), eTimeUntilAvailable = new eHOSClocks("eTimeUntilAvailable"), eDrivingInWeek = new eHOSClocks("eDrivingInWeek"), eOnDutyInDay = new eHOSClocks("eOnDutyInDay"), eConsecutiveDriving = new eHOSClocks("eConsecutiveDriving"), eDrivingFortnightly = new eHOSClocks("eDrivingFortnightly"), eConsecSplitRestTaken = new eHOSClocks("eConsecSplitRestTaken"), eDailySplitRestTaken = new eHOSClocks("eDailySplitRestTaken"), eOnDutyStopped = new eHOSClocks("eOnDutyStopped"), eHosClockMax = new eHOSClocks("eHosClockMax") };
  
  /**
   * Static initializers run in textual order, so the array above is already built when this sets
   * the counter to 0. The counter is read only by the constructors.
   */
  private static int swigNext = 0;
  
  public static final eHOSClocks eConsecutiveOffDutyTimeTaken;
  public static final eHOSClocks eDrivingInDay;
  public static final eHOSClocks eOnOffDutyInDay;
  public static final eHOSClocks eOnDutyInWeek;
  public static final eHOSClocks eConsecutiveOnDuty;
  public static final eHOSClocks eCanadaWindowOnDutyTime;
  public static final eHOSClocks eCanadaDayOffViolation;
  public static final eHOSClocks eCanadaTimeUntilFullDayBreak;
  public static final eHOSClocks eTimeUntilAvailable;
  public static final eHOSClocks eDrivingInWeek;
  public static final eHOSClocks eOnDutyInDay;
  public static final eHOSClocks eConsecutiveDriving;
  public static final eHOSClocks eDrivingFortnightly;
  public static final eHOSClocks eConsecSplitRestTaken;
  public static final eHOSClocks eDailySplitRestTaken;
  public static final eHOSClocks eOnDutyStopped;
  public static final eHOSClocks eHosClockMax;
  
}
