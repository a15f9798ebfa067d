/*
 * Requests driver and equipment attributes from LoginRepository and turns each reply into a
 * one-time event on one of four LiveData streams, a done stream and an error stream per request.
 * The repository answers through a LoginRepositoryListener, and each of its three callbacks posts
 * one value. A driver reply is built into a CopilotStandaloneConfig from the request and the
 * reply, while an equipment reply is converted into a RoutingProfile. validateDriverAttributes
 * then inspects such a config and signals one DriverValidationListener outcome.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalsaza.milesahead.navigator.constants.HttpResponseCode;
import com.dalsaza.milesahead.navigator.constants.NavCommResponseErrorCode;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.repositories.LoginRepository;
import com.dalsaza.milesahead.navigator.repositories.models.DriverAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.DriverInfo;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.dalsaza.milesahead.navigator.services.models.CopilotIntegrationConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.RoutingProfileConverter;
import com.dalsaza.milesahead.navigator.utils.SingleEvent;
import com.dalsaza.milesahead.navigator.viewmodels.models.CopilotStandaloneConfig;
import com.dalsaza.milesahead.navigator.viewmodels.models.ResponseError;

import javax.inject.Inject;

public class LoginViewModel extends ViewModel {
    private final static String TAG = "Navigator::LoginViewModel";

    /**
     * Exactly one method runs per validateDriverAttributes call, picked by the first check that
     * fails: missing configuration, disabled flag, missing truck id; if none fails, the result is
     * valid.
     */
    public interface DriverValidationListener {
        void onInvalid();
        void onCoPilotIsNotEnabled();
        void onEquipmentIsNotAssigned();
        void onValid();
    }

    private final LoginRepository loginRepository;
    /**
     * Driver successes and failures go to separate streams, so observers can react to each without
     * inspecting the payload; the equipment pair below follows the same split.
     */
    private final MutableLiveData<SingleEvent<CopilotStandaloneConfig>> driverAttributesDone;
    private final MutableLiveData<SingleEvent<ResponseError>> driverAttributesError;
    private final MutableLiveData<SingleEvent<RoutingProfile>> equipmentAttributesDone;
    private final MutableLiveData<SingleEvent<ResponseError>> equipmentAttributesError;

    /**
     * All four streams start with no value, so an observer gets nothing until a reply is posted.
     */
    @Inject
    public LoginViewModel(final LoginRepository loginRepository) {
        driverAttributesDone = new MutableLiveData<>();
        driverAttributesError = new MutableLiveData<>();
        equipmentAttributesDone = new MutableLiveData<>();
        equipmentAttributesError = new MutableLiveData<>();
        this.loginRepository = loginRepository;
    }

    /**
     * Returns the mutable stream itself rather than a read-only view, so callers are able to post
     * to it as well.
     */
    public MutableLiveData<SingleEvent<CopilotStandaloneConfig>> getDriverAttributesDone() {
        return driverAttributesDone;
    }
    public MutableLiveData<SingleEvent<ResponseError>> getDriverAttributesError() {
        return driverAttributesError;
    }

    /**
     * Returns at once and the result arrives later on driverAttributesDone or
     * driverAttributesError. postValue allows the callback to run off the main thread. If several
     * values are posted before the main thread runs, observers see only the latest.
     */
    public void getDriverAttributes(DriverInfo driverInfo) {
        Logger.d(TAG, "Using LoginRepository to get DriverAttributes.");
        // The listener captures driverInfo, which onSuccess reads again to fill in the device id
        // and the driver id.
        loginRepository.getDriverAttributes(driverInfo, new LoginRepository.LoginRepositoryListener() {
            @Override
            public void onSuccess(Object data) {
                Logger.d(TAG, "OnSuccess was called from DriverAttributes");
                // The cast relies on the repository handing back a DriverAttributes for this call;
                // any other type throws ClassCastException inside the callback.
                final DriverAttributes response = (DriverAttributes) data;
                Logger.d(TAG, "Got a successful response from DriverAttributes: " + response);

                final int errorCode = response.getErrorCode();
                // Zero is success. EQUIPMENT_NOT_ASSIGNED still yields a config that carries
                // whatever equipment id the reply holds, and validateDriverAttributes reports a
                // null or empty one through onEquipmentIsNotAssigned. Every other nonzero code
                // goes to the error stream.
                if(errorCode == 0 || errorCode == NavCommResponseErrorCode.EQUIPMENT_NOT_ASSIGNED) {
                    Logger.i(TAG, "DriverAttributes are valid. Generating new CopilotStandaloneConfig");

                    final CopilotStandaloneConfig copilotStandaloneConfig = new CopilotStandaloneConfig();
                    copilotStandaloneConfig.setRegionEntityKey(response.getRegionEntityKey());
                    // The enabled flag and the truck id written by these two helpers are the
                    // values that validateDriverAttributes reads later.
                    copilotStandaloneConfig.setConfiguration(newCopilotIntegrationConfig(driverInfo, response));
                    copilotStandaloneConfig.setFleetPortalConfig(newFleetPortalConfig(driverInfo, response));

                    driverAttributesDone.postValue(new SingleEvent<>(copilotStandaloneConfig));
                } else {
                    Logger.e(TAG, "Got an response error when trying to retrieve DriverAttributes with code: " + errorCode);
                    // The false form carries an error code from the reply body, while
                    // onInvalidHttpStatusCode uses the true form for an HTTP status, so observers
                    // can tell the two kinds of number apart.
                    driverAttributesError.postValue(new SingleEvent<>(new ResponseError(false, errorCode)));
                }
            }

            @Override
            public void onFail(HttpResponseCode code) {
                Logger.e(TAG, "Got a HTTP response error when trying to retrieve DriverAttributes with code: " + code.name());
                // Request failures carry only the enum constant's name as text, with no number.
                driverAttributesError.postValue(new SingleEvent<>(new ResponseError(code.name())));
            }

            @Override
            public void onInvalidHttpStatusCode(int httpStatusCode) {
                Logger.e(TAG, "Got a server error response when trying to retrieve DriverAttributes with HTTP status code: " + httpStatusCode);
                driverAttributesError.postValue(new SingleEvent<>(new ResponseError(true, httpStatusCode)));
            }
        });
    }

    /**
     * Runs synchronously and calls the listener on the caller's thread. A null configuration is
     * reported as invalid before any other check. Once the flag is enabled, the fleet portal
     * config is dereferenced, so it must be non-null; a null or empty truck id (code 24) means no
     * equipment is assigned.
     */
    public void validateDriverAttributes(CopilotStandaloneConfig config, DriverValidationListener listener) {
        Logger.d(TAG, "Validating DriverAttributes...");

        // config itself must be non-null, because only its configuration is checked; a null config
        // throws before the listener is called.
        final CopilotIntegrationConfig configuration = config.getConfiguration();
        if(configuration != null) {
            // The enabled flag is tested before the truck id, so a disabled config reports
            // onCoPilotIsNotEnabled even when no equipment is assigned.
            if(configuration.isCopilotEnabled()) {
                final String truckId = config.getFleetPortalConfig().getTruckId();
                final boolean isTruckIdSet = truckId != null && !truckId.isEmpty();
                if(isTruckIdSet) {
                    listener.onValid();
                } else {
                    listener.onEquipmentIsNotAssigned();
                }
            } else {
                listener.onCoPilotIsNotEnabled();
            }
        } else {
            listener.onInvalid();
        }
    }

    /**
     * Takes the device id from the request and every other setting from the reply, field by field,
     * and always sets the app name to App.NONE's name. Settings not copied here keep whatever the
     * config's constructor gives them.
     */
    private CopilotIntegrationConfig newCopilotIntegrationConfig(DriverInfo driverInfo, DriverAttributes response) {
        final CopilotIntegrationConfig config = new CopilotIntegrationConfig();
        config.setAppName(MobileIntegrationAppManager.App.NONE.name());

        config.setDeviceId(driverInfo.getDeviceId());
        // The reply's customer id is stored as the tenant id.
        config.setTenantId(response.getCustomerId());
        config.setAllowAutomaticMapUpgradesEnabled(response.isCoPilotAllowAutomaticMapUpgradesEnabled());
        config.setTelematicsMapDownloadEnabled(response.isCoPilotAllowTelematicsDeviceHotspotMapDownloadEnabled());
        config.setTerrestrialMapDownloadEnabled(response.isCoPilotTerrestrialMapDownloadEnabled());
        config.setCopilotUSACANMapDataRegions(response.getCoPilotUSACANMapDataRegions());
        config.setUseOT1RoutingProfile(response.isCoPilotUseAssignedOT1RoutingProfile());
        config.setCopilotEnabled(response.isCopilotAppEnabled());
        config.setArrivedStopDistHundredths(response.getCoPilotArrivedStopDistHundredths());

        return config;
    }

    /**
     * The driver id comes from the request's worker id and the truck id from the reply's equipment
     * id.
     */
    private FleetPortalConfig newFleetPortalConfig(DriverInfo driverInfo, DriverAttributes response) {
        final FleetPortalConfig fleetPortalConfig = new FleetPortalConfig();
        fleetPortalConfig.setDriverId(driverInfo.getWorkerId());
        fleetPortalConfig.setTruckId(response.getEquipmentId());
        return fleetPortalConfig;
    }

    public MutableLiveData<SingleEvent<RoutingProfile>> getEquipmentAttributesDone() {
        return equipmentAttributesDone;
    }
    public MutableLiveData<SingleEvent<ResponseError>> getEquipmentAttributesError() {
        return equipmentAttributesError;
    }

    /**
     * Uses the same asynchronous pattern and postValue delivery as getDriverAttributes, but the
     * success payload is a RoutingProfile converted from the reply.
     */
    public void getEquipmentAttributes(EquipmentInfo equipmentInfo) {
        Logger.d(TAG, "Using LoginRepository to get EquipmentAttributes.");
        loginRepository.getEquipmentAttributes(equipmentInfo, new LoginRepository.LoginRepositoryListener() {
            @Override
            public void onSuccess(Object data) {
                Logger.d(TAG, "OnSuccess was called from EquipmentAttributes");
                final EquipmentAttributes response = (EquipmentAttributes) data;
                Logger.d(TAG, "Got a successful response from EquipmentAttributes: " + response);

                final int errorCode = response.getErrorCode();
                // Unlike the driver request, only zero counts as success here;
                // EQUIPMENT_NOT_ASSIGNED or any other code goes to the error stream.
                if(errorCode == 0) {
                    Logger.i(TAG, "Converting EquipmentAttributes to Routing Profile");
                    equipmentAttributesDone.postValue(new SingleEvent<>(RoutingProfileConverter.convertFromEquipmentAttributes(response)));
                } else {
                    Logger.e(TAG, "Got an response error when trying to retrieve Equipment attributes with code: " + errorCode);
                    equipmentAttributesError.postValue(new SingleEvent<>(new ResponseError(false, errorCode)));
                }
            }

            @Override
            public void onFail(HttpResponseCode code) {
                Logger.e(TAG, "Got a HTTP response error when trying to retrieve Equipment attributes with code: " + code.name());
                // As with drivers, a request failure reports only the enum name.
                equipmentAttributesError.postValue(new SingleEvent<>(new ResponseError(code.name())));
            }

            @Override
            public void onInvalidHttpStatusCode(int httpStatusCode) {
                Logger.e(TAG, "Got a server error response when trying to retrieve Equipment attributes with HTTP status code: " + httpStatusCode);
                equipmentAttributesError.postValue(new SingleEvent<>(new ResponseError(true, httpStatusCode)));
            }
        });
    }
}
