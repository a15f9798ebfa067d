// Stand-in for the SDK's VehicleRoutingProfile: stores each setting it is given.
package com.elrorio.cpik.route;

import com.elrorio.cpik.DistanceUnit;
import com.elrorio.cpik.SpeedUnit;

public class VehicleRoutingProfile {
    private final String mName;
    private final RouteEnums.VehicleType mVehicleType;
    private final VehicleDimensions mDimensions = new VehicleDimensions();
    private RouteEnums.RoutingType mRoutingType;
    private RouteEnums.TollRoads mTollRoads;
    private boolean mDiscouragedFerries;
    private boolean mInternationalBordersOpen;
    private SpeedUnit mGovernorSpeedLimit;
    private RouteEnums.HazmatType mHazmatType;
    private RouteEnums.DisplayTruckRestrictions mDisplayRestrictions;
    private DistanceUnit mElevationDiscouragedAbove;
    private boolean mFavorStateAndNationalNetwork;

    private VehicleRoutingProfile(String name, RouteEnums.VehicleType vehicleType) {
        mName = name;
        mVehicleType = vehicleType;
    }

    public static VehicleRoutingProfile createNewProfile(String name, RouteEnums.VehicleType vehicleType) {
        return new VehicleRoutingProfile(name, vehicleType);
    }

    String getName() {
        return mName;
    }

    public VehicleDimensions getVehicleDimensions() {
        return mDimensions;
    }

    public RouteEnums.VehicleProfileModificationResult setRoutingType(RouteEnums.RoutingType routingType) {
        mRoutingType = routingType;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setTollRoadUsage(RouteEnums.TollRoads tollRoads) {
        mTollRoads = tollRoads;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setDiscouragedFerries(boolean discouraged) {
        mDiscouragedFerries = discouraged;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setInternationalBordersOpen(boolean open) {
        mInternationalBordersOpen = open;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setGovernorSpeedLimit(SpeedUnit speed) {
        mGovernorSpeedLimit = speed;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setHazmatType(RouteEnums.HazmatType hazmatType) {
        mHazmatType = hazmatType;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setDisplayRoadRestrictionOnMap(RouteEnums.DisplayTruckRestrictions display) {
        mDisplayRestrictions = display;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setElevationDiscouragedAbove(DistanceUnit elevation) {
        mElevationDiscouragedAbove = elevation;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }

    public RouteEnums.VehicleProfileModificationResult setFavorStateAndNationalNetwork(boolean favor) {
        mFavorStateAndNationalNetwork = favor;
        return RouteEnums.VehicleProfileModificationResult.SUCCESS;
    }
}
