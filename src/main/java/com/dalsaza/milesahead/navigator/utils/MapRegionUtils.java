/*
 * Converts between three forms of North American map regions: short codes such as "NA_CA",
 * MapRegion enum constant names, and display text. convertCodesToMapRegionList and
 * convertEnumsToMapRegionList split comma-separated input and log and drop any token that fails to
 * convert, so callers get a partial list instead of an exception. getMapRegionName and
 * getMapRegionDescription turn a region into UI text, the latter through Android string resources
 * from the given Context. All methods are static and the class keeps no state beyond constants;
 * listEqualsTo and getPercentageDownloaded are standalone helpers.
 */
package com.dalsaza.milesahead.navigator.utils;

import android.content.Context;

import com.elrorio.cpik.mapdata.MapRegion;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.exceptions.CPIKMapRegionException;

import java.util.ArrayList;

public class MapRegionUtils {

    /**
     * Tag passed to Logger.e by both list converters when a token cannot be converted.
     */
    private static final String TAG = "Navigator::MapRegionUtils";

    /**
     * Prefix stripped by getMapRegionName; replaceAll treats it as a regex, and it matches
     * literally because it holds no regex metacharacters.
     */
    private static final String MAP_REGION_BASE_NAME_NA = "NORTH_AMERICA_";

    /**
     * Compare a pair of MapRegion lists.
     *
     * @param list1 - An arraylist of map regions.
     * @param list2 - Another arraylist of map regions.
     * @return true if every region of list2 is contained in list1 otherwise false.
     */
    public static boolean listEqualsTo(ArrayList<MapRegion> list1, ArrayList<MapRegion> list2) {
    // Checks only that list2 is a subset of list1, using contains; sizes and duplicates are not
    // compared, so list1 = [Ohio, Texas] and list2 = [Ohio] gives true, and an empty list2 gives
    // true for any list1.
    for (MapRegion mapRegion : list2) if (!list1.contains(mapRegion)) return false;
        return true;
    }

    /**
     * Convert a region code like NA_Eastern into MapRegion enum.
     *
     * @param regionName - The map regionName.
     * @return MapRegion - The equivalent MapRegion enum.
     * @throws CPIKMapRegionException - Thrown when the regionName enum could not be converted.
     */
    public static MapRegion convertToMapRegion(String regionName)  throws CPIKMapRegionException {
    // Matching is exact and case-sensitive with no trimming, so " NA_CA" or "na_ca" reaches
    // default and throws; a null regionName makes the String switch throw NullPointerException
    // before any case is tried.
    return switch (regionName) {
        // Aggregate codes (whole US, all of North America, Canada and six US sub-regions) come
        // first, then codes built from "NA_" plus a two-letter state, province or territory
        // abbreviation.
        case "NA_US" -> MapRegion.NORTH_AMERICA_United_States;
        case "NA_NA" -> MapRegion.NORTH_AMERICA_North_America;
        case "NA_Canada" -> MapRegion.NORTH_AMERICA_Canada;
        case "NA_Eastern" -> MapRegion.NORTH_AMERICA_Eastern;
        case "NA_South" -> MapRegion.NORTH_AMERICA_South;
        case "NA_Midwest" -> MapRegion.NORTH_AMERICA_Midwest;
        case "NA_PlainsRockies" -> MapRegion.NORTH_AMERICA_Plains_and_Rockies;
        case "NA_Southwest" -> MapRegion.NORTH_AMERICA_Southwest;
        case "NA_Northwest" -> MapRegion.NORTH_AMERICA_Northwest;
        case "NA_AL" -> MapRegion.NORTH_AMERICA_Alabama;
        case "NA_AK" -> MapRegion.NORTH_AMERICA_Alaska;
        case "NA_AZ" -> MapRegion.NORTH_AMERICA_Arizona;
        case "NA_AR" -> MapRegion.NORTH_AMERICA_Arkansas;
        case "NA_CA" -> MapRegion.NORTH_AMERICA_California;
        case "NA_CO" -> MapRegion.NORTH_AMERICA_Colorado;
        case "NA_CT" -> MapRegion.NORTH_AMERICA_Connecticut;
        case "NA_DE" -> MapRegion.NORTH_AMERICA_Delaware;
        case "NA_FL" -> MapRegion.NORTH_AMERICA_Florida;
        case "NA_GA" -> MapRegion.NORTH_AMERICA_Georgia;
        case "NA_HI" -> MapRegion.NORTH_AMERICA_Hawaii;
        case "NA_ID" -> MapRegion.NORTH_AMERICA_Idaho;
        case "NA_IL" -> MapRegion.NORTH_AMERICA_Illinois;
        case "NA_IN" -> MapRegion.NORTH_AMERICA_Indiana;
        case "NA_IA" -> MapRegion.NORTH_AMERICA_Iowa;
        case "NA_KS" -> MapRegion.NORTH_AMERICA_Kansas;
        case "NA_KY" -> MapRegion.NORTH_AMERICA_Kentucky;
        case "NA_LA" -> MapRegion.NORTH_AMERICA_Louisiana;
        case "NA_ME" -> MapRegion.NORTH_AMERICA_Maine;
        case "NA_MD" -> MapRegion.NORTH_AMERICA_Maryland;
        case "NA_MA" -> MapRegion.NORTH_AMERICA_Massachusetts;
        case "NA_MI" -> MapRegion.NORTH_AMERICA_Michigan;
        case "NA_MN" -> MapRegion.NORTH_AMERICA_Minnesota;
        case "NA_MS" -> MapRegion.NORTH_AMERICA_Mississippi;
        case "NA_MO" -> MapRegion.NORTH_AMERICA_Missouri;
        case "NA_MT" -> MapRegion.NORTH_AMERICA_Montana;
        case "NA_NE" -> MapRegion.NORTH_AMERICA_Nebraska;
        case "NA_NV" -> MapRegion.NORTH_AMERICA_Nevada;
        case "NA_NH" -> MapRegion.NORTH_AMERICA_New_Hampshire;
        case "NA_NJ" -> MapRegion.NORTH_AMERICA_New_Jersey;
        case "NA_NM" -> MapRegion.NORTH_AMERICA_New_Mexico;
        case "NA_NY" -> MapRegion.NORTH_AMERICA_New_York;
        case "NA_NC" -> MapRegion.NORTH_AMERICA_North_Carolina;
        case "NA_ND" -> MapRegion.NORTH_AMERICA_North_Dakota;
        case "NA_OH" -> MapRegion.NORTH_AMERICA_Ohio;
        case "NA_OK" -> MapRegion.NORTH_AMERICA_Oklahoma;
        case "NA_OR" -> MapRegion.NORTH_AMERICA_Oregon;
        case "NA_PA" -> MapRegion.NORTH_AMERICA_Pennsylvania;
        case "NA_RI" -> MapRegion.NORTH_AMERICA_Rhode_Island;
        case "NA_SC" -> MapRegion.NORTH_AMERICA_South_Carolina;
        case "NA_SD" -> MapRegion.NORTH_AMERICA_South_Dakota;
        case "NA_TN" -> MapRegion.NORTH_AMERICA_Tennessee;
        case "NA_TX" -> MapRegion.NORTH_AMERICA_Texas;
        case "NA_UT" -> MapRegion.NORTH_AMERICA_Utah;
        case "NA_VT" -> MapRegion.NORTH_AMERICA_Vermont;
        case "NA_VA" -> MapRegion.NORTH_AMERICA_Virginia;
        case "NA_WA" -> MapRegion.NORTH_AMERICA_Washington;
        case "NA_WV" -> MapRegion.NORTH_AMERICA_West_Virginia;
        case "NA_WI" -> MapRegion.NORTH_AMERICA_Wisconsin;
        case "NA_WY" -> MapRegion.NORTH_AMERICA_Wyoming;
        case "NA_AB" -> MapRegion.NORTH_AMERICA_Alberta;
        case "NA_MB" -> MapRegion.NORTH_AMERICA_Manitoba;
        case "NA_NB" -> MapRegion.NORTH_AMERICA_New_Brunswick;
        case "NA_NL" -> MapRegion.NORTH_AMERICA_Newfoundland_and_Labrador;
        case "NA_NT" -> MapRegion.NORTH_AMERICA_Northwest_Territories;
        case "NA_NS" -> MapRegion.NORTH_AMERICA_Nova_Scotia;
        case "NA_NU" -> MapRegion.NORTH_AMERICA_Nunavut;
        case "NA_ON" -> MapRegion.NORTH_AMERICA_Ontario;
        case "NA_PE" -> MapRegion.NORTH_AMERICA_Prince_Edward_Island;
        case "NA_QC" -> MapRegion.NORTH_AMERICA_Quebec;
        case "NA_SK" -> MapRegion.NORTH_AMERICA_Saskatchewan;
        case "NA_YT" -> MapRegion.NORTH_AMERICA_Yukon;
        case "NA_BC" -> MapRegion.NORTH_AMERICA_British_Columbia;
        case "NA_DC" -> MapRegion.NORTH_AMERICA_District_of_Columbia;
        case "NA_PR" -> MapRegion.NORTH_AMERICA_Puerto_Rico;
        case "NA_VI" -> MapRegion.NORTH_AMERICA_US_Virgin_Islands;
        // The message carries the rejected code; both list converters catch this exception, log it
        // and skip the token.
        default ->
            throw new CPIKMapRegionException("Could not convert [" + regionName + "] into a MapRegion enum.");
    };
  }

    /**
     * Convert a codesString like "NA_Eastern,NA_South" into an ArrayList of MapRegion enums.
     *
     * @param codesString - The string (code1,code2,code3,...coden).
     * @return ArrayList - The equivalent ArrayList set of MapRegion enums.
     */
    public static ArrayList<MapRegion> convertCodesToMapRegionList (String codesString) {

        // Created before the guard so that null or blank input returns an empty, mutable list
        // rather than null.
        var mapRegions = new ArrayList<MapRegion>();
        if ((null == codesString) || (codesString.isBlank())) return mapRegions;

        // split drops trailing empty strings and does not trim, so "NA_CA,,NA_TX," yields "NA_CA",
        // "", "NA_TX"; the empty middle token is skipped by the isBlank check, giving [California,
        // Texas].
        var tokens = codesString.split(",");
        for (var token: tokens)
            try {
                // Duplicate codes are kept and input order is preserved, so "NA_CA,NA_CA" gives
                // two California entries.
                if (!token.isBlank()) mapRegions.add(MapRegionUtils.convertToMapRegion(token));
            } catch (CPIKMapRegionException e) {
                // An unknown code is logged and skipped instead of aborting the list, e.g.
                // "NA_CA,NA_XX" gives [California].
                Logger.e(TAG, "Caught an exception when trying to generate map region list from codes with message: " + e.getMessage());
            }

        return mapRegions;
    }

    /**
     * Convert a string of comma separated MapRegion enum names like "NORTH_AMERICA_North_America,NORTH_AMERICA_Eastern" into an ArrayList of MapRegion enum.
     *
     * @param enumString - The string (enum1,enum2,enum3,...enumn).
     * @return ArrayList - The equivalent ArrayList set of MapRegion enums.
     */
    public static ArrayList<MapRegion> convertEnumsToMapRegionList (String enumString) {

        // Unlike convertCodesToMapRegionList, there is no null or blank check: a null
        // enumString throws NullPointerException, and "" splits into one empty token that valueOf
        // rejects, giving an empty list.
        var mapRegions = new ArrayList<MapRegion>();

        // Tokens are not trimmed, so a space after a comma makes valueOf reject that entry.
        var tokens = enumString.split(",");
        for (var token: tokens)
            try {
                // valueOf needs the exact, case-sensitive constant name such as
                // "NORTH_AMERICA_Ohio"; duplicates are added again, in input order.
                mapRegions.add (MapRegion.valueOf(token));
            }
            catch (IllegalArgumentException ex) { 
                // Invalid names are logged and dropped, so the caller receives only the entries
                // that did convert.
                Logger.e(TAG, "Caught an exception when tyring to generate map region list from enum with message: " + ex.getMessage()); 
            }

        return mapRegions;
    }

    /**
     * Fetch a simple name of a map region. eg: For NORTH_AMERICA_North_America return just North America.
     * @param mapRegion - The map region.
     * @return The simple name of the map region pass- eg: Alabama.
     */
    public static String getMapRegionName(MapRegion mapRegion) {

        // A null mapRegion throws NullPointerException here.
        var mapRegionName = mapRegion.name();

        // The prefix must go before underscores become spaces, because the prefix itself contains
        // underscores and would no longer match afterwards; e.g. NORTH_AMERICA_New_York becomes
        // New_York, then New York.
        mapRegionName = mapRegionName.replaceAll(MAP_REGION_BASE_NAME_NA, "");
        // A name without the prefix passes the previous step unchanged and only has its
        // underscores turned into spaces.
        mapRegionName = mapRegionName.replaceAll("_", " ");

        return mapRegionName;
    }

    /**
     * Generate a little description for each of the map regions.
     * @param context - The app context.
     * @param mapRegion - The map region.
     * @return String - The description string passed.
     */
    public static String getMapRegionDescription(Context context, MapRegion mapRegion) {

      String description;

      // Switching on a null mapRegion throws NullPointerException; aggregate regions get their own
      // description strings, while individual states and provinces share one string per group.
      switch (mapRegion) {
          case NORTH_AMERICA_North_America -> description = context.getString(R.string.all_north_america_description);
          // The aggregate Eastern region uses us_eastern_description, a different resource from
          // united_states_eastern_description, which its member states receive below.
          case NORTH_AMERICA_Eastern -> description = context.getString(R.string.us_eastern_description);
          case NORTH_AMERICA_South -> description = context.getString(R.string.us_south_description);
          case NORTH_AMERICA_Midwest -> description = context.getString(R.string.us_midwest_description);
          case NORTH_AMERICA_Plains_and_Rockies -> description = context.getString(R.string.us_plains_and_rockies_description);
          case NORTH_AMERICA_Southwest -> description = context.getString(R.string.us_southwest_description);
          case NORTH_AMERICA_Northwest -> description = context.getString(R.string.us_northwest_description);
          case NORTH_AMERICA_Canada -> description = context.getString(R.string.canada_provinces_description);
          case NORTH_AMERICA_Connecticut, NORTH_AMERICA_Delaware, NORTH_AMERICA_Maine, NORTH_AMERICA_Maryland, NORTH_AMERICA_Massachusetts,
                  NORTH_AMERICA_New_Hampshire, NORTH_AMERICA_New_Jersey, NORTH_AMERICA_New_York, NORTH_AMERICA_Pennsylvania,
                  NORTH_AMERICA_Rhode_Island, NORTH_AMERICA_Vermont, NORTH_AMERICA_Virginia, NORTH_AMERICA_West_Virginia, NORTH_AMERICA_District_of_Columbia ->
                  description = context.getString(R.string.united_states_eastern_description);
          case NORTH_AMERICA_Alabama, NORTH_AMERICA_Arkansas, NORTH_AMERICA_Florida, NORTH_AMERICA_Georgia, NORTH_AMERICA_Louisiana,
                  NORTH_AMERICA_Mississippi, NORTH_AMERICA_North_Carolina, NORTH_AMERICA_Oklahoma, NORTH_AMERICA_South_Carolina,
                  NORTH_AMERICA_Tennessee, NORTH_AMERICA_Texas ->
                  description = context.getString(R.string.united_states_south_description);
          case NORTH_AMERICA_Illinois, NORTH_AMERICA_Indiana, NORTH_AMERICA_Iowa, NORTH_AMERICA_Kentucky, NORTH_AMERICA_Michigan,
                  NORTH_AMERICA_Minnesota, NORTH_AMERICA_Missouri, NORTH_AMERICA_Ohio, NORTH_AMERICA_Wisconsin ->
                  description = context.getString(R.string.united_states_midwest_description);
          case NORTH_AMERICA_Colorado, NORTH_AMERICA_Idaho, NORTH_AMERICA_Kansas, NORTH_AMERICA_Montana, NORTH_AMERICA_Nebraska,
                  NORTH_AMERICA_North_Dakota, NORTH_AMERICA_South_Dakota, NORTH_AMERICA_Wyoming ->
                  description = context.getString(R.string.united_states_plains_and_rockies_description);
          case NORTH_AMERICA_Arizona, NORTH_AMERICA_California, NORTH_AMERICA_Nevada, NORTH_AMERICA_New_Mexico, NORTH_AMERICA_Utah ->
                  description = context.getString(R.string.united_states_southwest_description);
          case NORTH_AMERICA_Oregon, NORTH_AMERICA_Washington ->
                  description = context.getString(R.string.united_states_northwest_description);
          // Alaska, Hawaii, Puerto Rico and the US Virgin Islands share one description outside
          // the six US sub-region groups.
          case NORTH_AMERICA_Alaska, NORTH_AMERICA_Hawaii, NORTH_AMERICA_Puerto_Rico, NORTH_AMERICA_US_Virgin_Islands ->
                  description = context.getString(R.string.united_states_others_description);
          case NORTH_AMERICA_Alberta, NORTH_AMERICA_British_Columbia, NORTH_AMERICA_Manitoba, NORTH_AMERICA_New_Brunswick,
                  NORTH_AMERICA_Newfoundland_and_Labrador, NORTH_AMERICA_Nova_Scotia, NORTH_AMERICA_Northwest_Territories,
                  NORTH_AMERICA_Nunavut, NORTH_AMERICA_Ontario, NORTH_AMERICA_Prince_Edward_Island, NORTH_AMERICA_Quebec,
                  NORTH_AMERICA_Saskatchewan, NORTH_AMERICA_Yukon ->
                  description = context.getString(R.string.canada_description);
          // Any constant with no case above, including NORTH_AMERICA_United_States, which
          // convertToMapRegion can produce, falls back to the unknown-set description.
          default -> description = context.getString(R.string.unknown_set_description);
      }

      return description;
    }

    /**
     * A simple percentage calculator.
     *
     * @param processed - The number of items processed.
     * @param total - The total number of items to process.
     * @return int - The percentageDone.
     */
    public static int getPercentageDownloaded(long processed, long total) {
        // A zero total returns 0 instead of dividing by zero, which in float arithmetic would give
        // NaN or Infinity.
        if (total == 0) return 0;
        // The int cast truncates toward zero, e.g. processed 1 of total 3 gives 33.33, returned as
        // 33; with float precision, very large counts give approximate results.
        return (int) (( (float) processed / total) * 100f) ;
    }


}
