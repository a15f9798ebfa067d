/*
 * Provides a class-based enumeration of the native truck-warning codes, with each constant pairing
 * its name with an integer. TruckWarningType.getValue reads these integers to translate Java
 * warning kinds. swigToEnum performs the reverse lookup from an integer to a constant. Only
 * twLegal_RDM_No_UTurn gets its value directly from guidance_moduleJNI. The remaining 29 constants
 * number upward from it in declaration order via swigNext.
 */
package com.elrorio.cpik.guidance;

final class eTruckWarning {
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
   * Uses the value as an array index when the constant at that position carries the same value,
   * avoiding a scan. If the first value were 0, swigToEnum(12) would return twRoadNarrows at once.
   * Any other numbering falls back to a linear scan. A value matching no constant raises
   * IllegalArgumentException rather than returning null.
   */
  public static eTruckWarning swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    
    for (eTruckWarning swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    
    throw new IllegalArgumentException("No enum " + eTruckWarning.class + " with value " + swigValue);
  }
  
  private eTruckWarning(String swigName) {
    this.swigName = swigName;
    // Post-increment: this constant receives the current counter, and the next one receives one
    // more.
    this.swigValue = swigNext++;
  }
  
  private eTruckWarning(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // An explicit value resets the sequence, so inserting such a constant shifts every value
    // declared after it.
    swigNext = swigValue + 1;
  }
  
  private eTruckWarning(String swigName, eTruckWarning swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Gives this constant the same value as swigEnum, and the counter continues from there. Two
    // names can then share one value, and swigToEnum returns whichever appears first.
    swigNext = this.swigValue+1;
  }
  
  /**
   * The array order is the numbering order and also the index order used by swigToEnum's fast
   * path. Reordering or inserting entries changes the values seen by TruckWarningType and by
   * toString. With a native start of 0, twTramwayCrossing, the 30th entry, would be 29.
   */
  private static eTruckWarning[] swigValues = { twLegal_RDM_No_UTurn = new eTruckWarning("twLegal_RDM_No_UTurn", guidance_moduleJNI.twLegal_RDM_No_UTurn_get()), twLegal_RDM_No_Left = new eTruckWarning("twLegal_RDM_No_Left"), twLegal_RDM_No_Right = new eTruckWarning("twLegal_RDM_No_Right"), twProtected_Overtaking_ExtraLane = new eTruckWarning("twProtected_Overtaking_ExtraLane"), twProtected_Overtaking_ExtraLaneRightSide = new eTruckWarning("twProtected_Overtaking_ExtraLaneRightSide"), twProtected_Overtaking_ExtraLaneLeftSide = new eTruckWarning("twProtected_Overtaking_ExtraLaneLeftSide"), twLaneMergeRight = new eTruckWarning("twLaneMergeRight"), twLaneMergeLeft = new eTruckWarning("twLaneMergeLeft"), twLaneMergeCenter = new eTruckWarning("twLaneMergeCenter"), twRailwayCrossingProtected = new eTruckWarning("twRailwayCrossingProtected"), twRailwayCrossingUnprotected = new eTruckWarning("twRailwayCrossingUnprotected"), twRoadNarrows = new eTruckWarning("twRoadNarrows"), twSharpCurveRight = new eTruckWarning("twSharpCurveRight"), twSharpCurveLeft = new eTruckWarning("twSharpCurveLeft"), twSteepHillUpwards = new eTruckWarning("twSteepHillUpwards"), twSteepHillDownwards = new eTruckWarning("twSteepHillDownwards"), twLateralWind = new eTruckWarning("twLateralWind"), twRiskOfGrounding = new eTruckWarning("twRiskOfGrounding"), twAccidentHazard = new eTruckWarning("twAccidentHazard"), twTreeOverhang = new eTruckWarning("twTreeOverhang"), twTruckPetrolStation = new eTruckWarning("twTruckPetrolStation"), twTruckRestaurant = new eTruckWarning("twTruckRestaurant"), twRollover = new eTruckWarning("twRollover"), twWeighStation = new eTruckWarning("twWeighStation"), twNoOvertaking = new eTruckWarning("twNoOvertaking"), twWindingRoadLeft = new eTruckWarning("twWindingRoadLeft"), twWindingRoadRight = new eTruckWarning("twWindingRoadRight"), twTruckNoOvertaking = new eTruckWarning("twTruckNoOvertaking"), twShoolZone = new eTruckWarning("twShoolZone"), twTramwayCrossing = new eTruckWarning("twTramwayCrossing") };
  
  /**
   * This runs after the array initializer above, because static initialization follows textual
   * order. Resetting to 0 here does not renumber the constants already created.
   */
  private static int swigNext = 0;
  
  /**
   * Each of these finals is assigned inside the swigValues initializer, not at its own
   * declaration.
   */
  public static final eTruckWarning twLegal_RDM_No_UTurn;
  public static final eTruckWarning twLegal_RDM_No_Left;
  public static final eTruckWarning twLegal_RDM_No_Right;
  public static final eTruckWarning twProtected_Overtaking_ExtraLane;
  public static final eTruckWarning twProtected_Overtaking_ExtraLaneRightSide;
  public static final eTruckWarning twProtected_Overtaking_ExtraLaneLeftSide;
  public static final eTruckWarning twLaneMergeRight;
  public static final eTruckWarning twLaneMergeLeft;
  public static final eTruckWarning twLaneMergeCenter;
  public static final eTruckWarning twRailwayCrossingProtected;
  public static final eTruckWarning twRailwayCrossingUnprotected;
  public static final eTruckWarning twRoadNarrows;
  public static final eTruckWarning twSharpCurveRight;
  public static final eTruckWarning twSharpCurveLeft;
  public static final eTruckWarning twSteepHillUpwards;
  public static final eTruckWarning twSteepHillDownwards;
  public static final eTruckWarning twLateralWind;
  public static final eTruckWarning twRiskOfGrounding;
  public static final eTruckWarning twAccidentHazard;
  public static final eTruckWarning twTreeOverhang;
  public static final eTruckWarning twTruckPetrolStation;
  public static final eTruckWarning twTruckRestaurant;
  public static final eTruckWarning twRollover;
  public static final eTruckWarning twWeighStation;
  public static final eTruckWarning twNoOvertaking;
  public static final eTruckWarning twWindingRoadLeft;
  public static final eTruckWarning twWindingRoadRight;
  public static final eTruckWarning twTruckNoOvertaking;
  public static final eTruckWarning twShoolZone;
  public static final eTruckWarning twTramwayCrossing;
  
}
