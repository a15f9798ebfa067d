/*
 * Defines a fixed set of per-trip option constants as a class-based enum, where each instance
 * pairs a name string with an int code. The static block builds every constant in declaration
 * order. The first constant takes its code from
 * optimization_moduleJNI.PerTripOption_TOP_RouteType_get(), and each later one takes the previous
 * code plus one, carried through the shared counter swigNext. After the block, swigValues lists
 * the same constants in the same order, so index i holds the constant whose code is the first code
 * plus i. swigValue() turns a constant into its code, swigToEnum turns a code back into a
 * constant, and toString yields the name.
 */
package com.elrorio.cpik.optimization;

/**
 * The class is package-private and final, and all its constructors are private, so the only
 * instances are the 111 constants assigned in the static block below. Since equals is not
 * overridden, constants compare by identity, and == between two option references is the correct
 * test.
 */
final class PerTripOption {
  /**
   * This is the first constant and the anchor for all codes: every other constant's code is this
   * one's code plus its position in the declaration order.
   */
  public final static PerTripOption TOP_RouteType;
  public final static PerTripOption TOP_VehicleType;
  public final static PerTripOption TOP_RoundTrip_Deprecated;
  public final static PerTripOption TOP_HubRouting;
  public final static PerTripOption TOP_SeqType;
  public final static PerTripOption TOP_FavorAvoid;
  public final static PerTripOption TOP_DistUnits_Deprecated;
  public final static PerTripOption TOP_TakeABreak_Deprecated;
  public final static PerTripOption TOP_BreakTime_Deprecated;
  public final static PerTripOption TOP_BreakWaitTime_Deprecated;
  public final static PerTripOption TOP_BorderWaitTime_Deprecated;
  public final static PerTripOption TOP_RestrTrucks;
  public final static PerTripOption TOP_TranslateAlias_Deprecated;
  public final static PerTripOption TOP_StateOrder;
  public final static PerTripOption TOP_FerryMiles;
  public final static PerTripOption TOP_LoadedCost;
  public final static PerTripOption TOP_EmptyCost;
  public final static PerTripOption TOP_FirstStop;
  public final static PerTripOption TOP_HazType;
  public final static PerTripOption TOP_IntBordersOpen;
  public final static PerTripOption TOP_CongestionZonesOpen;
  public final static PerTripOption TOP_LowEmissionZonesOpen;
  public final static PerTripOption TOP_TollAvoid;
  public final static PerTripOption TOP_NationalNetwork;
  public final static PerTripOption TOP_53FootRouting;
  public final static PerTripOption TOP_AccessRule;
  public final static PerTripOption TOP_CountriesAsStates;
  public final static PerTripOption TOP_ScenicRoute;
  public final static PerTripOption TOP_PropaneRestricted;
  public final static PerTripOption TOP_TollAdjust;
  public final static PerTripOption TOP_TollType;
  public final static PerTripOption TOP_TollDiscounts;
  public final static PerTripOption TOP_Length;
  public final static PerTripOption TOP_Width;
  public final static PerTripOption TOP_Height;
  public final static PerTripOption TOP_Weight;
  public final static PerTripOption TOP_WeightPerAxle;
  public final static PerTripOption TOP_UseHwyOnly;
  public final static PerTripOption TOP_TollClosed;
  public final static PerTripOption TOP_FerryClosed;
  public final static PerTripOption TOP_RVHeight_Deprecated;
  public final static PerTripOption TOP_RptCurrency;
  public final static PerTripOption TOP_RptConvRate;
  public final static PerTripOption TOP_TrkCfgUnits;
  public final static PerTripOption TOP_TrkCfgOvPrmt_Deprecated;
  public final static PerTripOption TOP_TrkCfgNumAxles;
  public final static PerTripOption TOP_TrkRstrOnly;
  public final static PerTripOption TOP_TrkCfgLCV;
  public final static PerTripOption TOP_TrkWarningsEnabled_Deprecated;
  public final static PerTripOption TOP_CountryAbrev_Deprecated;
  public final static PerTripOption TOP_FuelInUnit_Deprecated;
  public final static PerTripOption TOP_FuelCost;
  public final static PerTripOption TOP_MaintenenceCostLoaded;
  public final static PerTripOption TOP_MaintenenceCostEmpty;
  public final static PerTripOption TOP_CostTimeLoaded;
  public final static PerTripOption TOP_CostTimeEmpty;
  public final static PerTripOption TOP_GreenHouseGas;
  public final static PerTripOption TOP_MPGCostLoaded;
  public final static PerTripOption TOP_MPGCostEmpty;
  public final static PerTripOption TOP_BucketType_Deprecated;
  public final static PerTripOption TOP_TimeRestricted_Deprecated;
  public final static PerTripOption TOP_SpecRstrForce_Deprecated;
  public final static PerTripOption TOP_Date;
  public final static PerTripOption TOP_TimeZoneOption_Deprecated;
  public final static PerTripOption TOP_TimeZoneSelected;
  public final static PerTripOption TOP_DepartArrive;
  public final static PerTripOption TOP_HourFormat;
  public final static PerTripOption TOP_RoadSpeeds;
  public final static PerTripOption TOP_DisplayRestrictions;
  public final static PerTripOption TOP_TollDiscounts2;
  public final static PerTripOption TOP_RemainingHoursOfService_Deprecated;
  public final static PerTripOption TOP_FavorOneWayDivided;
  public final static PerTripOption TOP_ElevationAvoid;
  public final static PerTripOption TOP_ElevationAltitudeLimit;
  public final static PerTripOption TOP_HOSConsecutiveDriveTime_Deprecated;
  public final static PerTripOption TOP_HOSTotalDriveTime_Deprecated;
  public final static PerTripOption TOP_HOSTotalOnDutyTime_Deprecated;
  public final static PerTripOption TOP_HoursofService;
  public final static PerTripOption TOP_TrailerType;
  public final static PerTripOption TOP_TrailerCount;
  public final static PerTripOption TOP_TrailerAxleCount;
  public final static PerTripOption TOP_TrailerHeight;
  public final static PerTripOption TOP_TrailerWeight;
  public final static PerTripOption TOP_TireCount;
  public final static PerTripOption TOP_PassengerCount;
  public final static PerTripOption TOP_EmissionType;
  public final static PerTripOption TOP_Hybrid;
  public final static PerTripOption TOP_MinPollution;
  public final static PerTripOption TOP_DisabledEquipped;
  public final static PerTripOption TOP_HOV;
  public final static PerTripOption TOP_PersonFee;
  public final static PerTripOption TOP_SoftwareVersion;
  public final static PerTripOption TOP_GovernorSpeed;
  public final static PerTripOption TOP_HOS60or70HoursPerWeek_Deprecated;
  public final static PerTripOption TOP_HOSTotalOnDutyTimeInWeek_Deprecated;
  public final static PerTripOption TOP_WrongSideOfStreetCost;
  public final static PerTripOption TOP_UseTrafficClosures;
  public final static PerTripOption TOP_RptTollPaymentTypeEU;
  public final static PerTripOption TOP_UseCustomExchangeRate;
  public final static PerTripOption TOP_HOSDriveTimeInDayCA_Deprecated;
  public final static PerTripOption TOP_HOSOnDutyTimeInDayCA_Deprecated;
  public final static PerTripOption TOP_HOSConsecutiveTimeInDayCA_Deprecated;
  public final static PerTripOption TOP_HOSWeeklyCycleTimeCA_Deprecated;
  public final static PerTripOption TOP_UseSites;
  public final static PerTripOption TOP_UseHistoricSpeed;
  public final static PerTripOption TOP_AutoSetStopDirection_Deprecated;
  public final static PerTripOption TOP_IntersectionDelay;
  public final static PerTripOption TOP_UltraLowEmissionZonesOpen;
  public final static PerTripOption TOP_AvoidCrossStreetTurns;
  public final static PerTripOption TOP_GuidanceTrip;
  /**
   * TOP_LAST is built last, so its code is one above TOP_GuidanceTrip's, which makes it the first
   * code plus 110. If the first code is 0, TOP_LAST's code is 110, the same as the number of
   * constants declared before it.
   */
  public final static PerTripOption TOP_LAST;

  /**
   * This returns the int code fixed at construction, not a position in swigValues. The two agree
   * only when the first code is 0, so pass this value wherever a numeric option code is needed.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * This returns the name given to the constructor, which in the static block is spelled exactly
   * like the field. For example, TOP_HourFormat prints as "TOP_HourFormat", so editing a name
   * string in the block changes logged or printed output even though the field stays the same.
   */
  public String toString() {
    return swigName;
  }

  /**
   * This maps an int code back to its constant. It tries a direct array lookup first and falls
   * back to a full scan, and it never returns null.
   */
  public static PerTripOption swigToEnum(int swigValue) {
    // The bounds tests come first and && short-circuits, so a negative or too-large code never
    // indexes the array. The third test confirms that the slot really holds that code, which is
    // true for every slot when the first code is 0. For example, with first code 0, swigToEnum(3)
    // returns swigValues[3], TOP_HubRouting, without looping.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // This linear scan over all 111 entries handles codes that are out of index range or that land
    // on a slot holding a different code. For example, with a first code of 100, swigToEnum(103)
    // passes the bounds tests, but swigValues[103] has code 203 and fails the third test. The scan
    // then finds index 3, TOP_HubRouting, whose code is 103.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // An unknown code fails loudly instead of yielding null. With first code 0, any value below 0
    // or above 110 reaches this throw, and the message includes both the class and the rejected
    // value.
    throw new IllegalArgumentException("No enum " + PerTripOption.class + " with value " + swigValue);
  }

  /**
   * This constructor is for constants without an explicit code. It takes the current swigNext and
   * post-increments it, so each call gets the code right after the previously built constant. This
   * depends on the calls running in declaration order after a constructor that has set swigNext.
   */
  private PerTripOption(String swigName) {
    this.swigName = swigName;
    // The post-increment both assigns this code and advances the counter for the next implicit
    // constant. For example, if swigNext is 4, this constant gets 4 and the next one gets 5.
    this.swigValue = swigNext++;
  }

  /**
   * This constructor is for a constant with an explicit code. Besides storing the code, it resets
   * the shared counter so that implicit constants declared after it continue from value plus one.
   */
  private PerTripOption(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Without this line, the next implicit constant would continue from whatever swigNext held
    // before, not from this code. For example, if the getter returns 0, this line makes
    // TOP_VehicleType get 1.
    swigNext = swigValue+1;
  }

  /**
   * This alias constructor copies the code of an existing constant, so two distinct instances can
   * carry the same code while remaining unequal under ==.
   */
  private PerTripOption(String swigName, PerTripOption swigEnum) {
    this.swigName = swigName;
    // Reading swigEnum.swigValue requires the referenced constant to be already constructed, so in
    // the static block it must be declared above the alias.
    this.swigValue = swigEnum.swigValue;
    // The counter resumes after the shared code, so the constant that follows an alias gets the
    // aliased code plus one.
    swigNext = this.swigValue+1;
  }

  /**
   * This is the int code, set once in a constructor. It is read by swigValue() and compared in
   * both branches of swigToEnum.
   */
  private final int swigValue;
  /**
   * This is the display name, set once in a constructor and returned unchanged by toString.
   */
  private final String swigName;

  static {
    // Calling the getter here initializes optimization_moduleJNI when PerTripOption is first
    // loaded. If that call throws, class initialization fails with ExceptionInInitializerError,
    // and later uses of PerTripOption fail with NoClassDefFoundError.
    TOP_RouteType = new PerTripOption("TOP_RouteType", optimization_moduleJNI.PerTripOption_TOP_RouteType_get());
    // From here on, every constant uses the implicit constructor. Inserting, removing or
    // reordering a line shifts the codes of all constants after it, and swigValues must list them
    // in the same order for the direct lookup in swigToEnum to keep working.
    TOP_VehicleType = new PerTripOption("TOP_VehicleType");
    TOP_RoundTrip_Deprecated = new PerTripOption("TOP_RoundTrip_Deprecated");
    TOP_HubRouting = new PerTripOption("TOP_HubRouting");
    TOP_SeqType = new PerTripOption("TOP_SeqType");
    TOP_FavorAvoid = new PerTripOption("TOP_FavorAvoid");
    TOP_DistUnits_Deprecated = new PerTripOption("TOP_DistUnits_Deprecated");
    TOP_TakeABreak_Deprecated = new PerTripOption("TOP_TakeABreak_Deprecated");
    TOP_BreakTime_Deprecated = new PerTripOption("TOP_BreakTime_Deprecated");
    TOP_BreakWaitTime_Deprecated = new PerTripOption("TOP_BreakWaitTime_Deprecated");
    TOP_BorderWaitTime_Deprecated = new PerTripOption("TOP_BorderWaitTime_Deprecated");
    TOP_RestrTrucks = new PerTripOption("TOP_RestrTrucks");
    TOP_TranslateAlias_Deprecated = new PerTripOption("TOP_TranslateAlias_Deprecated");
    TOP_StateOrder = new PerTripOption("TOP_StateOrder");
    TOP_FerryMiles = new PerTripOption("TOP_FerryMiles");
    TOP_LoadedCost = new PerTripOption("TOP_LoadedCost");
    TOP_EmptyCost = new PerTripOption("TOP_EmptyCost");
    TOP_FirstStop = new PerTripOption("TOP_FirstStop");
    TOP_HazType = new PerTripOption("TOP_HazType");
    TOP_IntBordersOpen = new PerTripOption("TOP_IntBordersOpen");
    TOP_CongestionZonesOpen = new PerTripOption("TOP_CongestionZonesOpen");
    TOP_LowEmissionZonesOpen = new PerTripOption("TOP_LowEmissionZonesOpen");
    TOP_TollAvoid = new PerTripOption("TOP_TollAvoid");
    TOP_NationalNetwork = new PerTripOption("TOP_NationalNetwork");
    TOP_53FootRouting = new PerTripOption("TOP_53FootRouting");
    TOP_AccessRule = new PerTripOption("TOP_AccessRule");
    TOP_CountriesAsStates = new PerTripOption("TOP_CountriesAsStates");
    TOP_ScenicRoute = new PerTripOption("TOP_ScenicRoute");
    TOP_PropaneRestricted = new PerTripOption("TOP_PropaneRestricted");
    TOP_TollAdjust = new PerTripOption("TOP_TollAdjust");
    TOP_TollType = new PerTripOption("TOP_TollType");
    TOP_TollDiscounts = new PerTripOption("TOP_TollDiscounts");
    TOP_Length = new PerTripOption("TOP_Length");
    TOP_Width = new PerTripOption("TOP_Width");
    TOP_Height = new PerTripOption("TOP_Height");
    TOP_Weight = new PerTripOption("TOP_Weight");
    TOP_WeightPerAxle = new PerTripOption("TOP_WeightPerAxle");
    TOP_UseHwyOnly = new PerTripOption("TOP_UseHwyOnly");
    TOP_TollClosed = new PerTripOption("TOP_TollClosed");
    TOP_FerryClosed = new PerTripOption("TOP_FerryClosed");
    TOP_RVHeight_Deprecated = new PerTripOption("TOP_RVHeight_Deprecated");
    TOP_RptCurrency = new PerTripOption("TOP_RptCurrency");
    TOP_RptConvRate = new PerTripOption("TOP_RptConvRate");
    TOP_TrkCfgUnits = new PerTripOption("TOP_TrkCfgUnits");
    TOP_TrkCfgOvPrmt_Deprecated = new PerTripOption("TOP_TrkCfgOvPrmt_Deprecated");
    TOP_TrkCfgNumAxles = new PerTripOption("TOP_TrkCfgNumAxles");
    TOP_TrkRstrOnly = new PerTripOption("TOP_TrkRstrOnly");
    TOP_TrkCfgLCV = new PerTripOption("TOP_TrkCfgLCV");
    TOP_TrkWarningsEnabled_Deprecated = new PerTripOption("TOP_TrkWarningsEnabled_Deprecated");
    TOP_CountryAbrev_Deprecated = new PerTripOption("TOP_CountryAbrev_Deprecated");
    TOP_FuelInUnit_Deprecated = new PerTripOption("TOP_FuelInUnit_Deprecated");
    TOP_FuelCost = new PerTripOption("TOP_FuelCost");
    TOP_MaintenenceCostLoaded = new PerTripOption("TOP_MaintenenceCostLoaded");
    TOP_MaintenenceCostEmpty = new PerTripOption("TOP_MaintenenceCostEmpty");
    TOP_CostTimeLoaded = new PerTripOption("TOP_CostTimeLoaded");
    TOP_CostTimeEmpty = new PerTripOption("TOP_CostTimeEmpty");
    TOP_GreenHouseGas = new PerTripOption("TOP_GreenHouseGas");
    TOP_MPGCostLoaded = new PerTripOption("TOP_MPGCostLoaded");
    TOP_MPGCostEmpty = new PerTripOption("TOP_MPGCostEmpty");
    TOP_BucketType_Deprecated = new PerTripOption("TOP_BucketType_Deprecated");
    TOP_TimeRestricted_Deprecated = new PerTripOption("TOP_TimeRestricted_Deprecated");
    TOP_SpecRstrForce_Deprecated = new PerTripOption("TOP_SpecRstrForce_Deprecated");
    TOP_Date = new PerTripOption("TOP_Date");
    TOP_TimeZoneOption_Deprecated = new PerTripOption("TOP_TimeZoneOption_Deprecated");
    TOP_TimeZoneSelected = new PerTripOption("TOP_TimeZoneSelected");
    TOP_DepartArrive = new PerTripOption("TOP_DepartArrive");
    TOP_HourFormat = new PerTripOption("TOP_HourFormat");
    TOP_RoadSpeeds = new PerTripOption("TOP_RoadSpeeds");
    TOP_DisplayRestrictions = new PerTripOption("TOP_DisplayRestrictions");
    TOP_TollDiscounts2 = new PerTripOption("TOP_TollDiscounts2");
    TOP_RemainingHoursOfService_Deprecated = new PerTripOption("TOP_RemainingHoursOfService_Deprecated");
    TOP_FavorOneWayDivided = new PerTripOption("TOP_FavorOneWayDivided");
    TOP_ElevationAvoid = new PerTripOption("TOP_ElevationAvoid");
    TOP_ElevationAltitudeLimit = new PerTripOption("TOP_ElevationAltitudeLimit");
    TOP_HOSConsecutiveDriveTime_Deprecated = new PerTripOption("TOP_HOSConsecutiveDriveTime_Deprecated");
    TOP_HOSTotalDriveTime_Deprecated = new PerTripOption("TOP_HOSTotalDriveTime_Deprecated");
    TOP_HOSTotalOnDutyTime_Deprecated = new PerTripOption("TOP_HOSTotalOnDutyTime_Deprecated");
    TOP_HoursofService = new PerTripOption("TOP_HoursofService");
    TOP_TrailerType = new PerTripOption("TOP_TrailerType");
    TOP_TrailerCount = new PerTripOption("TOP_TrailerCount");
    TOP_TrailerAxleCount = new PerTripOption("TOP_TrailerAxleCount");
    TOP_TrailerHeight = new PerTripOption("TOP_TrailerHeight");
    TOP_TrailerWeight = new PerTripOption("TOP_TrailerWeight");
    TOP_TireCount = new PerTripOption("TOP_TireCount");
    TOP_PassengerCount = new PerTripOption("TOP_PassengerCount");
    TOP_EmissionType = new PerTripOption("TOP_EmissionType");
    TOP_Hybrid = new PerTripOption("TOP_Hybrid");
    TOP_MinPollution = new PerTripOption("TOP_MinPollution");
    TOP_DisabledEquipped = new PerTripOption("TOP_DisabledEquipped");
    TOP_HOV = new PerTripOption("TOP_HOV");
    TOP_PersonFee = new PerTripOption("TOP_PersonFee");
    TOP_SoftwareVersion = new PerTripOption("TOP_SoftwareVersion");
    TOP_GovernorSpeed = new PerTripOption("TOP_GovernorSpeed");
    TOP_HOS60or70HoursPerWeek_Deprecated = new PerTripOption("TOP_HOS60or70HoursPerWeek_Deprecated");
    TOP_HOSTotalOnDutyTimeInWeek_Deprecated = new PerTripOption("TOP_HOSTotalOnDutyTimeInWeek_Deprecated");
    TOP_WrongSideOfStreetCost = new PerTripOption("TOP_WrongSideOfStreetCost");
    TOP_UseTrafficClosures = new PerTripOption("TOP_UseTrafficClosures");
    TOP_RptTollPaymentTypeEU = new PerTripOption("TOP_RptTollPaymentTypeEU");
    TOP_UseCustomExchangeRate = new PerTripOption("TOP_UseCustomExchangeRate");
    TOP_HOSDriveTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSDriveTimeInDayCA_Deprecated");
    TOP_HOSOnDutyTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSOnDutyTimeInDayCA_Deprecated");
    TOP_HOSConsecutiveTimeInDayCA_Deprecated = new PerTripOption("TOP_HOSConsecutiveTimeInDayCA_Deprecated");
    TOP_HOSWeeklyCycleTimeCA_Deprecated = new PerTripOption("TOP_HOSWeeklyCycleTimeCA_Deprecated");
    TOP_UseSites = new PerTripOption("TOP_UseSites");
    TOP_UseHistoricSpeed = new PerTripOption("TOP_UseHistoricSpeed");
    TOP_AutoSetStopDirection_Deprecated = new PerTripOption("TOP_AutoSetStopDirection_Deprecated");
    TOP_IntersectionDelay = new PerTripOption("TOP_IntersectionDelay");
    TOP_UltraLowEmissionZonesOpen = new PerTripOption("TOP_UltraLowEmissionZonesOpen");
    TOP_AvoidCrossStreetTurns = new PerTripOption("TOP_AvoidCrossStreetTurns");
    TOP_GuidanceTrip = new PerTripOption("TOP_GuidanceTrip");
    // Because this is the last constructor call, swigNext is left at TOP_LAST's code plus one when
    // the block ends.
    TOP_LAST = new PerTripOption("TOP_LAST");
  }

  // Initialized after the static block so every constant is already assigned.
  private static PerTripOption[] swigValues = { TOP_RouteType, TOP_VehicleType, TOP_RoundTrip_Deprecated, TOP_HubRouting, TOP_SeqType, TOP_FavorAvoid, TOP_DistUnits_Deprecated, TOP_TakeABreak_Deprecated, TOP_BreakTime_Deprecated, TOP_BreakWaitTime_Deprecated, TOP_BorderWaitTime_Deprecated, TOP_RestrTrucks, TOP_TranslateAlias_Deprecated, TOP_StateOrder, TOP_FerryMiles, TOP_LoadedCost, TOP_EmptyCost, TOP_FirstStop, TOP_HazType, TOP_IntBordersOpen, TOP_CongestionZonesOpen, TOP_LowEmissionZonesOpen, TOP_TollAvoid, TOP_NationalNetwork, TOP_53FootRouting, TOP_AccessRule, TOP_CountriesAsStates, TOP_ScenicRoute, TOP_PropaneRestricted, TOP_TollAdjust, TOP_TollType, TOP_TollDiscounts, TOP_Length, TOP_Width, TOP_Height, TOP_Weight, TOP_WeightPerAxle, TOP_UseHwyOnly, TOP_TollClosed, TOP_FerryClosed, TOP_RVHeight_Deprecated, TOP_RptCurrency, TOP_RptConvRate, TOP_TrkCfgUnits, TOP_TrkCfgOvPrmt_Deprecated, TOP_TrkCfgNumAxles, TOP_TrkRstrOnly, TOP_TrkCfgLCV, TOP_TrkWarningsEnabled_Deprecated, TOP_CountryAbrev_Deprecated, TOP_FuelInUnit_Deprecated, TOP_FuelCost, TOP_MaintenenceCostLoaded, TOP_MaintenenceCostEmpty, TOP_CostTimeLoaded, TOP_CostTimeEmpty, TOP_GreenHouseGas, TOP_MPGCostLoaded, TOP_MPGCostEmpty, TOP_BucketType_Deprecated, TOP_TimeRestricted_Deprecated, TOP_SpecRstrForce_Deprecated, TOP_Date, TOP_TimeZoneOption_Deprecated, TOP_TimeZoneSelected, TOP_DepartArrive, TOP_HourFormat, TOP_RoadSpeeds, TOP_DisplayRestrictions, TOP_TollDiscounts2, TOP_RemainingHoursOfService_Deprecated, TOP_FavorOneWayDivided, TOP_ElevationAvoid, TOP_ElevationAltitudeLimit, TOP_HOSConsecutiveDriveTime_Deprecated, TOP_HOSTotalDriveTime_Deprecated, TOP_HOSTotalOnDutyTime_Deprecated, TOP_HoursofService, TOP_TrailerType, TOP_TrailerCount, TOP_TrailerAxleCount, TOP_TrailerHeight, TOP_TrailerWeight, TOP_TireCount, TOP_PassengerCount, TOP_EmissionType, TOP_Hybrid, TOP_MinPollution, TOP_DisabledEquipped, TOP_HOV, TOP_PersonFee, TOP_SoftwareVersion, TOP_GovernorSpeed, TOP_HOS60or70HoursPerWeek_Deprecated, TOP_HOSTotalOnDutyTimeInWeek_Deprecated, TOP_WrongSideOfStreetCost, TOP_UseTrafficClosures, TOP_RptTollPaymentTypeEU, TOP_UseCustomExchangeRate, TOP_HOSDriveTimeInDayCA_Deprecated, TOP_HOSOnDutyTimeInDayCA_Deprecated, TOP_HOSConsecutiveTimeInDayCA_Deprecated, TOP_HOSWeeklyCycleTimeCA_Deprecated, TOP_UseSites, TOP_UseHistoricSpeed, TOP_AutoSetStopDirection_Deprecated, TOP_IntersectionDelay, TOP_UltraLowEmissionZonesOpen, TOP_AvoidCrossStreetTurns, TOP_GuidanceTrip, TOP_LAST };
  /**
   * Static initializers run in textual order, so the static block above runs before this
   * initializer. The constructors therefore see swigNext at its default of 0, and the explicit
   * first constructor overwrites it. This line then sets it back to 0 after every constant and
   * swigValues exist, which leaves all stored codes unchanged.
   */
  private static int swigNext = 0;

}
