// Stand-in for the SDK's LicenseListener: no-op callbacks, a credential hook and a registry.
package com.elrorio.cpik.licensing;

import java.util.concurrent.CopyOnWriteArrayList;

public class LicenseListener {

    static final CopyOnWriteArrayList<LicenseListener> sListeners = new CopyOnWriteArrayList<>();
    static volatile LicenseListener sHook;

    /** Sets the listener asked for credentials; null removes it. */
    public static void registerHook(LicenseListener hook) {
        sHook = hook;
    }

    public static void registerListener(LicenseListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(LicenseListener listener) {
        sListeners.remove(listener);
    }

    public LicenseMgtInfo licenseMgtCredentialHook() {
        return null;
    }

    public void onLicenseMgtLogin(LicenseActivationResponse response, LicenseMgtInfo info) {
    }
}
