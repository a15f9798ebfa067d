package com.dalsaza.milesahead.navigator.constants;

/**
 * Holds a single public string constant, PARTNER_ID, with no other members.
 */
public class LicenseConstants {
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
}
