/*
 * Defines seventeen named integer clock constants and converts native ints back to them. The first
 * constant takes its value from a native getter on route_moduleJNI, and each later one counts up
 * from it through swigNext, so declaration order fixes every value. swigToEnum turns an int into
 * the matching constant, and toString gives its name.
 */
package com.elrorio.cpik.route;

final class eHOSClocks {
  /**
   * This constructor also sets swigNext to one past the native value, so eDrivingInDay gets that
   * value plus one.
   */
  @SuppressWarnings("unused")
public final static eHOSClocks eConsecutiveOffDutyTimeTaken = new eHOSClocks("eConsecutiveOffDutyTimeTaken", route_moduleJNI.eHOSClocks_eConsecutiveOffDutyTimeTaken_get());
  @SuppressWarnings("unused")
public final static eHOSClocks eDrivingInDay = new eHOSClocks("eDrivingInDay");
  @SuppressWarnings("unused")
public final static eHOSClocks eOnOffDutyInDay = new eHOSClocks("eOnOffDutyInDay");
  @SuppressWarnings("unused")
public final static eHOSClocks eOnDutyInWeek = new eHOSClocks("eOnDutyInWeek");
  @SuppressWarnings("unused")
public final static eHOSClocks eConsecutiveOnDuty = new eHOSClocks("eConsecutiveOnDuty");
  @SuppressWarnings("unused")
public final static eHOSClocks eCanadaWindowOnDutyTime = new eHOSClocks("eCanadaWindowOnDutyTime");
  @SuppressWarnings("unused")
public final static eHOSClocks eCanadaDayOffViolation = new eHOSClocks("eCanadaDayOffViolation");
  @SuppressWarnings("unused")
public final static eHOSClocks eCanadaTimeUntilFullDayBreak = new eHOSClocks("eCanadaTimeUntilFullDayBreak");
  @SuppressWarnings("unused")
public final static eHOSClocks eTimeUntilAvailable = new eHOSClocks("eTimeUntilAvailable");
  @SuppressWarnings("unused")
public final static eHOSClocks eDrivingInWeek = new eHOSClocks("eDrivingInWeek");
  @SuppressWarnings("unused")
public final static eHOSClocks eOnDutyInDay = new eHOSClocks("eOnDutyInDay");
  @SuppressWarnings("unused")
public final static eHOSClocks eConsecutiveDriving = new eHOSClocks("eConsecutiveDriving");
  @SuppressWarnings("unused")
public final static eHOSClocks eDrivingFortnightly = new eHOSClocks("eDrivingFortnightly");
  @SuppressWarnings("unused")
public final static eHOSClocks eConsecSplitRestTaken = new eHOSClocks("eConsecSplitRestTaken");
  @SuppressWarnings("unused")
public final static eHOSClocks eDailySplitRestTaken = new eHOSClocks("eDailySplitRestTaken");
  @SuppressWarnings("unused")
public final static eHOSClocks eOnDutyStopped = new eHOSClocks("eOnDutyStopped");
  /**
   * Declared last, so its value is one above eOnDutyStopped's.
   */
  @SuppressWarnings("unused")
public final static eHOSClocks eHosClockMax = new eHOSClocks("eHosClockMax");

  @SuppressWarnings("unused")
public final int swigValue() {
    return swigValue;
  }

  @Override
public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
public static eHOSClocks swigToEnum(int swigValue) {
    // The direct index hits only when the native first value is 0. If it were 5, swigToEnum(6)
    // would find eCanadaDayOffViolation (value 11) at index 6 and fail the check, and the scan
    // would return eDrivingInDay at index 1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eHOSClocks.class + " with value " + swigValue);
  }

  private eHOSClocks(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private eHOSClocks(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives the new name another constant's value and continues numbering after it.
   */
  private eHOSClocks(String swigName, eHOSClocks swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Built after every constant exists; lookups search only these entries, so a new constant must
   * be added here too.
   */
  private static eHOSClocks[] swigValues = { eConsecutiveOffDutyTimeTaken, eDrivingInDay, eOnOffDutyInDay, eOnDutyInWeek, eConsecutiveOnDuty, eCanadaWindowOnDutyTime, eCanadaDayOffViolation, eCanadaTimeUntilFullDayBreak, eTimeUntilAvailable, eDrivingInWeek, eOnDutyInDay, eConsecutiveDriving, eDrivingFortnightly, eConsecSplitRestTaken, eDailySplitRestTaken, eOnDutyStopped, eHosClockMax };
  private static int swigNext = 0;
}
