/*
 * Defines three named integer status constants and maps ints back to them. Each constant takes the
 * next counter value when the class loads, so Success, GeocodeError and ParsingError get 0, 1 and
 * 2, and swigToEnum looks a value up through the swigValues table.
 */
package com.elrorio.cpik.route;

final class URLStopsStatus {
  @SuppressWarnings("unused")
public final static URLStopsStatus EURLStopsStatusSuccess = new URLStopsStatus("EURLStopsStatusSuccess");
  @SuppressWarnings("unused")
public final static URLStopsStatus EURLStopsStatusGeocodeError = new URLStopsStatus("EURLStopsStatusGeocodeError");
  @SuppressWarnings("unused")
public final static URLStopsStatus EURLStopsStatusParsingError = new URLStopsStatus("EURLStopsStatusParsingError");

  @SuppressWarnings("unused")
public final int swigValue() {
    return swigValue;
  }

  @Override
public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
public static URLStopsStatus swigToEnum(int swigValue) {
    // When a value matches its array position, as all three do here, the int indexes the table
    // directly; otherwise a linear scan runs, and an unmatched value such as 3 or -1 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + URLStopsStatus.class + " with value " + swigValue);
  }

  private URLStopsStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private URLStopsStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private URLStopsStatus(String swigName, URLStopsStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static URLStopsStatus[] swigValues = { EURLStopsStatusSuccess, EURLStopsStatusGeocodeError, EURLStopsStatusParsingError };
  /**
   * This zero initializer runs after the constants are built; they counted up from the field's
   * default of zero.
   */
  private static int swigNext = 0;
}
