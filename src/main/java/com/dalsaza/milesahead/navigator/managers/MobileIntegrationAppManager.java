/*
 * Tracks which companion app this app is integrated with, and detects or launches that app by
 * package name. The chosen App lives in one mutable field, which can be set from an enum or from a
 * string. A static ordered map links each App to its package name. Install checks ask
 * PackageManager for that package, and launches are posted to the main thread.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.utils.Logger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.Module;

@Module
public class MobileIntegrationAppManager {
    private static final String TAG = "Navigator::MobileIntegrationAppManager";

    public enum App {
        NONE,
        DRIVE,
        RN
    }

    private static final String RN_PACKAGE_NAME = "com.roadnet.mobile.amx";
    private static final String DRIVE_PACKAGE_NAME = "cloud.milesahead.drive";
    /**
     * Shared by all instances and wrapped for synchronized access; NONE maps to an empty package
     * name.
     */
    private static final Map<App, String> appMap;
    private App integratedApp;
    private final Context appContext;

    static {
        // Insertion order decides which installed app findAnyIntegratedAppInstalled returns first.
        appMap = Collections.synchronizedMap(new LinkedHashMap<>());
        appMap.put(App.DRIVE, DRIVE_PACKAGE_NAME);
        appMap.put(App.RN, RN_PACKAGE_NAME);
        appMap.put(App.NONE, "");
    }

    @Inject
    public MobileIntegrationAppManager(Context applicationContext){
        integratedApp = App.NONE;
        appContext = applicationContext;
    }

    public void setIntegratedApp(App app) {
        integratedApp = app;
    }

    public boolean isIntegrated() {
        return integratedApp != App.NONE;
    }

    public App getIntegratedApp() {
        return integratedApp;
    }

    /**
     * Accepts only exact, case-sensitive enum names: "DRIVE" sets DRIVE, while "drive" or unknown
     * text falls back to NONE through the caught IllegalArgumentException. Null or empty input
     * also sets NONE, but without a log line.
     */
    public void setIntegratedAppByString(String appName) {
        if (appName != null && !appName.isEmpty()) {

            try {
                integratedApp = App.valueOf(appName);
            } catch (IllegalArgumentException e) {
                integratedApp = App.NONE;
            }

            Logger.i(TAG, "Copilot integrated with: " + integratedApp.name());
        } else {
            integratedApp = App.NONE;
        }
    }

    public void launchIntegratedApp(){
        if(isIntegratedAppInstalled()){
            launchApp(integratedApp);
        }
    }

    public void launchApp(App app){
        launchApp(appMap.get(app));
    }

    private void launchApp(String appId){
        // Posting to the main looper makes the launch run later on the UI thread, so this method
        // returns before the activity starts. Launch errors are only logged and never reach the
        // caller.
        new Handler(Looper.getMainLooper()).post(() -> {
            try{
                PackageManager pm = appContext.getPackageManager();
                Intent appIntent = pm.getLaunchIntentForPackage(appId);

                if(appIntent != null) {
                    // Starting an activity from a non-Activity Context requires
                    // FLAG_ACTIVITY_NEW_TASK, so this flag lets the launch work from the injected
                    // context.
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(appIntent);
                } else {
                    Logger.i(TAG, String.format("The package [%s] was not found in the device, the application couldn't be launched", appId));
                }
            } catch (Exception e) {
                Logger.e(TAG, "Caught an exception when trying to launch integrated app with message: " + e.getMessage());
            }
        });
    }

    public boolean isIntegratedAppInstalled(){
        return isPackageInstalled(appMap.get(integratedApp));
    }

    public App findAnyIntegratedAppInstalled(){
        for (Map.Entry<App, String> entry: appMap.entrySet()) {
            boolean installed = isPackageInstalled(entry.getValue());
            if(installed){
                return entry.getKey();
            }
        }

        return App.NONE;
    }

    /**
     * Only NameNotFoundException counts as not installed; any other exception from getPackageInfo
     * propagates to the caller.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the localized display name from string resources, and NONE yields an empty string.
     * The default branch is unreachable with the three current constants, and it throws if a
     * constant is added without a matching case.
     */
    public String getAppName(App app){
        String appName;

        switch (app) {
            case NONE:
                appName = "";
                break;
            case DRIVE:
                appName = appContext.getString(R.string.drive);
                break;
            case RN:
                appName = appContext.getString(R.string.roadnet_mobile);
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        return appName;
    }
}
