/*
 * Defines a fixed set of per-trip option constants, each pairing a name string with an int code,
 * and converts between the two. Static initialization builds every constant in declaration order.
 * The first constant takes its code from a native call, and each later one takes the next integer
 * from the shared counter swigNext. The constants are then gathered into swigValues in the same
 * order, and swigToEnum searches that array to turn a code back into a constant. Because Java runs
 * static initializers top to bottom, the constants must stay above swigValues and keep their
 * relative order, or codes and lookups shift.
 */
package com.elrorio.cpik.site;

/**
 * Every constructor is private, so outside code cannot create instances and the constants listed
 * here are the only values; they can be compared by identity or by swigValue.
 */
final class PerTripOption {
  /**
   * The only constant whose code comes from outside this class: it calls site_moduleJNI for an int
   * and, through the two-argument constructor, sets swigNext to that int plus one, which seeds the
   * numbering of every following constant.
   */
  public final static PerTripOption TOP_RouteType = new PerTripOption("TOP_RouteType", site_moduleJNI.PerTripOption_TOP_RouteType_get());
  /**
   * Takes the code left in swigNext by the previous constant, so if TOP_RouteType got 0 this gets
   * 1, TOP_RoundTrip_Deprecated gets 2, and so on down the list; inserting, removing or reordering
   * a line here shifts the code of every constant after it.
   */
  public final static PerTripOption TOP_VehicleType = new PerTripOption("TOP_VehicleType");
  public final static PerTripOption TOP_RoundTrip_Deprecated = new PerTripOption("TOP_RoundTrip_Deprecated");
  public final static PerTripOption TOP_HubRouting = new PerTripOption("TOP_HubRouting");
  public final static PerTripOption TOP_SeqType = new PerTripOption("TOP_SeqType");
  public final static PerTripOption TOP_FavorAvoid = new PerTripOption("TOP_FavorAvoid");
  public final static PerTripOption TOP_DistUnits_Deprecated = new PerTripOption("TOP_DistUnits_Deprecated");
  public final static PerTripOption TOP_TakeABreak_Deprecated = new PerTripOption("TOP_TakeABreak_Deprecated");
  public final static PerTripOption TOP_BreakTime_Deprecated = new PerTripOption("TOP_BreakTime_Deprecated");
  public final static PerTripOption TOP_BreakWaitTime_Deprecated = new PerTripOption("TOP_BreakWaitTime_Deprecated");
  public final static PerTripOption TOP_BorderWaitTime_Deprecated = new PerTripOption("TOP_BorderWaitTime_Deprecated");
  public final static PerTripOption TOP_RestrTrucks = new PerTripOption("TOP_RestrTrucks");
  public final static PerTripOption TOP_TranslateAlias_Deprecated = new PerTripOption("TOP_TranslateAlias_Deprecated");
  public final static PerTripOption TOP_StateOrder = new PerTripOption("TOP_StateOrder");
  public final static PerTripOption TOP_FerryMiles = new PerTripOption("TOP_FerryMiles");
  public final static PerTripOption TOP_LoadedCost = new PerTripOption("TOP_LoadedCost");
  public final static PerTripOption TOP_EmptyCost = new PerTripOption("TOP_EmptyCost");
  public final static PerTripOption TOP_FirstStop = new PerTripOption("TOP_FirstStop");
  public final static PerTripOption TOP_HazType = new PerTripOption("TOP_HazType");
  public final static PerTripOption TOP_IntBordersOpen = new PerTripOption("TOP_IntBordersOpen");
  public final static PerTripOption TOP_CongestionZonesOpen = new PerTripOption("TOP_CongestionZonesOpen");
  public final static PerTripOption TOP_LowEmissionZonesOpen = new PerTripOption("TOP_LowEmissionZonesOpen");
  public final static PerTripOption TOP_TollAvoid = new PerTripOption("TOP_TollAvoid");
  public final static PerTripOption TOP_NationalNetwork = new PerTripOption("TOP_NationalNetwork");
  public final static PerTripOption TOP_53FootRouting = new PerTripOption("TOP_53FootRouting");
  public final static PerTripOption TOP_AccessRule = new PerTripOption("TOP_AccessRule");
  public final static PerTripOption TOP_CountriesAsStates = new PerTripOption("TOP_CountriesAsStates");
  public final static PerTripOption TOP_ScenicRoute = new PerTripOption("TOP_ScenicRoute");
  public final static PerTripOption TOP_PropaneRestricted = new PerTripOption("TOP_PropaneRestricted");
  public final static PerTripOption TOP_TollAdjust = new PerTripOption("TOP_TollAdjust");
  public final static PerTripOption TOP_TollType = new PerTripOption("TOP_TollType");
  public final static PerTripOption TOP_TollDiscounts = new PerTripOption("TOP_TollDiscounts");
  public final static PerTripOption TOP_Length = new PerTripOption("TOP_Length");
  public final static PerTripOption TOP_Width = new PerTripOption("TOP_Width");
  public final static PerTripOption TOP_Height = new PerTripOption("TOP_Height");
  public final static PerTripOption TOP_Weight = new PerTripOption("TOP_Weight");
  public final static PerTripOption TOP_WeightPerAxle = new PerTripOption("TOP_WeightPerAxle");
  public final static PerTripOption TOP_UseHwyOnly = new PerTripOption("TOP_UseHwyOnly");
  public final static PerTripOption TOP_TollClosed = new PerTripOption("TOP_TollClosed");
  public final static PerTripOption TOP_FerryClosed = new PerTripOption("TOP_FerryClosed");
  public final static PerTripOption TOP_RVHeight_Deprecated = new PerTripOption("TOP_RVHeight_Deprecated");
  public final static PerTripOption TOP_RptCurrency = new PerTripOption("TOP_RptCurrency");
  public final static PerTripOption TOP_RptConvRate = new PerTripOption("TOP_RptConvRate");
  public final static PerTripOption TOP_TrkCfgUnits = new PerTripOption("TOP_TrkCfgUnits");
  public final static PerTripOption TOP_TrkCfgOvPrmt_Deprecated = new PerTripOption("TOP_TrkCfgOvPrmt_Deprecated");
  public final static PerTripOption TOP_TrkCfgNumAxles = new PerTripOption("TOP_TrkCfgNumAxles");
  public final static PerTripOption TOP_TrkRstrOnly = new PerTripOption("TOP_TrkRstrOnly");
  public final static PerTripOption TOP_TrkCfgLCV = new PerTripOption("TOP_TrkCfgLCV");
  public final static PerTripOption TOP_TrkWarningsEnabled_Deprecated = new PerTripOption("TOP_TrkWarningsEnabled_Deprecated");
  public final static PerTripOption TOP_CountryAbrev_Deprecated = new PerTripOption("TOP_CountryAbrev_Deprecated");
  public final static PerTripOption TOP_FuelInUnit_Deprecated = new PerTripOption("TOP_FuelInUnit_Deprecated");
  public final static PerTripOption TOP_FuelCost = new PerTripOption("TOP_FuelCost");
  public final static PerTripOption TOP_MaintenenceCostLoaded = new PerTripOption("TOP_MaintenenceCostLoaded");
  public final static PerTripOption TOP_MaintenenceCostEmpty = new PerTripOption("TOP_MaintenenceCostEmpty");
  public final static PerTripOption TOP_CostTimeLoaded = new PerTripOption("TOP_CostTimeLoaded");
  public final static PerTripOption TOP_CostTimeEmpty = new PerTripOption("TOP_CostTimeEmpty");
  public final static PerTripOption TOP_GreenHouseGas = new PerTripOption("TOP_GreenHouseGas");
  public final static PerTripOption TOP_MPGCostLoaded = new PerTripOption("TOP_MPGCostLoaded");
  public final static PerTripOption TOP_MPGCostEmpty = new PerTripOption("TOP_MPGCostEmpty");
  public final static PerTripOption TOP_BucketType_Deprecated = new PerTripOption("TOP_BucketType_Deprecated");
  public final static PerTripOption TOP_TimeRestricted_Deprecated = new PerTripOption("TOP_TimeRestricted_Deprecated");
  public final static PerTripOption TOP_SpecRstrForce_Deprecated = new PerTripOption("TOP_SpecRstrForce_Deprecated");
  public final static PerTripOption TOP_Date = new PerTripOption("TOP_Date");
  public final static PerTripOption TOP_TimeZoneOption_Deprecated = new PerTripOption("TOP_TimeZoneOption_Deprecated");
  public final static PerTripOption TOP_TimeZoneSelected = new PerTripOption("TOP_TimeZoneSelected");
  public final static PerTripOption TOP_DepartArrive = new PerTripOption("TOP_DepartArrive");
  public final static PerTripOption TOP_HourFormat = new PerTripOption("TOP_HourFormat");
  public final static PerTripOption TOP_RoadSpeeds = new PerTripOption("TOP_RoadSpeeds");
  public final static PerTripOption TOP_DisplayRestrictions = new PerTripOption("TOP_DisplayRestrictions");
  public final static PerTripOption TOP_TollDiscounts2 = new PerTripOption("TOP_TollDiscounts2");
  public final static PerTripOption TOP_RemainingHoursOfService_Deprecated = new PerTripOption("TOP_RemainingHoursOfService_Deprecated");
  public final static PerTripOption TOP_FavorOneWayDivided = new PerTripOption("TOP_FavorOneWayDivided");
  public final static PerTripOption TOP_ElevationAvoid = new PerTripOption("TOP_ElevationAvoid");
  public final static PerTripOption TOP_ElevationAltitudeLimit = new PerTripOption("TOP_ElevationAltitudeLimit");
  public final static PerTripOption TOP_HOSConsecutiveDriveTime_Deprecated = new PerTripOption("TOP_HOSConsecutiveDriveTime_Deprecated");
  public final static PerTripOption TOP_HOSTotalDriveTime_Deprecated = new PerTripOption("TOP_HOSTotalDriveTime_Deprecated");
  public final static PerTripOption TOP_HOSTotalOnDutyTime_Deprecated = new PerTripOption("TOP_HOSTotalOnDutyTime_Deprecated");
  public final static PerTripOption TOP_HoursofService = new PerTripOption("TOP_HoursofService");
  public final static PerTripOption TOP_TrailerType = new PerTripOption("TOP_TrailerType");
  public final static PerTripOption TOP_TrailerCount = new PerTripOption("TOP_TrailerCount");
  public final static PerTripOption TOP_TrailerAxleCount = new PerTripOption("TOP_TrailerAxleCount");
  public final static PerTripOption TOP_TrailerHeight = new PerTripOption("TOP_TrailerHeight");
  public final static PerTripOption TOP_TrailerWeight = new PerTripOption("TOP_TrailerWeight");
  public final static PerTripOption TOP_TireCount = new PerTripOption("TOP_TireCount");
  public final static PerTripOption TOP_PassengerCount = new PerTripOption("TOP_PassengerCount");
  public final static PerTripOption TOP_EmissionType = new PerTripOption("TOP_EmissionType");
  public final static PerTripOption TOP_Hybrid = new PerTripOption("TOP_Hybrid");
  public final static PerTripOption TOP_MinPollution = new PerTripOption("TOP_MinPollution");
  public final static PerTripOption TOP_DisabledEquipped = new PerTripOption("TOP_DisabledEquipped");
  public final static PerTripOption TOP_HOV = new PerTripOption("TOP_HOV");
  public final static PerTripOption TOP_PersonFee = new PerTripOption("TOP_PersonFee");
  public final static PerTripOption TOP_SoftwareVersion = new PerTripOption("TOP_SoftwareVersion");
  public final static PerTripOption TOP_GovernorSpeed = new PerTripOption("TOP_GovernorSpeed");
  public final static PerTripOption TOP_HOS60or70HoursPerWeek_Deprecated = new PerTripOption("TOP_HOS60or70HoursPerWeek_Deprecated");
  public final static PerTripOption TOP_HOSTotalOnDutyTimeInWeek_Deprecated = new PerTripOption("TOP_HOSTotalOnDutyTimeInWeek_Deprecated");
  public final static PerTripOption TOP_WrongSideOfStreetCost = new PerTripOption("TOP_WrongSideOfStreetCost");
  public final static PerTripOption TOP_UseTrafficClosures = new PerTripOption("TOP_UseTrafficClosures");
  public final static PerTripOption TOP_RptTollPaymentTypeEU = new PerTripOption("TOP_RptTollPaymentTypeEU");
  public final static PerTripOption TOP_UseCustomExchangeRate = new PerTripOption("TOP_UseCustomExchangeRate");
  public final static PerTripOption TOP_HOSDriveTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSDriveTimeInDayCA_Deprecated");
  public final static PerTripOption TOP_HOSOnDutyTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSOnDutyTimeInDayCA_Deprecated");
  public final static PerTripOption TOP_HOSConsecutiveTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSConsecutiveTimeInDayCA_Deprecated");
  public final static PerTripOption TOP_HOSWeeklyCycleTimeCA_Deprecated = new PerTripOption("TOP_HOSWeeklyCycleTimeCA_Deprecated");
  public final static PerTripOption TOP_UseSites = new PerTripOption("TOP_UseSites");
  public final static PerTripOption TOP_UseHistoricSpeed = new PerTripOption("TOP_UseHistoricSpeed");
  public final static PerTripOption TOP_AutoSetStopDirection_Deprecated = new PerTripOption("TOP_AutoSetStopDirection_Deprecated");
  public final static PerTripOption TOP_IntersectionDelay = new PerTripOption("TOP_IntersectionDelay");
  public final static PerTripOption TOP_UltraLowEmissionZonesOpen = new PerTripOption("TOP_UltraLowEmissionZonesOpen");
  public final static PerTripOption TOP_AvoidCrossStreetTurns = new PerTripOption("TOP_AvoidCrossStreetTurns");
  public final static PerTripOption TOP_GuidanceTrip = new PerTripOption("TOP_GuidanceTrip");
  /**
   * Last of 111 constants, so its code is TOP_RouteType's code plus 110; with a start of 0 that is
   * 110, which also equals the number of constants listed before it.
   */
  public final static PerTripOption TOP_LAST = new PerTripOption("TOP_LAST");

  /**
   * Returns the int code fixed at construction; for each listed constant c,
   * swigToEnum(c.swigValue()) gives back c because the consecutive codes are distinct.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the name passed to the constructor, which for every constant here matches its field
   * name, so printing TOP_HazType gives "TOP_HazType".
   */
  public String toString() {
    return swigName;
  }

  /**
   * Maps an int code back to its constant and throws IllegalArgumentException when no constant
   * carries that code, so callers get an exception rather than null for unknown codes.
   */
  public static PerTripOption swigToEnum(int swigValue) {
    // Fast path for codes that start at 0 and run without gaps, where a constant's index in
    // swigValues equals its code. The bounds checks come first so a negative or too-large code
    // skips the array access instead of throwing ArrayIndexOutOfBoundsException, and the equality
    // check catches codes that do not line up with indexes.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback linear scan, needed when the numbering is offset: if TOP_RouteType's native code
    // were 5, swigToEnum(5) would find swigValues[5] holding code 10, fail the fast check, and
    // reach TOP_RouteType at index 0 here.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for any code outside the set, for instance -1 or one past TOP_LAST's code; the
    // message includes the class and the code.
    throw new IllegalArgumentException("No enum " + PerTripOption.class + " with value " + swigValue);
  }

  /**
   * Used by every constant after the first: it takes the current counter value and then advances
   * it by one, so codes come out consecutive in declaration order.
   */
  private PerTripOption(String swigName) {
    this.swigName = swigName;
    // Post-increment assigns the old counter value and then bumps swigNext, so the next constant
    // built this way gets this code plus one.
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and restarts the counter just past it; TOP_RouteType uses this to anchor
   * the sequence.
   */
  private PerTripOption(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Any constant declared after one built this way continues numbering from here, regardless of
    // what swigNext held before.
    swigNext = swigValue+1;
  }

  /**
   * Builds a constant that shares another constant's code and resumes the counter after that
   * shared code; the given constant must already be initialized, or reading swigEnum.swigValue
   * throws NullPointerException.
   */
  private PerTripOption(String swigName, PerTripOption swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Numbering continues from the shared code, so constants declared after such an alias could
    // repeat codes, and swigToEnum would then return whichever of them appears first in
    // swigValues.
    swigNext = this.swigValue+1;
  }

  /**
   * Numeric code of this constant, set once in a constructor and then final.
   */
  private final int swigValue;
  private final String swigName;
  /**
   * Lists every constant in declaration order, so index equals code when numbering starts at 0. It
   * must stay below the constant fields, because a static field read before its initializer runs
   * is still null, and the array would then hold nulls that swigToEnum dereferences.
   */
  private static PerTripOption[] swigValues = { TOP_RouteType, TOP_VehicleType, TOP_RoundTrip_Deprecated, TOP_HubRouting, TOP_SeqType, TOP_FavorAvoid, TOP_DistUnits_Deprecated, TOP_TakeABreak_Deprecated, TOP_BreakTime_Deprecated, TOP_BreakWaitTime_Deprecated, TOP_BorderWaitTime_Deprecated, TOP_RestrTrucks, TOP_TranslateAlias_Deprecated, TOP_StateOrder, TOP_FerryMiles, TOP_LoadedCost, TOP_EmptyCost, TOP_FirstStop, TOP_HazType, TOP_IntBordersOpen, TOP_CongestionZonesOpen, TOP_LowEmissionZonesOpen, TOP_TollAvoid, TOP_NationalNetwork, TOP_53FootRouting, TOP_AccessRule, TOP_CountriesAsStates, TOP_ScenicRoute, TOP_PropaneRestricted, TOP_TollAdjust, TOP_TollType, TOP_TollDiscounts, TOP_Length, TOP_Width, TOP_Height, TOP_Weight, TOP_WeightPerAxle, TOP_UseHwyOnly, TOP_TollClosed, TOP_FerryClosed, TOP_RVHeight_Deprecated, TOP_RptCurrency, TOP_RptConvRate, TOP_TrkCfgUnits, TOP_TrkCfgOvPrmt_Deprecated, TOP_TrkCfgNumAxles, TOP_TrkRstrOnly, TOP_TrkCfgLCV, TOP_TrkWarningsEnabled_Deprecated, TOP_CountryAbrev_Deprecated, TOP_FuelInUnit_Deprecated, TOP_FuelCost, TOP_MaintenenceCostLoaded, TOP_MaintenenceCostEmpty, TOP_CostTimeLoaded, TOP_CostTimeEmpty, TOP_GreenHouseGas, TOP_MPGCostLoaded, TOP_MPGCostEmpty, TOP_BucketType_Deprecated, TOP_TimeRestricted_Deprecated, TOP_SpecRstrForce_Deprecated, TOP_Date, TOP_TimeZoneOption_Deprecated, TOP_TimeZoneSelected, TOP_DepartArrive, TOP_HourFormat, TOP_RoadSpeeds, TOP_DisplayRestrictions, TOP_TollDiscounts2, TOP_RemainingHoursOfService_Deprecated, TOP_FavorOneWayDivided, TOP_ElevationAvoid, TOP_ElevationAltitudeLimit, TOP_HOSConsecutiveDriveTime_Deprecated, TOP_HOSTotalDriveTime_Deprecated, TOP_HOSTotalOnDutyTime_Deprecated, TOP_HoursofService, TOP_TrailerType, TOP_TrailerCount, TOP_TrailerAxleCount, TOP_TrailerHeight, TOP_TrailerWeight, TOP_TireCount, TOP_PassengerCount, TOP_EmissionType, TOP_Hybrid, TOP_MinPollution, TOP_DisabledEquipped, TOP_HOV, TOP_PersonFee, TOP_SoftwareVersion, TOP_GovernorSpeed, TOP_HOS60or70HoursPerWeek_Deprecated, TOP_HOSTotalOnDutyTimeInWeek_Deprecated, TOP_WrongSideOfStreetCost, TOP_UseTrafficClosures, TOP_RptTollPaymentTypeEU, TOP_UseCustomExchangeRate, TOP_HOSDriveTimeInDayCA_Deprecated, TOP_HOSOnDutyTimeInDayCA_Deprecated, TOP_HOSConsecutiveTimeInDayCA_Deprecated, TOP_HOSWeeklyCycleTimeCA_Deprecated, TOP_UseSites, TOP_UseHistoricSpeed, TOP_AutoSetStopDirection_Deprecated, TOP_IntersectionDelay, TOP_UltraLowEmissionZonesOpen, TOP_AvoidCrossStreetTurns, TOP_GuidanceTrip, TOP_LAST };
  /**
   * This initializer runs after all constants and swigValues are built, so resetting the counter
   * to 0 here leaves every code already assigned unchanged. Before this line runs, swigNext reads
   * as its default 0, but the first constant overwrites it anyway.
   */
  private static int swigNext = 0;
}
