/*
 * Maps integer option codes to named constants for a per-trip option set, in the style of a
 * pre-Java-5 typesafe enum. The first constant takes its number from a native getter on
 * copilot_moduleJNI, and each later constant takes the previous number plus one through the shared
 * static counter swigNext. The swigValues table lists the constants in declaration order, and
 * swigToEnum uses it to turn a raw int back into a constant, while swigValue() and toString() give
 * the int and the name. Because static fields initialize in textual order, every constant is built
 * before the table and before swigNext's own initializer runs.
 */
package com.elrorio.cpik;

/**
 * Final and with only private constructors, so the constants declared below are the only instances
 * there can be.
 */
final class PerTripOption {
  /**
   * Holds the text returned by toString; each constant passes a string identical to its field
   * name.
   */
  private final String swigName;
  /**
   * The integer code for this constant, fixed at construction and used both by swigValue() and by
   * the reverse lookup in swigToEnum.
   */
  private final int swigValue;

  /**
   * Final so no subclass can report a code different from the one swigToEnum matches against.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the stored name, not a number, so string concatenation and logging show names such as
   * TOP_Date.
   */
  public String toString() {
    return swigName;
  }

  /**
   * Reverse lookup from an integer code to its constant, trying a direct index first and falling
   * back to a full scan, so the cost is constant when codes match array positions and linear
   * otherwise.
   */
  public static PerTripOption swigToEnum(int swigValue) {
    // The bounds checks run before the array is indexed, so a negative or too-large value skips
    // straight to the scan instead of throwing ArrayIndexOutOfBoundsException. The direct hit only
    // succeeds when codes equal array positions. Because the codes are consecutive, this happens
    // when the native getter returns 0, giving TOP_Date at index 62 with value 62.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Covers the case where the first code is not 0. For example, if the native getter returned 5,
    // TOP_Date has value 67 but sits at index 62, so the direct probe fails and the scan finds it.
    // If two constants ever shared a value, the one earlier in swigValues would win.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for any int that no constant carries; the message includes the class and the
    // rejected value.
    throw new IllegalArgumentException("No enum " + PerTripOption.class + " with value " + swigValue);
  }

  /**
   * Auto-numbered form, taking the counter's current value and then advancing it, so consecutive
   * declarations get consecutive codes.
   */
  private PerTripOption(String swigName) {
    this.swigName = swigName;
    // Post-increment: this constant receives the current counter value, and the next auto-numbered
    // constant receives one more.
    this.swigValue = swigNext++;
  }

  /**
   * Explicit-value form, used by the first constant to start the sequence at a value supplied from
   * native code.
   */
  private PerTripOption(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Restarts numbering just past the explicit value, so the auto-numbered constant declared next
    // continues from here.
    swigNext = swigValue+1;
  }

  /**
   * Alias form that gives a new name the same code as an existing constant. No constant in this
   * class uses it.
   */
  private PerTripOption(String swigName, PerTripOption swigEnum) {
    this.swigName = swigName;
    // An alias shares its target's code, so swigToEnum on that code returns whichever of the two
    // appears first in swigValues.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Anchors the whole numbering; calling the native getter here also forces copilot_moduleJNI to
   * initialize during this class's static initialization. If the getter returns b, the constant on
   * each later line gets b plus its distance from this line.
   */
  public static final PerTripOption TOP_RouteType = new PerTripOption("TOP_RouteType", copilot_moduleJNI.PerTripOption_TOP_RouteType_get());
  /**
   * First auto-numbered constant, so its code is the native base plus one, because the explicit
   * constructor left swigNext at that value.
   */
  public static final PerTripOption TOP_VehicleType = new PerTripOption("TOP_VehicleType");
  /**
   * Constants marked Deprecated still take a slot in the sequence. Removing or reordering any
   * declaration in this list would change the code of every auto-numbered constant after it.
   */
  public static final PerTripOption TOP_RoundTrip_Deprecated = new PerTripOption("TOP_RoundTrip_Deprecated");
  public static final PerTripOption TOP_HubRouting = new PerTripOption("TOP_HubRouting");
  public static final PerTripOption TOP_SeqType = new PerTripOption("TOP_SeqType");
  public static final PerTripOption TOP_FavorAvoid = new PerTripOption("TOP_FavorAvoid");
  public static final PerTripOption TOP_DistUnits_Deprecated = new PerTripOption("TOP_DistUnits_Deprecated");
  public static final PerTripOption TOP_TakeABreak_Deprecated = new PerTripOption("TOP_TakeABreak_Deprecated");
  public static final PerTripOption TOP_BreakTime_Deprecated = new PerTripOption("TOP_BreakTime_Deprecated");
  public static final PerTripOption TOP_BreakWaitTime_Deprecated = new PerTripOption("TOP_BreakWaitTime_Deprecated");
  public static final PerTripOption TOP_BorderWaitTime_Deprecated = new PerTripOption("TOP_BorderWaitTime_Deprecated");
  public static final PerTripOption TOP_RestrTrucks = new PerTripOption("TOP_RestrTrucks");
  public static final PerTripOption TOP_TranslateAlias_Deprecated = new PerTripOption("TOP_TranslateAlias_Deprecated");
  public static final PerTripOption TOP_StateOrder = new PerTripOption("TOP_StateOrder");
  public static final PerTripOption TOP_FerryMiles = new PerTripOption("TOP_FerryMiles");
  public static final PerTripOption TOP_LoadedCost = new PerTripOption("TOP_LoadedCost");
  public static final PerTripOption TOP_EmptyCost = new PerTripOption("TOP_EmptyCost");
  public static final PerTripOption TOP_FirstStop = new PerTripOption("TOP_FirstStop");
  public static final PerTripOption TOP_HazType = new PerTripOption("TOP_HazType");
  public static final PerTripOption TOP_IntBordersOpen = new PerTripOption("TOP_IntBordersOpen");
  public static final PerTripOption TOP_CongestionZonesOpen = new PerTripOption("TOP_CongestionZonesOpen");
  public static final PerTripOption TOP_LowEmissionZonesOpen = new PerTripOption("TOP_LowEmissionZonesOpen");
  public static final PerTripOption TOP_TollAvoid = new PerTripOption("TOP_TollAvoid");
  public static final PerTripOption TOP_NationalNetwork = new PerTripOption("TOP_NationalNetwork");
  public static final PerTripOption TOP_53FootRouting = new PerTripOption("TOP_53FootRouting");
  public static final PerTripOption TOP_AccessRule = new PerTripOption("TOP_AccessRule");
  public static final PerTripOption TOP_CountriesAsStates = new PerTripOption("TOP_CountriesAsStates");
  public static final PerTripOption TOP_ScenicRoute = new PerTripOption("TOP_ScenicRoute");
  public static final PerTripOption TOP_PropaneRestricted = new PerTripOption("TOP_PropaneRestricted");
  public static final PerTripOption TOP_TollAdjust = new PerTripOption("TOP_TollAdjust");
  public static final PerTripOption TOP_TollType = new PerTripOption("TOP_TollType");
  public static final PerTripOption TOP_TollDiscounts = new PerTripOption("TOP_TollDiscounts");
  public static final PerTripOption TOP_Length = new PerTripOption("TOP_Length");
  public static final PerTripOption TOP_Width = new PerTripOption("TOP_Width");
  public static final PerTripOption TOP_Height = new PerTripOption("TOP_Height");
  public static final PerTripOption TOP_Weight = new PerTripOption("TOP_Weight");
  public static final PerTripOption TOP_WeightPerAxle = new PerTripOption("TOP_WeightPerAxle");
  public static final PerTripOption TOP_UseHwyOnly = new PerTripOption("TOP_UseHwyOnly");
  public static final PerTripOption TOP_TollClosed = new PerTripOption("TOP_TollClosed");
  public static final PerTripOption TOP_FerryClosed = new PerTripOption("TOP_FerryClosed");
  public static final PerTripOption TOP_RVHeight_Deprecated = new PerTripOption("TOP_RVHeight_Deprecated");
  public static final PerTripOption TOP_RptCurrency = new PerTripOption("TOP_RptCurrency");
  public static final PerTripOption TOP_RptConvRate = new PerTripOption("TOP_RptConvRate");
  public static final PerTripOption TOP_TrkCfgUnits = new PerTripOption("TOP_TrkCfgUnits");
  public static final PerTripOption TOP_TrkCfgOvPrmt_Deprecated = new PerTripOption("TOP_TrkCfgOvPrmt_Deprecated");
  public static final PerTripOption TOP_TrkCfgNumAxles = new PerTripOption("TOP_TrkCfgNumAxles");
  public static final PerTripOption TOP_TrkRstrOnly = new PerTripOption("TOP_TrkRstrOnly");
  public static final PerTripOption TOP_TrkCfgLCV = new PerTripOption("TOP_TrkCfgLCV");
  public static final PerTripOption TOP_TrkWarningsEnabled_Deprecated = new PerTripOption("TOP_TrkWarningsEnabled_Deprecated");
  public static final PerTripOption TOP_CountryAbrev_Deprecated = new PerTripOption("TOP_CountryAbrev_Deprecated");
  public static final PerTripOption TOP_FuelInUnit_Deprecated = new PerTripOption("TOP_FuelInUnit_Deprecated");
  public static final PerTripOption TOP_FuelCost = new PerTripOption("TOP_FuelCost");
  public static final PerTripOption TOP_MaintenenceCostLoaded = new PerTripOption("TOP_MaintenenceCostLoaded");
  public static final PerTripOption TOP_MaintenenceCostEmpty = new PerTripOption("TOP_MaintenenceCostEmpty");
  public static final PerTripOption TOP_CostTimeLoaded = new PerTripOption("TOP_CostTimeLoaded");
  public static final PerTripOption TOP_CostTimeEmpty = new PerTripOption("TOP_CostTimeEmpty");
  public static final PerTripOption TOP_GreenHouseGas = new PerTripOption("TOP_GreenHouseGas");
  public static final PerTripOption TOP_MPGCostLoaded = new PerTripOption("TOP_MPGCostLoaded");
  public static final PerTripOption TOP_MPGCostEmpty = new PerTripOption("TOP_MPGCostEmpty");
  public static final PerTripOption TOP_BucketType_Deprecated = new PerTripOption("TOP_BucketType_Deprecated");
  public static final PerTripOption TOP_TimeRestricted_Deprecated = new PerTripOption("TOP_TimeRestricted_Deprecated");
  public static final PerTripOption TOP_SpecRstrForce_Deprecated = new PerTripOption("TOP_SpecRstrForce_Deprecated");
  /**
   * Sits 62 declarations after TOP_RouteType, so its code is the native base plus 62.
   */
  public static final PerTripOption TOP_Date = new PerTripOption("TOP_Date");
  public static final PerTripOption TOP_TimeZoneOption_Deprecated = new PerTripOption("TOP_TimeZoneOption_Deprecated");
  public static final PerTripOption TOP_TimeZoneSelected = new PerTripOption("TOP_TimeZoneSelected");
  public static final PerTripOption TOP_DepartArrive = new PerTripOption("TOP_DepartArrive");
  public static final PerTripOption TOP_HourFormat = new PerTripOption("TOP_HourFormat");
  public static final PerTripOption TOP_RoadSpeeds = new PerTripOption("TOP_RoadSpeeds");
  public static final PerTripOption TOP_DisplayRestrictions = new PerTripOption("TOP_DisplayRestrictions");
  public static final PerTripOption TOP_TollDiscounts2 = new PerTripOption("TOP_TollDiscounts2");
  public static final PerTripOption TOP_RemainingHoursOfService_Deprecated = new PerTripOption("TOP_RemainingHoursOfService_Deprecated");
  public static final PerTripOption TOP_FavorOneWayDivided = new PerTripOption("TOP_FavorOneWayDivided");
  public static final PerTripOption TOP_ElevationAvoid = new PerTripOption("TOP_ElevationAvoid");
  public static final PerTripOption TOP_ElevationAltitudeLimit = new PerTripOption("TOP_ElevationAltitudeLimit");
  public static final PerTripOption TOP_HOSConsecutiveDriveTime_Deprecated = new PerTripOption("TOP_HOSConsecutiveDriveTime_Deprecated");
  public static final PerTripOption TOP_HOSTotalDriveTime_Deprecated = new PerTripOption("TOP_HOSTotalDriveTime_Deprecated");
  public static final PerTripOption TOP_HOSTotalOnDutyTime_Deprecated = new PerTripOption("TOP_HOSTotalOnDutyTime_Deprecated");
  /**
   * Like every line here, its code depends only on its position after TOP_RouteType. Inserting a
   * new name anywhere above it shifts it and everything below by one.
   */
  public static final PerTripOption TOP_HoursofService = new PerTripOption("TOP_HoursofService");
  public static final PerTripOption TOP_TrailerType = new PerTripOption("TOP_TrailerType");
  public static final PerTripOption TOP_TrailerCount = new PerTripOption("TOP_TrailerCount");
  public static final PerTripOption TOP_TrailerAxleCount = new PerTripOption("TOP_TrailerAxleCount");
  public static final PerTripOption TOP_TrailerHeight = new PerTripOption("TOP_TrailerHeight");
  public static final PerTripOption TOP_TrailerWeight = new PerTripOption("TOP_TrailerWeight");
  public static final PerTripOption TOP_TireCount = new PerTripOption("TOP_TireCount");
  public static final PerTripOption TOP_PassengerCount = new PerTripOption("TOP_PassengerCount");
  public static final PerTripOption TOP_EmissionType = new PerTripOption("TOP_EmissionType");
  public static final PerTripOption TOP_Hybrid = new PerTripOption("TOP_Hybrid");
  public static final PerTripOption TOP_MinPollution = new PerTripOption("TOP_MinPollution");
  public static final PerTripOption TOP_DisabledEquipped = new PerTripOption("TOP_DisabledEquipped");
  public static final PerTripOption TOP_HOV = new PerTripOption("TOP_HOV");
  public static final PerTripOption TOP_PersonFee = new PerTripOption("TOP_PersonFee");
  public static final PerTripOption TOP_SoftwareVersion = new PerTripOption("TOP_SoftwareVersion");
  public static final PerTripOption TOP_GovernorSpeed = new PerTripOption("TOP_GovernorSpeed");
  public static final PerTripOption TOP_HOS60or70HoursPerWeek_Deprecated = new PerTripOption("TOP_HOS60or70HoursPerWeek_Deprecated");
  public static final PerTripOption TOP_HOSTotalOnDutyTimeInWeek_Deprecated = new PerTripOption("TOP_HOSTotalOnDutyTimeInWeek_Deprecated");
  public static final PerTripOption TOP_WrongSideOfStreetCost = new PerTripOption("TOP_WrongSideOfStreetCost");
  public static final PerTripOption TOP_UseTrafficClosures = new PerTripOption("TOP_UseTrafficClosures");
  public static final PerTripOption TOP_RptTollPaymentTypeEU = new PerTripOption("TOP_RptTollPaymentTypeEU");
  public static final PerTripOption TOP_UseCustomExchangeRate = new PerTripOption("TOP_UseCustomExchangeRate");
  public static final PerTripOption TOP_HOSDriveTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSDriveTimeInDayCA_Deprecated");
  public static final PerTripOption TOP_HOSOnDutyTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSOnDutyTimeInDayCA_Deprecated");
  public static final PerTripOption TOP_HOSConsecutiveTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSConsecutiveTimeInDayCA_Deprecated");
  public static final PerTripOption TOP_HOSWeeklyCycleTimeCA_Deprecated = new PerTripOption("TOP_HOSWeeklyCycleTimeCA_Deprecated");
  public static final PerTripOption TOP_UseSites = new PerTripOption("TOP_UseSites");
  public static final PerTripOption TOP_UseHistoricSpeed = new PerTripOption("TOP_UseHistoricSpeed");
  public static final PerTripOption TOP_AutoSetStopDirection_Deprecated = new PerTripOption("TOP_AutoSetStopDirection_Deprecated");
  public static final PerTripOption TOP_IntersectionDelay = new PerTripOption("TOP_IntersectionDelay");
  public static final PerTripOption TOP_UltraLowEmissionZonesOpen = new PerTripOption("TOP_UltraLowEmissionZonesOpen");
  public static final PerTripOption TOP_AvoidCrossStreetTurns = new PerTripOption("TOP_AvoidCrossStreetTurns");
  public static final PerTripOption TOP_GuidanceTrip = new PerTripOption("TOP_GuidanceTrip");
  /**
   * Final entry and highest code, the native base plus 110, since it is 110 declarations after the
   * anchor.
   */
  public static final PerTripOption TOP_LAST = new PerTripOption("TOP_LAST");

  /**
   * Built after all constants exist, because static initializers run in textual order. It must
   * list them in declaration order for the direct index probe in swigToEnum to work when codes
   * start at 0. Moving this line above the constants would fill it with nulls.
   */
  private static PerTripOption[] swigValues = new PerTripOption[] { TOP_RouteType, TOP_VehicleType, TOP_RoundTrip_Deprecated, TOP_HubRouting, TOP_SeqType, TOP_FavorAvoid, TOP_DistUnits_Deprecated, TOP_TakeABreak_Deprecated, TOP_BreakTime_Deprecated, TOP_BreakWaitTime_Deprecated, TOP_BorderWaitTime_Deprecated, TOP_RestrTrucks, TOP_TranslateAlias_Deprecated, TOP_StateOrder, TOP_FerryMiles, TOP_LoadedCost, TOP_EmptyCost, TOP_FirstStop, TOP_HazType, TOP_IntBordersOpen, TOP_CongestionZonesOpen, TOP_LowEmissionZonesOpen, TOP_TollAvoid, TOP_NationalNetwork, TOP_53FootRouting, TOP_AccessRule, TOP_CountriesAsStates, TOP_ScenicRoute, TOP_PropaneRestricted, TOP_TollAdjust, TOP_TollType, TOP_TollDiscounts, TOP_Length, TOP_Width, TOP_Height, TOP_Weight, TOP_WeightPerAxle, TOP_UseHwyOnly, TOP_TollClosed, TOP_FerryClosed, TOP_RVHeight_Deprecated, TOP_RptCurrency, TOP_RptConvRate, TOP_TrkCfgUnits, TOP_TrkCfgOvPrmt_Deprecated, TOP_TrkCfgNumAxles, TOP_TrkRstrOnly, TOP_TrkCfgLCV, TOP_TrkWarningsEnabled_Deprecated, TOP_CountryAbrev_Deprecated, TOP_FuelInUnit_Deprecated, TOP_FuelCost, TOP_MaintenenceCostLoaded, TOP_MaintenenceCostEmpty, TOP_CostTimeLoaded, TOP_CostTimeEmpty, TOP_GreenHouseGas, TOP_MPGCostLoaded, TOP_MPGCostEmpty, TOP_BucketType_Deprecated, TOP_TimeRestricted_Deprecated, TOP_SpecRstrForce_Deprecated, TOP_Date, TOP_TimeZoneOption_Deprecated, TOP_TimeZoneSelected, TOP_DepartArrive, TOP_HourFormat, TOP_RoadSpeeds, TOP_DisplayRestrictions, TOP_TollDiscounts2, TOP_RemainingHoursOfService_Deprecated, TOP_FavorOneWayDivided, TOP_ElevationAvoid, TOP_ElevationAltitudeLimit, TOP_HOSConsecutiveDriveTime_Deprecated, TOP_HOSTotalDriveTime_Deprecated, TOP_HOSTotalOnDutyTime_Deprecated, TOP_HoursofService, TOP_TrailerType, TOP_TrailerCount, TOP_TrailerAxleCount, TOP_TrailerHeight, TOP_TrailerWeight, TOP_TireCount, TOP_PassengerCount, TOP_EmissionType, TOP_Hybrid, TOP_MinPollution, TOP_DisabledEquipped, TOP_HOV, TOP_PersonFee, TOP_SoftwareVersion, TOP_GovernorSpeed, TOP_HOS60or70HoursPerWeek_Deprecated, TOP_HOSTotalOnDutyTimeInWeek_Deprecated, TOP_WrongSideOfStreetCost, TOP_UseTrafficClosures, TOP_RptTollPaymentTypeEU, TOP_UseCustomExchangeRate, TOP_HOSDriveTimeInDayCA_Deprecated, TOP_HOSOnDutyTimeInDayCA_Deprecated, TOP_HOSConsecutiveTimeInDayCA_Deprecated, TOP_HOSWeeklyCycleTimeCA_Deprecated, TOP_UseSites, TOP_UseHistoricSpeed, TOP_AutoSetStopDirection_Deprecated, TOP_IntersectionDelay, TOP_UltraLowEmissionZonesOpen, TOP_AvoidCrossStreetTurns, TOP_GuidanceTrip, TOP_LAST };
  /**
   * Although declared with 0, this initializer runs only after every constant above has already
   * used the counter. It therefore resets swigNext to 0 once numbering is done, rather than
   * seeding it, and the first constant's explicit constructor is what actually sets the starting
   * point.
   */
  private static int swigNext = 0;
}
