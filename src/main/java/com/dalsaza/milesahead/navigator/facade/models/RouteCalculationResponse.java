/*
 * Outcome of a route calculation: success, missing map data, or another failure.
 */
package com.dalsaza.milesahead.navigator.facade.models;

public enum RouteCalculationResponse {
    SUCCESS,
    FAILED_NO_MAP_DATA,
    FAILED_UNKNOWN_ERROR
}
