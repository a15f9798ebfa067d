// Stand-in for the SDK's RouteEnums: only the constants the code names.
package com.elrorio.cpik.route;

public class RouteEnums {

    public enum AddStopPurpose {
        NEW_CURRENT_DESTINATION,
        NEW_TRIP
    }

    public enum RoutePreviewMode {
        PREVIEW_TRIP_MAP,
        NO_PREVIEW
    }

    public enum RouteCalculationError {
        NO_STOPS
    }

    public enum VehicleType {
        TRUCK_MEDIUM_DUTY,
        TRUCK_HEAVY_DUTY
    }

    public enum VehicleProfileModificationResult {
        SUCCESS
    }

    public enum DisplayTruckRestrictions {
        BASED_ON_PROFILE
    }

    public enum RoutingType {
        QUICKEST;

        int getValue() {
            return ordinal();
        }

        static RoutingType getRoutingType(int value) {
            return values()[value];
        }
    }

    public enum TollRoads {
        NO_RESTRICTION;

        int getValue() {
            return ordinal();
        }

        static TollRoads getTollRoads(int value) {
            return values()[value];
        }
    }

    public enum HazmatType {
        NONE;

        int getValue() {
            return ordinal();
        }

        static HazmatType getHazmatType(int value) {
            return values()[value];
        }
    }

    public enum RestrictedZonePreference {
        WARN;

        int getValue() {
            return ordinal();
        }

        static RestrictedZonePreference getRestrictedZonePreference(int value) {
            return values()[value];
        }
    }

    public enum EUTunnelCode {
        NONE;

        int getValue() {
            return ordinal();
        }

        static EUTunnelCode getEUTunnelCode(int value) {
            return values()[value];
        }
    }
}
