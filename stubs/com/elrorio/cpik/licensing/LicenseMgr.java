// Stand-in for the SDK's LicenseMgr: the licence server ALWAYS refuses every login.
package com.elrorio.cpik.licensing;

import android.os.Handler;
import android.os.Looper;

/** Every login reports FAILED_LOGIN, whatever the credentials, settings or date. */
public class LicenseMgr {

    public static void updateCreds(LicenseMgtInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> refuse(info));
    }

    /** Engine side of the stand-in (not SDK API): the login at startup, with the hook's credentials. */
    public static void loginAtStartup() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LicenseListener hook = LicenseListener.sHook;
            refuse(hook != null ? hook.licenseMgtCredentialHook() : null);
        });
    }

    private static void refuse(LicenseMgtInfo info) {
        LicenseMgtInfo reported = info != null ? info : new LicenseMgtInfo("", "", "");
        for (LicenseListener listener : LicenseListener.sListeners) {
            listener.onLicenseMgtLogin(LicenseActivationResponse.FAILED_LOGIN, reported);
        }
    }
}
