/*
 * Relays callbacks from the CPIK and XRS facades into LiveData streams, wrapping every value in a
 * new SingleEvent, and turns incoming geo: links into route calculations. The constructor
 * registers this object as a listener on both facades, and onCleared removes it, so callbacks
 * arrive only while the view model is alive. A geo link is parsed at once, then handled by a task
 * on a single-thread scheduler that runs after a fixed delay and posts its outcome as an
 * OpenUriGeoState. All updates use postValue, so facade callbacks and the scheduler thread can
 * publish without being on the main thread.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.route.RouteMgr;
import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.facade.XRSFacade;
import com.dalsaza.milesahead.navigator.facade.models.RouteCalculationResponse;
import com.dalsaza.milesahead.navigator.services.models.UriGeo;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.SingleEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * View Model for sharing Copilot data such as route calculation results and HOS clock updates.
 * <br>
 * Also handles geo uri links by adding stops and calculating a route once Copilot is ready.
 *
 */
public class CopilotViewModel extends ViewModel
        implements CPIKFacade.CPIKFacadeListener, XRSFacade.XRSFacadeListener {

    private static final String TAG =
            "Navigator::CopilotViewModel";

    /**
     * Copilot readiness is checked only once, after this delay, and a link is not retried if
     * Copilot is still not ready by then.
     */
    private static final long HANDLE_LINK_DELAY_TIME_IN_SECS = 5;

    /**
     * A valid link posts LOADING first and later one of the other states, while an unparsable link
     * posts only INVALID_URI.
     */
    public enum OpenUriGeoState {
        LOADING,
        COPILOT_MGR_NOT_READY,
        ROUTE_MGR_NOT_READY,
        INVALID_URI,
        EXCEPTION_THROWN,
        SUCCESS
    }

    private final MutableLiveData<SingleEvent<RouteCalculationResponse>> routeCalculationResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<OpenUriGeoState>> openUriGeoStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<String>> hosClocksLiveData = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<Void>> closeHosClockLiveData = new MutableLiveData<>();
    /**
     * A single thread runs delayed link tasks one at a time, in the order they fall due; this view
     * model owns it and stops it in onCleared.
     */
    private final ScheduledExecutorService linksExecutor;

    private final CPIKFacade cpikFacade;
    private final XRSFacade xrsFacade;

    @Inject
    public CopilotViewModel(CPIKFacade cpikFacade,
                            XRSFacade xrsFacade) {
        this.cpikFacade = cpikFacade;
        this.xrsFacade = xrsFacade;

        // Without the matching removeListener calls in onCleared, the facades would keep calling
        // back into a cleared view model.
        this.cpikFacade.addListener(this);
        this.xrsFacade.addListener(this);
        this.linksExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    public MutableLiveData<SingleEvent<RouteCalculationResponse>> getRouteCalculationResponseLiveData() {
        return routeCalculationResponseLiveData;
    }

    @Override
    public void onRouteCalculationFinished(RouteCalculationResponse response) {
        // postValue delivers on the main thread whatever thread the facade calls from; if several
        // posts land before it runs, observers only see the last one.
        routeCalculationResponseLiveData.postValue(new SingleEvent<>(response));
    }

    public MutableLiveData<SingleEvent<OpenUriGeoState>> getOpenUriGeoStateLiveData() {
        return openUriGeoStateLiveData;
    }

    public MutableLiveData<SingleEvent<String>> getHosClocksLiveData() {
        return hosClocksLiveData;
    }

    @Override
    public void onUpdateHOSClocks(String clock) {
        hosClocksLiveData.postValue(new SingleEvent<>(clock));
    }

    public MutableLiveData<SingleEvent<Void>> getCloseHosClockLiveData() {
        return closeHosClockLiveData;
    }

    @Override
    public void onCloseHOSClock() {
        // The event has no payload; its arrival alone tells observers to close the clock.
        closeHosClockLiveData.postValue(new SingleEvent<>());
    }

    /**
     * A null uri is ignored and a non-geo scheme is only logged, so neither case posts any
     * OpenUriGeoState.
     */
    public void openUri(@Nullable Uri uri) {
        if(uri != null) {
            final String uriString = uri.toString();
            Logger.i(TAG, "We've received a uri intent: " + uriString);

            if(uriString.startsWith("geo:")) {
                openGeoLink(uriString);
            } else {
                Logger.w(TAG, "Could not handle uri received: " + uriString);
            }
        }
    }

    private void openGeoLink(final String uriString) {
        final UriGeo uriGeo = UriGeo.parse(uriString);
        // Parsing happens on the caller's thread, so an invalid link is reported right away with
        // no scheduled task.
        if(uriGeo.isValid()) {

            // Wait a fixed delay so copilot can get ready before stops are added.
            Logger.i(TAG, "Waiting for copilot to be ready before starting it...");

            // LOADING goes out before the wait so observers can show progress during the delay.
            openUriGeoStateLiveData.postValue(new SingleEvent<>(OpenUriGeoState.LOADING));

            linksExecutor.schedule(() -> {
                // CopilotMgr must be active before RouteMgr is asked about stops; each failed
                // check posts its own state and ends the task.
                if(CopilotMgr.isActive()) {

                    if(RouteMgr.isCopilotReadyToAddStops()) {
                        try {
                            Logger.i(TAG, "Opening geo uri with coordinates: " + uriGeo.getLatitude() + ", " + uriGeo.getLongitude());
                            cpikFacade.addStopsAndCalculateRoute(uriGeo);
                            Logger.i(TAG, "URI processed successfully");
                            openUriGeoStateLiveData.postValue(new SingleEvent<>(OpenUriGeoState.SUCCESS));
                        } catch(Exception e) {
                            Logger.e(TAG, "Caught an exception when trying to open the following link: " + uriString + " with message: " + e.getMessage());
                            openUriGeoStateLiveData.postValue(new SingleEvent<>(OpenUriGeoState.EXCEPTION_THROWN));
                        }
                    } else {
                        Logger.w(TAG, "Tried to process URI intent but RouteMgr is not ready to add stops.");
                        openUriGeoStateLiveData.postValue(new SingleEvent<>(OpenUriGeoState.ROUTE_MGR_NOT_READY));
                    }

                } else {
                    Logger.w(TAG, "Tried to process URI intent but CoPilotMgr is not active.");
                    openUriGeoStateLiveData.postValue(new SingleEvent<>(OpenUriGeoState.COPILOT_MGR_NOT_READY));
                }
            }, HANDLE_LINK_DELAY_TIME_IN_SECS, TimeUnit.SECONDS);
        } else {
            openUriGeoStateLiveData.postValue(new SingleEvent<>(OpenUriGeoState.INVALID_URI));
            Logger.e(TAG, "Could not parse uri geo received because data is invalid.");
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        cpikFacade.removeListener(this);
        xrsFacade.removeListener(this);

        // shutdownNow drops a link task still waiting out its delay, so a link opened just before
        // clearing never posts a final state; a running task is interrupted.
        linksExecutor.shutdownNow();
        Logger.d(TAG, "Is link executor shutdown: " + linksExecutor.isShutdown());
    }
}
