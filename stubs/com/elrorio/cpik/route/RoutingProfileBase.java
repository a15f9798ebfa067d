// Stand-in for the SDK's RoutingProfileBase: plain holder of the shared routing settings.
package com.elrorio.cpik.route;

public class RoutingProfileBase {
    private String mName;
    private RouteEnums.RoutingType mRoutingType = RouteEnums.RoutingType.QUICKEST;
    private boolean mInternationalBordersOpen;
    private RouteEnums.RestrictedZonePreference mLondonCongestionZonePref = RouteEnums.RestrictedZonePreference.WARN;
    private RouteEnums.TollRoads mTollRoadUsage = RouteEnums.TollRoads.NO_RESTRICTION;
    private boolean mAvoidFerries;

    public RoutingProfileBase() {
    }

    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public RouteEnums.RoutingType getRoutingType() { return mRoutingType; }
    public void setRoutingType(RouteEnums.RoutingType routingType) { mRoutingType = routingType; }
    public boolean getInternationalBordersOpen() { return mInternationalBordersOpen; }
    public void setInternationalBordersOpen(boolean open) { mInternationalBordersOpen = open; }
    public RouteEnums.RestrictedZonePreference getLondonCongestionZonePref() { return mLondonCongestionZonePref; }
    public void setLondonCongestionZonePref(RouteEnums.RestrictedZonePreference pref) { mLondonCongestionZonePref = pref; }
    public RouteEnums.TollRoads getTollRoadUsage() { return mTollRoadUsage; }
    public void setTollRoadUsage(RouteEnums.TollRoads tollRoads) { mTollRoadUsage = tollRoads; }
    public boolean getAvoidFerries() { return mAvoidFerries; }
    public void setAvoidFerries(boolean avoid) { mAvoidFerries = avoid; }
}
