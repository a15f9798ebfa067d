/*
 * Each constant only names a routing option, such as toll road use or hazmat type. It carries no
 * value, type or default.
 */
package com.dalsaza.milesahead.navigator.facade.models;

/**
 * Enum defining the routing profile settings.
 */
public enum RoutingProfileSetting {
    ROUTING_TYPE,
    TOLL_ROAD_USAGE,
    DISCOURAGED_FERRIES,
    INTERNATIONAL_BORDERS_OPEN,
    GOVERNOR_SPEED_LIMIT,
    HAZMAT_TYPE,
    DISPLAY_ROAD_RESTRICTION_ON_MAP,
    ELEVATION_DISCOURAGED_ABOVE,
    FAVOR_STATE_AND_NATIONAL_NETWORK
}
