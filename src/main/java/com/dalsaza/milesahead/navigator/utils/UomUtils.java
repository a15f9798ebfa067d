package com.dalsaza.milesahead.navigator.utils;

/**
 * Utility class for Unit of Measures conversions
 */
public class UomUtils {

    private static final String INCHES = "Inches";
    private static final double CM_TO_INCHES = 0.393701;

    private static final String OUNCES = "Ounces";
    private static final double OUNCES_TO_POUNDS = 0.0625;

    private static final String TONS = "Tons";
    private static final double TONS_TO_POUNDS = 2000;

    private static final String GRAMS = "Grams";
    private static final double GRAMS_TO_POUNDS = 0.00220462;

    private static final String KILOGRAMS = "Kilograms";
    private static final double KILOGRAMS_TO_POUNDS = 2.20462;

    /**
     * Returns an integer height in inches
     * @param height    height number
     * @param unitOfMeasures Inches or Centimeters
     * @return [int value in Inches]
     */
    public static int roundToInches(final double height, final String unitOfMeasures) {
        double result = height;

        // Any unit other than "Inches", in any letter case, is treated as centimeters; a null unit
        // throws NullPointerException. Example: 180 cm gives 70.87, rounded to 71.
        if(!unitOfMeasures.equalsIgnoreCase(INCHES)) {
            result = height * CM_TO_INCHES;
        }

        // toIntExact throws ArithmeticException if the rounded value falls outside the int range.
        return Math.toIntExact(Math.round(result));
    }

    /**
     * Returns an integer weight in pounds.
     * @param weight        weight number
     * @param unitOfMeasure Pounds, Ounces, Tons, Grams, or Kilograms
     * @return int weight in pounds
     */
    public static int roundToPounds(final double weight, final String unitOfMeasure) {
        double result = weight;

        // Matching is case-sensitive and a null unit throws; unmatched units such as "Pounds" keep
        // the weight unchanged. Example: 100 Kilograms gives 220.46, rounded to 220.
        switch(unitOfMeasure) {
            case OUNCES:
                result = weight * OUNCES_TO_POUNDS;
                break;
            case TONS:
                result = weight * TONS_TO_POUNDS;
                break;
            case GRAMS:
                result = weight * GRAMS_TO_POUNDS;
                break;
            case KILOGRAMS:
                result = weight * KILOGRAMS_TO_POUNDS;
                break;
        }

        return Math.toIntExact(Math.round(result));
    }
}
