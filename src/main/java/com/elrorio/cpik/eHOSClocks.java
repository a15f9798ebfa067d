/*
 * Mirrors a native enumeration of hours-of-service clocks as Java constants, each pairing a name
 * with an integer code. The first constant takes its code from the native module, and each later
 * one takes the next integer through the shared counter swigNext, so codes run consecutively in
 * declaration order. swigToEnum maps a code back to its constant through the swigValues array.
 */
package com.elrorio.cpik;

final class eHOSClocks {
  /**
   * Sets swigNext to the native code plus one, which the constants below then read in turn.
   */
  public final static eHOSClocks eConsecutiveOffDutyTimeTaken = new eHOSClocks("eConsecutiveOffDutyTimeTaken", copilot_moduleJNI.eHOSClocks_eConsecutiveOffDutyTimeTaken_get());
  public final static eHOSClocks eDrivingInDay = new eHOSClocks("eDrivingInDay");
  public final static eHOSClocks eOnOffDutyInDay = new eHOSClocks("eOnOffDutyInDay");
  public final static eHOSClocks eOnDutyInWeek = new eHOSClocks("eOnDutyInWeek");
  public final static eHOSClocks eConsecutiveOnDuty = new eHOSClocks("eConsecutiveOnDuty");
  public final static eHOSClocks eCanadaWindowOnDutyTime = new eHOSClocks("eCanadaWindowOnDutyTime");
  public final static eHOSClocks eCanadaDayOffViolation = new eHOSClocks("eCanadaDayOffViolation");
  public final static eHOSClocks eCanadaTimeUntilFullDayBreak = new eHOSClocks("eCanadaTimeUntilFullDayBreak");
  public final static eHOSClocks eTimeUntilAvailable = new eHOSClocks("eTimeUntilAvailable");
  public final static eHOSClocks eDrivingInWeek = new eHOSClocks("eDrivingInWeek");
  public final static eHOSClocks eOnDutyInDay = new eHOSClocks("eOnDutyInDay");
  public final static eHOSClocks eConsecutiveDriving = new eHOSClocks("eConsecutiveDriving");
  public final static eHOSClocks eDrivingFortnightly = new eHOSClocks("eDrivingFortnightly");
  public final static eHOSClocks eConsecSplitRestTaken = new eHOSClocks("eConsecSplitRestTaken");
  public final static eHOSClocks eDailySplitRestTaken = new eHOSClocks("eDailySplitRestTaken");
  public final static eHOSClocks eOnDutyStopped = new eHOSClocks("eOnDutyStopped");
  public final static eHOSClocks eHosClockMax = new eHOSClocks("eHosClockMax");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, then scans every entry, then throws. For example, if
   * the first code were 5, swigToEnum(6) sees that swigValues[6] holds 11, so the scan returns
   * eDrivingInDay at index 1.
   */
  public static eHOSClocks swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eHOSClocks.class + " with value " + swigValue);
  }

  /**
   * Static fields initialize in textual order, so this reads swigNext as left by the preceding
   * constant, before the initializer of swigNext itself runs.
   */
  private eHOSClocks(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private eHOSClocks(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eHOSClocks(String swigName, eHOSClocks swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Entries follow declaration order, so an entry's index equals its code minus the first
   * constant's code.
   */
  private static eHOSClocks[] swigValues = { eConsecutiveOffDutyTimeTaken, eDrivingInDay, eOnOffDutyInDay, eOnDutyInWeek, eConsecutiveOnDuty, eCanadaWindowOnDutyTime, eCanadaDayOffViolation, eCanadaTimeUntilFullDayBreak, eTimeUntilAvailable, eDrivingInWeek, eOnDutyInDay, eConsecutiveDriving, eDrivingFortnightly, eConsecSplitRestTaken, eDailySplitRestTaken, eOnDutyStopped, eHosClockMax };
  /**
   * Runs only after every constant is built, so resetting to 0 changes no existing code.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
