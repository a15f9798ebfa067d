/*
 * Maps integer option codes to a fixed set of named singleton constants, so Java code can pass a
 * trip option to native code as an int and turn an int back into a constant. Each constant is
 * built during class initialization, in declaration order. The first constant takes its number
 * from a native getter, and each later one takes the previous number plus one through the shared
 * counter swigNext. The lookup array is then filled in the same order, and swigToEnum uses it to
 * resolve a code, first by direct index and then by scanning.
 */
package com.elrorio.cpik.geofence;

/**
 * Final, with only private constructors, so the constants declared below are the only instances
 * that can exist; being package-private, it can be named only from this package.
 */
final class PerTripOption {
  /**
   * Declared name of the constant, returned unchanged by toString.
   */
  private final String swigName;
  /**
   * Integer code exchanged with native code; two constants can share a code only through the
   * aliasing constructor.
   */
  private final int swigValue;

  /**
   * Returns the code to hand to native calls; swigToEnum performs the reverse mapping for codes
   * held by declared constants.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Gives the declared name, for example "TOP_Height", instead of the default class-name-and-hash
   * form.
   */
  public String toString() {
    return swigName;
  }

  /**
   * Resolves a code to its constant in two steps: a constant-time index lookup when codes line up
   * with array positions, then a linear scan. It throws when nothing matches.
   */
  public static PerTripOption swigToEnum(int swigValue) {
    // The bounds tests come before the array access, so a negative or too-large code never indexes
    // the array. The value comparison catches the case where codes do not start at 0, where index
    // and code differ.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan. Suppose the native getter returned 5: TOP_VehicleType would hold 6, but index
    // 6 holds TOP_DistUnits_Deprecated with 11. The fast path then misses, and the scan finds
    // TOP_VehicleType at index 1. With duplicate codes, the lowest index wins.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // No constant holds the code. The message names the class through Class.toString and includes
    // the rejected number.
    throw new IllegalArgumentException("No enum " + PerTripOption.class + " with value " + swigValue);
  }

  /**
   * Auto-numbering constructor: takes the counter's current value as this constant's code, then
   * advances the counter by one.
   */
  private PerTripOption(String swigName) {
    this.swigName = swigName;
    // swigNext here still holds the value left by the previous constant's constructor. Its own "=
    // 0" initializer at the bottom of the class runs only after every constant has been built,
    // because static initializers execute in textual order.
    this.swigValue = swigNext++;
  }

  /**
   * Explicit-code constructor: stores the given number and restarts numbering after it, so the
   * next auto-numbered constant receives swigValue+1.
   */
  private PerTripOption(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Without this reset, the next auto-numbered constant would continue from the old counter and
    // could collide with or skip past this code.
    swigNext = swigValue+1;
  }

  /**
   * Alias constructor: reuses another constant's code, so both names map to one number, and
   * swigToEnum returns whichever of them appears first in the array.
   */
  private PerTripOption(String swigName, PerTripOption swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Numbering continues after the aliased code, not after the previously declared constant.
    swigNext = this.swigValue+1;
  }

  /**
   * The only constant given an explicit code, fetched from the native side when the class
   * initializes. Every later constant is numbered upward from it: if it returns 0, TOP_VehicleType
   * gets 1 and TOP_RoundTrip_Deprecated gets 2. Inserting, removing or reordering any declaration
   * below shifts every following code.
   */
  public final static PerTripOption TOP_RouteType = new PerTripOption("TOP_RouteType", geofence_moduleJNI.PerTripOption_TOP_RouteType_get());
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
   * Last declaration, so it receives the highest code, one more than TOP_GuidanceTrip; swigToEnum
   * resolves it like any other constant.
   */
  public final static PerTripOption TOP_LAST = new PerTripOption("TOP_LAST");

  /**
   * Lists the constants in exactly their declaration order, so position i holds the i-th code and
   * the index fast path in swigToEnum can hit. It is initialized after all constants exist, so no
   * element is null. A constant left out here could never be returned by swigToEnum.
   */
  private static PerTripOption[] swigValues = { TOP_RouteType, TOP_VehicleType, TOP_RoundTrip_Deprecated, TOP_HubRouting, TOP_SeqType, TOP_FavorAvoid, TOP_DistUnits_Deprecated, TOP_TakeABreak_Deprecated, TOP_BreakTime_Deprecated, TOP_BreakWaitTime_Deprecated, TOP_BorderWaitTime_Deprecated, TOP_RestrTrucks, TOP_TranslateAlias_Deprecated, TOP_StateOrder, TOP_FerryMiles, TOP_LoadedCost, TOP_EmptyCost, TOP_FirstStop, TOP_HazType, TOP_IntBordersOpen, TOP_CongestionZonesOpen, TOP_LowEmissionZonesOpen, TOP_TollAvoid, TOP_NationalNetwork, TOP_53FootRouting, TOP_AccessRule, TOP_CountriesAsStates, TOP_ScenicRoute, TOP_PropaneRestricted, TOP_TollAdjust, TOP_TollType, TOP_TollDiscounts, TOP_Length, TOP_Width, TOP_Height, TOP_Weight, TOP_WeightPerAxle, TOP_UseHwyOnly, TOP_TollClosed, TOP_FerryClosed, TOP_RVHeight_Deprecated, TOP_RptCurrency, TOP_RptConvRate, TOP_TrkCfgUnits, TOP_TrkCfgOvPrmt_Deprecated, TOP_TrkCfgNumAxles, TOP_TrkRstrOnly, TOP_TrkCfgLCV, TOP_TrkWarningsEnabled_Deprecated, TOP_CountryAbrev_Deprecated, TOP_FuelInUnit_Deprecated, TOP_FuelCost, TOP_MaintenenceCostLoaded, TOP_MaintenenceCostEmpty, TOP_CostTimeLoaded, TOP_CostTimeEmpty, TOP_GreenHouseGas, TOP_MPGCostLoaded, TOP_MPGCostEmpty, TOP_BucketType_Deprecated, TOP_TimeRestricted_Deprecated, TOP_SpecRstrForce_Deprecated, TOP_Date, TOP_TimeZoneOption_Deprecated, TOP_TimeZoneSelected, TOP_DepartArrive, TOP_HourFormat, TOP_RoadSpeeds, TOP_DisplayRestrictions, TOP_TollDiscounts2, TOP_RemainingHoursOfService_Deprecated, TOP_FavorOneWayDivided, TOP_ElevationAvoid, TOP_ElevationAltitudeLimit, TOP_HOSConsecutiveDriveTime_Deprecated, TOP_HOSTotalDriveTime_Deprecated, TOP_HOSTotalOnDutyTime_Deprecated, TOP_HoursofService, TOP_TrailerType, TOP_TrailerCount, TOP_TrailerAxleCount, TOP_TrailerHeight, TOP_TrailerWeight, TOP_TireCount, TOP_PassengerCount, TOP_EmissionType, TOP_Hybrid, TOP_MinPollution, TOP_DisabledEquipped, TOP_HOV, TOP_PersonFee, TOP_SoftwareVersion, TOP_GovernorSpeed, TOP_HOS60or70HoursPerWeek_Deprecated, TOP_HOSTotalOnDutyTimeInWeek_Deprecated, TOP_WrongSideOfStreetCost, TOP_UseTrafficClosures, TOP_RptTollPaymentTypeEU, TOP_UseCustomExchangeRate, TOP_HOSDriveTimeInDayCA_Deprecated, TOP_HOSOnDutyTimeInDayCA_Deprecated, TOP_HOSConsecutiveTimeInDayCA_Deprecated, TOP_HOSWeeklyCycleTimeCA_Deprecated, TOP_UseSites, TOP_UseHistoricSpeed, TOP_AutoSetStopDirection_Deprecated, TOP_IntersectionDelay, TOP_UltraLowEmissionZonesOpen, TOP_AvoidCrossStreetTurns, TOP_GuidanceTrip, TOP_LAST };
  /**
   * Executes after every constant has been created, so setting the counter to 0 here changes no
   * stored code. Before this line runs, the field holds whatever the constructors left in it,
   * starting from the default 0.
   */
  private static int swigNext = 0;
}
