/*
 * Builds a RoutingProfile from EquipmentAttributes. convertFromEquipmentAttributes prefers the
 * copilot path settings when present and copies vehicle type, routing options and hazmat type from
 * them; otherwise it takes only dimensions from the navigation block and fills every routing
 * option with fixed defaults. Both paths share the same dimension rules: a missing or non-positive
 * height, length, width or weight is replaced by a constant default, and any other value is passed
 * through UomUtils with its unit string.
 */
package com.dalsaza.milesahead.navigator.utils;

import com.elrorio.cpik.route.RouteEnums;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentAttributes;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;

public class RoutingProfileConverter {

    private static final boolean DEF_AVOID_FERRIES = true;
    private static final boolean DEF_FAVOR_STATE_AND_NATIONAL_NETWORK = true;
    private static final boolean DEF_INTERNATIONAL_BORDERS_OPEN = true;
    /**
     * Dimension defaults in inches and pounds, used whenever the input value is null, zero or
     * negative.
     */
    private static final int DEF_WEIGHT_IN_POUNDS = 34000;
    private static final int DEF_HEIGHT_IN_INCHES = 162;
    private static final int DEF_LENGTH_IN_INCHES = 780;
    private static final int DEF_WIDTH_IN_INCHES = 102;
    /**
     * Set by both setVehicleDimensions overloads regardless of input, so every profile gets this
     * per-axle value.
     */
    private static final int DEF_MAX_WEIGHT_PER_AXLE = 34000;
    private static final int DEF_ELEVATION_DISCOURAGED_ABOVE = 0;
    private static final int DEF_GOVERNOR_SPEED_LIMIT = 0;

    /**
     * Copilot settings win whenever they are non-null, and only then is the navigation block
     * ignored; a null equipmentAttributes, or a null navigation block when copilot settings are
     * absent, throws NullPointerException.
     */
    public static RoutingProfile convertFromEquipmentAttributes(EquipmentAttributes equipmentAttributes) {
        var routingProfile = new RoutingProfile();
        if (equipmentAttributes.getCopilotPathSettings() != null) setCopilotSettings(routingProfile, equipmentAttributes.getCopilotPathSettings());
        else setNavigation(routingProfile, equipmentAttributes.getNavigation());

        return routingProfile;
    }

    /**
     * Dimensions are defaulted first; every routing option after that is copied as given, with no
     * defaulting or validation.
     */
    private static void setCopilotSettings(RoutingProfile routingProfile, EquipmentAttributes.CopilotPathSettings copilotPathSettings) {
        setVehicleDimensions(routingProfile, copilotPathSettings);
        routingProfile.setVehicleType(copilotPathSettings.getVehicleType());
        routingProfile.setRoutingType(copilotPathSettings.getRoutingType());
        routingProfile.setFavorStateAndNationalNetwork(copilotPathSettings.isFavorStateAndNationalNetwork());
        routingProfile.setTollRoadUsage(copilotPathSettings.getTollRoadUsage());
        routingProfile.setAvoidFerries(copilotPathSettings.isAvoidFerries());
        routingProfile.setInternationalBordersOpen(copilotPathSettings.isInternationalBorders());
        routingProfile.setDisplayRoadRestrictionOnMap(copilotPathSettings.getDisplayRoadRestrictionOnMap());
        routingProfile.setGovernorSpeedLimit(copilotPathSettings.getGovernorSpeedLimit());
        routingProfile.setElevationDiscouragedAbove(copilotPathSettings.getElevationDiscouragedAbove());
        routingProfile.setHazmatType(copilotPathSettings.getHazmatType());
    }

    private static void setNavigation(RoutingProfile routingProfile, EquipmentAttributes.Navigation navigation) {
        setVehicleDimensions(routingProfile, navigation);
        // Options are stored as the enum constant's name() string, e.g. "QUICKEST" for the routing
        // type.
        routingProfile.setVehicleType(RouteEnums.VehicleType.TRUCK_HEAVY_DUTY.name());
        routingProfile.setRoutingType(RouteEnums.RoutingType.QUICKEST.name());
        routingProfile.setFavorStateAndNationalNetwork(DEF_FAVOR_STATE_AND_NATIONAL_NETWORK);
        routingProfile.setTollRoadUsage(RouteEnums.TollRoads.NO_RESTRICTION.name());
        routingProfile.setAvoidFerries(DEF_AVOID_FERRIES);
        routingProfile.setInternationalBordersOpen(DEF_INTERNATIONAL_BORDERS_OPEN);
        routingProfile.setDisplayRoadRestrictionOnMap(RouteEnums.DisplayTruckRestrictions.BASED_ON_PROFILE.name());
        routingProfile.setElevationDiscouragedAbove(DEF_ELEVATION_DISCOURAGED_ABOVE);
        routingProfile.setGovernorSpeedLimit(DEF_GOVERNOR_SPEED_LIMIT);
        routingProfile.setHazmatType(RouteEnums.HazmatType.NONE.name());
    }

    /**
     * Length, width and height share the one unit of length, and weight uses the unit of weight;
     * same steps as the Navigation overload.
     */
    private static void setVehicleDimensions(RoutingProfile routingProfile, EquipmentAttributes.CopilotPathSettings copilotPathSettings) {
        routingProfile.setTruckHeight(getHeight(copilotPathSettings.getHeight(), copilotPathSettings.getUnitOfLength()));
        routingProfile.setTruckLength(getLength(copilotPathSettings.getLength(), copilotPathSettings.getUnitOfLength()));
        routingProfile.setTruckWidth(getWidth(copilotPathSettings.getWidth(), copilotPathSettings.getUnitOfLength()));
        routingProfile.setTruckWeight(getWeight(copilotPathSettings.getWeight(), copilotPathSettings.getUnitOfWeight()));
        routingProfile.setTruckMaxWeightPerAxle(DEF_MAX_WEIGHT_PER_AXLE);
    }

    private static void setVehicleDimensions(RoutingProfile routingProfile, EquipmentAttributes.Navigation navigation) {
        routingProfile.setTruckHeight(getHeight(navigation.getHeight(), navigation.getUnitOfLength()));
        routingProfile.setTruckLength(getLength(navigation.getLength(), navigation.getUnitOfLength()));
        routingProfile.setTruckWidth(getWidth(navigation.getWidth(), navigation.getUnitOfLength()));
        routingProfile.setTruckWeight(getWeight(navigation.getWeight(), navigation.getUnitOfWeight()));
        routingProfile.setTruckMaxWeightPerAxle(DEF_MAX_WEIGHT_PER_AXLE);
    }

    private static int getHeight(Double height, String unitOfLength) {
        // Null, zero or negative heights give 162; any positive value goes to
        // UomUtils.roundToInches with the caller's unit string.
        if (height == null || height <= 0) return DEF_HEIGHT_IN_INCHES;
        return UomUtils.roundToInches(height, unitOfLength);
    }

    private static int getLength(Double length, String unitOfLength) {

        // Null, zero or negative lengths give 780; width and weight below follow the same rule
        // with 102 and 34000.
        if (length == null || length <= 0) return DEF_LENGTH_IN_INCHES;

        return UomUtils.roundToInches(length, unitOfLength);
    }

    private static int getWidth(Double width, String unitOfLength) {
        if (width == null || width <= 0) return DEF_WIDTH_IN_INCHES;
        return UomUtils.roundToInches(width, unitOfLength);
    }

    private static int getWeight(Double weight, String unitOfWeight) {
        if (weight == null || weight <= 0) return DEF_WEIGHT_IN_POUNDS;
        // Weight is the only dimension routed through roundToPounds with the weight unit rather
        // than the length unit.
        return UomUtils.roundToPounds(weight, unitOfWeight);
    }
}
