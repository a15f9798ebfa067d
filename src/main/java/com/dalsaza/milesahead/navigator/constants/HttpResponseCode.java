/*
 * Enum with exactly two constants and no numeric codes attached.
 */
package com.dalsaza.milesahead.navigator.constants;

public enum HttpResponseCode {
    INVALID_STRING, INVALID_JSON_CONTENT
}
