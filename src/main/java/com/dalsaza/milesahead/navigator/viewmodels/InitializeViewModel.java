/*
 * Decides how a device gets its navigation-engine license and which screen the UI shows next, and
 * reports each outcome as a one-shot LiveData event. activateDevice is the entry point. With an
 * integration config it saves that config into the license, map-download, network and routing
 * repositories, then activates, reports that the device is already activated, or reports that the
 * engine is not enabled. Without a config it picks an outcome from the stored activation flags
 * alone. Activation registers startup and license callbacks with the engine; those callbacks write
 * the result back to the repositories and post events. The callbacks stay registered until
 * unregisterLicenseActivationListeners is called.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrorio.cpik.CopilotListener;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.licensing.LicenseActivationResponse;
import com.elrorio.cpik.licensing.LicenseListener;
import com.elrorio.cpik.licensing.LicenseMgr;
import com.elrorio.cpik.licensing.LicenseMgtInfo;
import com.elrorio.cpik.ui.MapDrawer;
import com.elrorio.cpik.ui.UIListener;
import com.dalsaza.milesahead.navigator.NavigatorApplication;
import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;
import com.dalsaza.milesahead.navigator.repositories.RoutingRepository;
import com.dalsaza.milesahead.navigator.repositories.models.DriverInfo;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.dalsaza.milesahead.navigator.services.models.CopilotIntegrationConfig;
import com.dalsaza.milesahead.navigator.services.models.FleetPortalConfig;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.SingleEvent;
import com.dalsaza.milesahead.navigator.viewmodels.models.CopilotStandaloneConfig;

import javax.inject.Inject;

public class InitializeViewModel
extends ViewModel {

    private static final String TAG = "Navigator::InitializeViewModel";

    /**
     * Values carried by cpikActivationFinishedEvent. The license login callback posts ACTIVATED or
     * ACTIVATION_FAILED, and the navigation-screen listener posts
     * COPILOT_MAPS_INSTALLATION_FINISH.
     */
    public enum InitializationStatusResponse {
        ACTIVATED,
        ACTIVATION_FAILED,
        COPILOT_MAPS_INSTALLATION_FINISH
    }

    /**
     * Field-injected after the constructor returns, so it is still null inside the constructor.
     * activateCPIKLicense casts it to NavigatorApplication, so the bound Context must be that
     * application object.
     */
    @Inject
    Context appContext;

    private final CopilotLicenseRepository licenseRepository;
    private final MapDownloadRepository mapDownloadRepository;
    private final NetworkRepository networkRepository;
    private final RoutingRepository routingRepository;
    private final MobileIntegrationAppManager mobileIntegrationAppManager;
    private final CPIKFacade cpikFacade;

    /**
     * Every event is posted with postValue, because some are raised from engine callbacks that may
     * run off the main thread. Two posts of the same event before the main thread dispatches them
     * deliver only the last one. The SingleEvent wrapper lets each value be handled once.
     */
    private final MutableLiveData<SingleEvent<Void>> licenseChangedEvent = new MutableLiveData<>();

    private final MutableLiveData<SingleEvent<InitializationStatusResponse>> cpikActivationFinishedEvent
            = new MutableLiveData<>();

    private final MutableLiveData<SingleEvent<Void>> deviceAlreadyActivatedEvent = new MutableLiveData<>();

    private final MutableLiveData<SingleEvent<Void>> copilotNotEnabledEvent = new MutableLiveData<>();

    private final MutableLiveData<SingleEvent<Void>> goToGetStartedEvent = new MutableLiveData<>();

    private final MutableLiveData<SingleEvent<Void>> goToLoginEvent = new MutableLiveData<>();

    @Inject
    public InitializeViewModel(final CopilotLicenseRepository licenseRepository,
                               final MapDownloadRepository mapDownloadRepository,
                               final NetworkRepository networkRepository,
                               final RoutingRepository routingRepository,
                               final MobileIntegrationAppManager mobileIntegrationAppManager,
                               final CPIKFacade cpikFacade) {
        this.licenseRepository = licenseRepository;
        this.mapDownloadRepository = mapDownloadRepository;
        this.networkRepository = networkRepository;
        this.routingRepository = routingRepository;
        this.mobileIntegrationAppManager = mobileIntegrationAppManager;
        this.cpikFacade = cpikFacade;
    }

    public LiveData<SingleEvent<Void>> getLicenseChangedEvent() {
        return licenseChangedEvent;
    }

    public LiveData<SingleEvent<InitializationStatusResponse>> getCpikActivationFinishedEvent() {
        return cpikActivationFinishedEvent;
    }

    public LiveData<SingleEvent<Void>> getDeviceAlreadyActivatedEvent() {
        return deviceAlreadyActivatedEvent;
    }

    public LiveData<SingleEvent<Void>> getCopilotNotEnabledEvent() {
        return copilotNotEnabledEvent;
    }

    public LiveData<SingleEvent<Void>> getGoToGetStartedEvent() {
        return goToGetStartedEvent;
    }

    public LiveData<SingleEvent<Void>> getGoToLoginEvent() {
        return goToLoginEvent;
    }

    /**
     * Worked example: the stored ids are "A"/"T1" and the config brings "A"/"T2" with the engine
     * enabled, so licenseChanged is true; licenseChangedEvent fires, then activation runs. With a
     * null config, both stored flags true gives already-activated, both false gives GetStarted or
     * Login, and any mix starts activation.
     */
    public void activateDevice(final CopilotIntegrationConfig config) {
        if (config != null) {
            // Sets and saves the activation mode before anything else, so that activateCPIKLicense
            // and configureCopilotStandalone read the mode chosen for this call.
            initializeActivationMode();

            // Keep the previously saved ids to detect a license change
            final String existingDeviceId = licenseRepository.getDeviceId();
            final String existingTenantId = licenseRepository.getTenantId();

            // Save configurations sent by the integration app
            Logger.i(TAG, "Saving configurations received from integration app.");
            // Saved even when the config then turns out to have the engine disabled, so the stored
            // flags and settings always reflect the latest config.
            saveCoPilotIntegrationConfiguration(config);

            // Verify if CoPilot is enabled to use in this device
            if (licenseRepository.isCopilotEnabled()) {
                // A changed device or tenant id forces a new activation, even if the stored flags
                // already say the device is activated.
                if (licenseChanged(existingDeviceId, existingTenantId)) {
                    Logger.i(TAG, "License changed, trying to activate device using new information with deviceId: "
                            + config.getDeviceId() + " and tenantId= " + config.getTenantId());
                    licenseChangedEvent.postValue(new SingleEvent<>());
                    activateCPIKLicense();
                } else if (licenseRepository.isActivated()
                        && licenseRepository.isSessionActivated()) {
                    deviceAlreadyActivatedEvent.postValue(new SingleEvent<>());
                } else {
                    activateCPIKLicense();
                }
            } else {
                Logger.i(TAG, "CoPilot is not enabled to use in this device.");
                copilotNotEnabledEvent.postValue(new SingleEvent<>());
            }
        } else {
            // No config was supplied, so only the stored activated and session flags decide the
            // outcome.
            if (licenseRepository.isActivated()
                    && licenseRepository.isSessionActivated()) {
                deviceAlreadyActivatedEvent.postValue(new SingleEvent<>());
            } else if (!licenseRepository.isActivated()
                    && !licenseRepository.isSessionActivated()) {
                MobileIntegrationAppManager.App foundIntegratedApp = mobileIntegrationAppManager.findAnyIntegratedAppInstalled();
                if (foundIntegratedApp != MobileIntegrationAppManager.App.NONE) {
                    Logger.i(TAG, "An integrated app is installed in the device, showing GetStarted view.");
                    goToGetStartedEvent.postValue(new SingleEvent<>());

                } else {
                    Logger.i(TAG, "Device hasn't been previously activated and no integration app was found, showing Login view.");
                    goToLoginEvent.postValue(new SingleEvent<>());
                }
            } else {
                // Exactly one flag is set, for example activated but session flag false, so
                // activation runs again with the stored account ids.
                activateCPIKLicense();
            }
        }
    }

    /**
     * An integrated device always gets INTEGRATED. Otherwise a device that is already activated
     * but has mode NONE also gets INTEGRATED, and every other case, including an activated device
     * with any other mode, gets STANDALONE. The result is persisted right away.
     */
    private void initializeActivationMode() {
        if (mobileIntegrationAppManager.isIntegrated()) {
            licenseRepository.setActivationMode(CopilotLicenseRepository.ActivationMode.INTEGRATED);
        } else {
            if (licenseRepository.isActivated()
                    && getActivationMode() == CopilotLicenseRepository.ActivationMode.NONE) {
                Logger.w(TAG, "Device is already activated but activation mode is NONE, setting INTEGRATED instead. An invalid activation mode for an older version was detected.");
                licenseRepository.setActivationMode(CopilotLicenseRepository.ActivationMode.INTEGRATED);
            } else {
                licenseRepository.setActivationMode(CopilotLicenseRepository.ActivationMode.STANDALONE);
            }
        }

        licenseRepository.save();
    }

    public CopilotLicenseRepository.ActivationMode getActivationMode() {
        return licenseRepository.getActivationMode();
    }

    /**
     * Persists the key immediately; getSavedEquipmentInfo reads it back.
     */
    public void saveRegionEntityKey(final Long regionEntityKey) {
        licenseRepository.setRegionEntityKey(regionEntityKey);
        licenseRepository.save();
    }

    /**
     * Each repository's setters are followed by that repository's own save call. Network and
     * stop-distance values reach the engine only when it is running; otherwise onCPStartup applies
     * them later from what is saved here.
     */
    private void saveCoPilotIntegrationConfiguration(final CopilotIntegrationConfig config) {
        if (config == null) {
            return;
        }

        licenseRepository.setDeviceId(config.getDeviceId());
        licenseRepository.setTenantId(config.getTenantId());
        licenseRepository.setCopilotEnabled(config.isCopilotEnabled());
        licenseRepository.save();

        mapDownloadRepository.setAllowAutomaticMapUpgradesEnabled(config.isAllowAutomaticMapUpgradesEnabled());
        mapDownloadRepository.setTerrestrialConnectionEnabled(config.isTerrestrialMapDownloadEnabled());
        mapDownloadRepository.setTelematicsConnectionEnabled(config.isTelematicsMapDownloadEnabled());

        // A null or empty region list leaves the previously stored regions unchanged.
        final String newRegionList = config.getCopilotUSACANMapDataRegions();

        if (newRegionList != null && !newRegionList.isEmpty())
            mapDownloadRepository.setCopilotUsaCanMapDataRegions(newRegionList);

        // Must be saved before saveNetworkInfo runs. If the engine is not yet active, onCPStartup
        // rebuilds the network settings from these stored map-download flags.
        mapDownloadRepository.save();

        saveNetworkInfo(config.isTerrestrialMapDownloadEnabled(), config.isTelematicsMapDownloadEnabled());

        // The value is stored in the repository and also pushed to the engine. The push is skipped
        // while the engine is inactive, and onCPStartup repeats it from the stored value.
        routingRepository.setArrivedStopDistHundredths(config.getArrivedStopDistHundredths());
        saveArrivedStopDistHundredths(config.getArrivedStopDistHundredths());
        routingRepository.setUseOT1RoutingProfile(config.useOT1RoutingProfile());

        routingRepository.save();
    }

    /**
     * Terrestrial enabled means Wi-Fi-only off and cellular allowed; disabled means Wi-Fi-only on
     * and cellular off. Telematics enabled clears the hotspot token to "". Disabled writes back
     * the repository's current SSID token. Nothing is written while the engine is inactive.
     */
    private void saveNetworkInfo(final boolean isTerrestrialDownloadEnabled, final boolean isTelematicsDownloadEnabled) {
        if (CopilotMgr.isActive()) {
            networkRepository.setIsWifiOnly(!isTerrestrialDownloadEnabled);
            networkRepository.setAllowCellularData(isTerrestrialDownloadEnabled);
            networkRepository.setWifiHotspotToken(isTelematicsDownloadEnabled ? "" : networkRepository.getSSIDToken());
        } else {
            Logger.w(TAG, "Tried to save network information but CoPilotMgr is not active.");
        }
    }

    private void saveArrivedStopDistHundredths(int arrivedStopDistHundredths) {
        if (CopilotMgr.isActive()) {
            routingRepository.saveArrivedStopDistHundredths(arrivedStopDistHundredths);
        } else {
            Logger.w(TAG, "Tried to save ArrivedStopDistHundredths but CoPilotMgr is not active.");
        }
    }

    /**
     * Compares ids case-insensitively, so "abc" and "ABC" count as unchanged. If either previous
     * id is null or empty, as on a first configuration, it returns false and no change is
     * reported.
     */
    private boolean licenseChanged(final String previousDeviceId, final String previousTenantId) {
        if (previousDeviceId != null && !previousDeviceId.isEmpty()
                && previousTenantId != null && !previousTenantId.isEmpty()) {
            final String latestDeviceId = licenseRepository.getDeviceId();
            final String latestTenantId = licenseRepository.getTenantId();

            return !latestDeviceId.equalsIgnoreCase(previousDeviceId)
                    || !latestTenantId.equalsIgnoreCase(previousTenantId);
        } else {
            Logger.w(TAG, "Could not check if license changed because previous deviceId/tenantId are nulls/empty's. Continue using latest driver saved information.");
            return false;
        }
    }

    /**
     * Listeners are registered before the engine is started or updated, so the startup and license
     * callbacks from this attempt are not missed.
     */
    private void activateCPIKLicense() {
        Logger.i(TAG, "Activating CPIK license in device with mode: " + getActivationMode().name());

        registerLicenseActivationListeners();

        // The engine is not running yet, so start it; the credential hook and startup listener
        // registered above handle what follows.
        if (!CopilotMgr.isActive()) {    // if is not running since first time
            ((NavigatorApplication) appContext).startNavigatorApp();
        } else {
            // The engine is already running, so push the stored account credentials to it
            // directly.
            updateCPIKLicense();    // if already started from a previous time
        }
    }

    /**
     * Resets the session flag so the credential hook hands out the stored account ids again;
     * onLicenseMgtLogin sets the flag back to true.
     */
    private void registerLicenseActivationListeners() {
        Logger.i(TAG, "Registering CPIK license activation listeners.");

        licenseRepository.setIsSessionActivated(false);
        licenseRepository.save();

        CopilotListener.registerListener(cpikStartupListener);
        // The same object is registered both as the hook, which supplies credentials, and as the
        // listener, which receives the login result.
        LicenseListener.registerHook(cpikLicenseListener);
        LicenseListener.registerListener(cpikLicenseListener);
    }

    /**
     * Sends the stored asset and external account ids without the empty-id check that the
     * credential hook applies.
     */
    private void updateCPIKLicense() {
        String assetID = licenseRepository.getAssetId();
        String externalAccountID = licenseRepository.getExternalAccountId();

        Logger.i(TAG, "Updating AMS license with the following account info assetId: " + assetID
                + " externalAccountId: " + externalAccountID);

        LicenseMgr.updateCreds(new LicenseMgtInfo(assetID, externalAccountID, "AMS_PRODUCT_ID"));
    }

    /**
     * Clears the hook by registering null. The startup listener may already have removed itself in
     * onCPStartup.
     */
    public void unregisterLicenseActivationListeners() {
        CopilotListener.unregisterListener(cpikStartupListener);
        LicenseListener.registerHook(null);
        LicenseListener.unregisterListener(cpikLicenseListener);
    }

    private final LicenseListener cpikLicenseListener = new LicenseListener() {
        @Override
        public LicenseMgtInfo licenseMgtCredentialHook() {
            Logger.d(TAG, "licenseMgtCredentialHook");

            if (!licenseRepository.isSessionActivated()) {
                // Using existing saved account ids
                final String assetId = licenseRepository.getAssetId();
                final String externalAccountId = licenseRepository.getExternalAccountId();

                if (!assetId.isEmpty() && !externalAccountId.isEmpty()) {
                    Logger.i(TAG, "Trying to activate app using AMS with the following account info assetId: " + assetId
                            + " externalAccountId: " + externalAccountId);

                    return new LicenseMgtInfo(assetId, externalAccountId, "AMS_PRODUCT_ID");
                } else {
                    Logger.w(TAG, "No account info was found. Skipping AMS activation.");
                }
            } else {
                Logger.d(TAG, "App license is already checked. Skipping AMS activation.");
            }

            return null;
        }

        @Override
        public void onLicenseMgtLogin(final LicenseActivationResponse response, final LicenseMgtInfo licenseMgtInfo) {
            Logger.d(TAG, "onLicenseMgtLogin");

            final boolean isActivated = response == LicenseActivationResponse.SUCCESS
                    || response == LicenseActivationResponse.FAILED_LOGIN_WILL_EXPIRE;
            licenseRepository.setIsActivated(isActivated);
            licenseRepository.setIsSessionActivated(true);
            licenseRepository.save();

            Logger.i(TAG, "AMS activation response: " + response.name()
                    + " assetId: " + licenseMgtInfo.getAssetID()
                    + " externalAccountId: " + licenseMgtInfo.getExternalAccountID());

            cpikActivationFinishedEvent.postValue(new SingleEvent<>((isActivated)
                    ? InitializationStatusResponse.ACTIVATED
                    : InitializationStatusResponse.ACTIVATION_FAILED));
        }
    };

    private final CopilotListener cpikStartupListener = new CopilotListener() {
        @Override
        public void onCPStartup() {
            Logger.d(TAG, "onCPStartup");

            CopilotListener.unregisterListener(cpikStartupListener);
            saveNetworkInfo(mapDownloadRepository.isTerrestrialConnectionEnabled(), mapDownloadRepository.isTelematicsConnectionEnabled());
            saveArrivedStopDistHundredths(routingRepository.getArrivedStopDistHundredths());
        }
    };

    /**
     * The listener removes itself after the first navigation screen is shown, so call this again
     * for each wait.
     */
    public void registerNavScreenShownListener() {
        UIListener.registerListener(uiNavScreenShownListener);
    }

    public void unregisterNavScreenShownListener() {
        UIListener.unregisterListener(uiNavScreenShownListener);
    }

    private final UIListener uiNavScreenShownListener = new UIListener() {
        @Override
        public void onShowNavigationScreen(MapDrawer.MapViewType mapViewType) {
            super.onShowNavigationScreen(mapViewType);
            cpikActivationFinishedEvent.postValue(new SingleEvent<>(InitializationStatusResponse.COPILOT_MAPS_INSTALLATION_FINISH));
            unregisterNavScreenShownListener();
        }
    };

    /**
     * Built only from stored repository values; nothing is fetched.
     */
    public DriverInfo getSavedDriverInfo() {
        return new DriverInfo(licenseRepository.getDriverId(), licenseRepository.getDeviceId());
    }

    public EquipmentInfo getSavedEquipmentInfo() {
        return new EquipmentInfo(licenseRepository.getTenantId(), licenseRepository.getEquipmentId(),
                licenseRepository.getRegionEntityKey());
    }

    /**
     * A null config is ignored.
     */
    public void saveFleetPortalConfig(final FleetPortalConfig fleetPortalConfig) {
        if (fleetPortalConfig != null) {
            cpikFacade.saveFleetPortalConfigs(fleetPortalConfig.getTruckId(), fleetPortalConfig.getDriverId());
        }
    }

    /**
     * Runs only in STANDALONE mode, which initializeActivationMode sets. The fleet portal and
     * routing profile are set up independently, and an exception in one is caught and logged
     * without stopping the other.
     */
    public void configureCopilotStandalone(final CopilotStandaloneConfig config) {
        if (config != null
                && getActivationMode() == CopilotLicenseRepository.ActivationMode.STANDALONE) {
            configureFleetPortal(config.getFleetPortalConfig());
            configureRoutingProfile(config.getRoutingProfile());
        }
    }

    private void configureFleetPortal(final FleetPortalConfig fleetPortalConfig) {
        if (fleetPortalConfig != null) {
            try {
                cpikFacade.configureFleetPortal(fleetPortalConfig.getTruckId(), fleetPortalConfig.getDriverId());
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to configure Fleet Portal information from Standalone configuration: " + e.getMessage());
            }
        } else {
            Logger.w(TAG, "No Fleet Portal information was found in Standalone configuration.");
        }
    }

    private void configureRoutingProfile(final RoutingProfile routingProfile) {
        if (routingProfile != null) {
            try {
                // Uses the OT1 flag that saveCoPilotIntegrationConfiguration stored from the
                // integration config.
                cpikFacade.addRoutingProfile(routingProfile, routingRepository.getUseOT1RoutingProfile());
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to save routing profile from Standalone configuration: " + e.getMessage());
            }
        } else {
            Logger.w(TAG, "No Routing profile was found in Standalone configuration.");
        }
    }
}
