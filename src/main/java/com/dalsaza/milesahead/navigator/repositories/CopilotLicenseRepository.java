/*
 * Stores license and account identifiers in the "License" section of the injected local INI file,
 * through typed getters and setters. Setters only change the in-memory INI; save() must be called
 * to persist them. The constructor removes obsolete keys and saves at once. isSessionActivated is
 * kept only in this object and is never written to the file. The asset and truck ids are derived
 * from stored values plus a fixed environment suffix.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.Module;

@Module
public class CopilotLicenseRepository {

    private final IniFileAccess localIni;

    private static final String INI_SECTION_LICENSE = "License";

    private static final String INI_SECTION_ACCOUNT_MANAGER = "AccountManager";

    private static final String PROD_ENV = "prod";

    /**
     * Held only in memory, so it starts false for every new instance, unlike the persisted status
     * key.
     */
    private boolean isSessionActivated = false;

    private static final String INI_KEY_DEVICE_ID = "deviceId";

    private static final String INI_KEY_TENANT_ID = "tenantId";

    private static final String INI_KEY_DRIVER_ID = "driverId";

    private static final String INI_KEY_TRUCK_ID = "truckId";

    private static final String INI_KEY_EQUIPMENT_ID = "equipmentId";

    private static final String INI_KEY_ENVIRONMENT = "environment";

    private static final String INI_KEY_LICENSE_TYPE = "type";

    private static final String INI_KEY_IS_COPILOT_ENABLED = "isCopilotEnabled";

    private static final String INI_KEY_IS_NON_PROD_CUSTOMER_SUFFIX_ENABLED = "isNonProdCustomerSuffixEnabled";

    private static final String INI_KEY_LICENSE_STATUS = "status";

    private static final String INI_KEY_ACTIVATION_MODE = "activationMode";

    private static final String INI_KEY_REGION_ENTITY_KEY = "regionEntityKey";

    public enum ActivationMode {
        NONE,
        STANDALONE,
        INTEGRATED
    }

    @Inject
    public CopilotLicenseRepository(@Named("localIni") IniFileAccess localIni) {
        this.localIni = localIni;

        // Runs on every construction, so the obsolete keys are removed and the file is saved
        // before any getter is used.
        removeDeprecatedKeys();
    }

    private void removeDeprecatedKeys() {
        localIni.deleteKey(INI_SECTION_LICENSE, INI_KEY_TRUCK_ID);
        localIni.deleteKey(INI_SECTION_LICENSE, INI_KEY_ENVIRONMENT);
        localIni.deleteKey(INI_SECTION_LICENSE, INI_KEY_LICENSE_TYPE);
        localIni.save();
    }

    public ActivationMode getActivationMode() {
        // The stored text must be exactly an ActivationMode name: valueOf throws
        // IllegalArgumentException for any other value. NONE's name is passed as the default.
        return ActivationMode.valueOf(localIni.get(INI_SECTION_LICENSE, INI_KEY_ACTIVATION_MODE, ActivationMode.NONE.name()));
    }

    public void setActivationMode(ActivationMode mode) {
        // Stores the enum name, which getActivationMode parses back with valueOf. A null mode
        // would throw here.
        localIni.set(INI_SECTION_LICENSE, INI_KEY_ACTIVATION_MODE, mode.name());
    }

    public String getDeviceId() {
        return localIni.get(INI_SECTION_LICENSE, INI_KEY_DEVICE_ID);
    }

    public void setDeviceId(String deviceId) {
        localIni.set(INI_SECTION_LICENSE, INI_KEY_DEVICE_ID, deviceId);
    }

    public String getTenantId() {
        return localIni.get(INI_SECTION_LICENSE, INI_KEY_TENANT_ID);
    }

    public void setTenantId(String tenantId) {
        localIni.set(INI_SECTION_LICENSE, INI_KEY_TENANT_ID, tenantId);
    }

    public void setDriverId(String driverId) {
        localIni.set(INI_SECTION_LICENSE, INI_KEY_DRIVER_ID, driverId);
    }

    public String getDriverId() {
        return localIni.get(INI_SECTION_LICENSE, INI_KEY_DRIVER_ID);
    }

    public String getEquipmentId() {
        return localIni.get(INI_SECTION_LICENSE, INI_KEY_EQUIPMENT_ID);
    }

    public void setEquipmentId(String equipmentId) {
        localIni.set(INI_SECTION_LICENSE, INI_KEY_EQUIPMENT_ID, equipmentId);
    }

    public boolean isActivated() {
        // The activation flag is stored under the "status" key, not a key named after activation.
        return localIni.getBool(INI_SECTION_LICENSE, INI_KEY_LICENSE_STATUS, false);
    }

    public void setIsActivated(boolean isActivated) {
        localIni.setBool(INI_SECTION_LICENSE, INI_KEY_LICENSE_STATUS, isActivated);
    }

    public boolean isCopilotEnabled() {
        return localIni.getBool(INI_SECTION_LICENSE, INI_KEY_IS_COPILOT_ENABLED, false);
    }

    public void setCopilotEnabled(boolean isCopilotEnabled) {
        localIni.setBool(INI_SECTION_LICENSE, INI_KEY_IS_COPILOT_ENABLED, isCopilotEnabled);
    }

    public boolean isNonProdCustomerSuffixEnabled() {
        // Reads the AccountManager section, unlike the other keys, and defaults to true rather
        // than false.
        return localIni.getBool(INI_SECTION_ACCOUNT_MANAGER, INI_KEY_IS_NON_PROD_CUSTOMER_SUFFIX_ENABLED, true);
    }

    public long getRegionEntityKey() {
        // -1 is returned when the key is absent.
        return localIni.getLong(INI_SECTION_LICENSE, INI_KEY_REGION_ENTITY_KEY, -1);
    }

    public void setRegionEntityKey(long regionEntityKey) {
        localIni.setLong(INI_SECTION_LICENSE, INI_KEY_REGION_ENTITY_KEY, regionEntityKey);
    }

    public boolean isSessionActivated() {
        return isSessionActivated;
    }

    public void setIsSessionActivated(boolean isSessionActivated) {
        this.isSessionActivated = isSessionActivated;
    }

    public String getAssetId() {
        String deviceId = getDeviceId();
        // Example: device id "D1" gives "D1/prod". A null or empty device id gives "" rather than
        // a partial id.
        return deviceId != null && !deviceId.isEmpty() ? deviceId + "/" + PROD_ENV : "";
    }

    public String getExternalAccountId() {
        return getTenantId();
    }

    public String getTruckId() {
        String equipmentId = getEquipmentId();
        String tenantId = getTenantId();
        // Both parts must be non-empty. Example: equipment "E7" and tenant "T2" give "E7-T2-prod".
        // If either is missing, the result is "".
        return (equipmentId != null && !equipmentId.isEmpty() && tenantId != null && !tenantId.isEmpty())
                ? equipmentId + "-" + tenantId + "-" + PROD_ENV : "";
    }

    public void save() {
        localIni.save();
    }
}
