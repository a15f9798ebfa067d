package com.dalsaza.milesahead.navigator.services;

import com.dalsaza.milesahead.navigator.services.INavigatorServiceCallback;
import com.dalsaza.milesahead.navigator.services.models.ApiResult;
import com.dalsaza.milesahead.navigator.services.models.CopilotConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.services.models.StopInfo;
import com.dalsaza.milesahead.navigator.services.models.StopsResult;

// Bound API of ApiService. Every result carries the current CoPilot status.
interface INavigatorService {
    void registerCallback(INavigatorServiceCallback cb);
    void unregisterCallback(INavigatorServiceCallback cb);
    ApiResult getStatus();
    ApiResult configureCopilot(in CopilotConfig config);
    ApiResult connectFleetPortal(in FleetPortalConfig config);
    StopsResult addStops(in List<StopInfo> stops, boolean showPreview);
    StopsResult removeStop(String stopId);
    ApiResult clearAllStops();
    ApiResult addRoutingProfile(in RoutingProfile routingProfile);
    ApiResult updateHOSClocks(String data);
    ApiResult closeHOSClocks();
}
