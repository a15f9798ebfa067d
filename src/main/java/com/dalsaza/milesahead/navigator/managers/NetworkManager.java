/*
 * Follows which Wi-Fi SSID the device is on and decides whether the current connection may be
 * used. A listener set up by registerWifiChangedListener updates the shared ssidConnected field
 * and logs each change: on Android 12 (S) and later it is a ConnectivityManager network callback,
 * and on older versions a broadcast receiver. isCurrentConnectionAllowed combines the live active
 * network type, the "WiFiOnly" setting read through CopilotMgr, and whether that SSID starts with
 * the token from NetworkRepository. Register and unregister calls should be paired on the same
 * instance so the held callback or receiver gets released.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.elrorio.cpik.ConfigurationSetting;
import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;
import com.dalsaza.milesahead.navigator.utils.Logger;

import javax.inject.Inject;

import dagger.Module;

@Module
public class NetworkManager {
    private static final String TAG = "Navigator::NetworkManager";

    /**
     * Only WIFI and NONE drive decisions here; the other values mainly appear in the log line of
     * isCurrentConnectionAllowed.
     */
    enum Type {
        NONE,
        CELLULAR,
        WIFI,
        BLUETOOTH,
        ETHERNET,
        VPN
    }

    private final Context applicationContext;
    private final NetworkRepository networkRepository;
    private final MapDownloadRepository mapDownloadRepository;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver networkBroadcastReceiver;
    /**
     * An empty string means no connected SSID is known. The field is never null, since every write
     * passes a literal or a result of getSSIDFromWifiInfo or getWifiSSIDConnected.
     */
    private String ssidConnected = "";

    @Inject
    public NetworkManager(Application applicationContext, NetworkRepository networkRepository, MapDownloadRepository mapDownloadRepository) {
        this.applicationContext = applicationContext;
        this.networkRepository = networkRepository;
        this.mapDownloadRepository = mapDownloadRepository;

        this.networkCallback = null;
        this.networkBroadcastReceiver = null;
    }

    /**
     * Picks the mechanism by SDK level; unregisterWifiChangedListener uses the same test, so it
     * undoes the matching one.
     */
    public void registerWifiChangedListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerNetworkCallback();
        } else {
            registerWifiChangedReceiver();
        }
    }

    public void unregisterWifiChangedListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            unregisterNetworkCallback();
        } else {
            unregisterWifiChangedReceiver();
        }
    }

    private void registerNetworkCallback() {
        // The null check makes repeated registration a no-op, so no second callback is created or
        // registered.
        if (networkCallback == null) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            //Add wifi transport type to get notified when wifi network status changed.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            NetworkRequest networkRequest = builder.build();
            // FLAG_INCLUDE_LOCATION_INFO asks the system to include location-sensitive data such
            // as the SSID in the WifiInfo; without it the SSID can come back redacted. This
            // constructor needs API 31, which the S check guarantees.
            networkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    // The request filters on TRANSPORT_WIFI, so the transport info is treated as
                    // WifiInfo; a null value leaves the stored SSID unchanged.
                    if (networkCapabilities.getTransportInfo() != null) {

                        // Report current network information.
                        WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                        String ssidConnected = getSSIDFromWifiInfo(wifiInfo);
                        setSSIDConnected(ssidConnected);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);

                    // Report network lost
                    setSSIDConnected("");
                }
            };

            // When wifi network was changed then trigger the network callback.
            ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        }
    }

    private void unregisterNetworkCallback() {
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    private void registerWifiChangedReceiver() {
        // Repeats the caller's SDK check, so this receiver is never created on S or later even if
        // the method is reached directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && networkBroadcastReceiver == null) {

            networkBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action =  intent.getAction();
                    if (action != null && (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                            || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))) {

                        // The SSID is re-read from WifiManager, not from the intent, and it is
                        // cleared whenever the active network is not Wi-Fi.
                        if (isWifiConnected()) {
                            String ssidConnected = getWifiSSIDConnected();
                            setSSIDConnected(ssidConnected);
                        } else {
                            setSSIDConnected("");
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            applicationContext.registerReceiver(networkBroadcastReceiver, intentFilter);
        }
    }

    private void unregisterWifiChangedReceiver() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && networkBroadcastReceiver != null) {
            // Nulling the field after unregistering prevents a second unregisterReceiver call on
            // the same receiver, which would throw IllegalArgumentException.
            applicationContext.unregisterReceiver(networkBroadcastReceiver);
            networkBroadcastReceiver = null;
        }
    }

    /**
     * Stores and logs only on a real change, so repeated events for the same network give one log
     * line. Example: "" to "NetA" logs once, and a second "NetA" event does nothing. The argument
     * must be non-null, since equals is called on it.
     */
    private void setSSIDConnected(String ssidConnected) {
        if (!ssidConnected.equals(this.ssidConnected)) {
            this.ssidConnected = ssidConnected;
            Logger.i(TAG, "onWifiNetworkChanged - " + getActiveNetworkSummary());
        }
    }

    /**
     * True only when both strings are non-empty and the SSID begins with the token. Token "NetA"
     * matches SSID "NetA-07" but not "Home", and an empty token never matches.
     */
    public boolean isConnectedToHotspot(){
        String ssidToken = networkRepository.getSSIDToken();

        return !ssidToken.isEmpty() && !ssidConnected.isEmpty() && ssidConnected.startsWith(ssidToken);
    }

    /**
     * Returns false both when CopilotMgr is inactive (logged as a warning) and when the setting
     * can't be read, so a failure never forces Wi-Fi-only mode.
     */
    public boolean getIsWifiOnly() {
        if (CopilotMgr.isActive()) {
            try {
                return CopilotMgr.getConfigurationSetting("WiFiOnly").getBooleanValue();
            } catch(ConfigurationSetting.ConfigurationException ce) {
                return false;
            }
        }

        Logger.w(TAG, "Tried to get WiFiOnly but CoPilotMgr is not active.");
        return false;
    }

    public String getWifiSSIDConnected() {
        // On S and later this always returns an empty string; there the SSID comes only from the
        // network callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && getActiveNetworkType() == Type.WIFI) {
            WifiManager wifiManager = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLED) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return getSSIDFromWifiInfo(wifiInfo);
            }
        }
        return "";
    }

    private String getSSIDFromWifiInfo(WifiInfo wifiInfo) {
        String ssid = "";

        // Only a fully associated connection (supplicant state COMPLETED) gives an SSID; during
        // association, or with no info, the result is empty.
        if (wifiInfo != null
                && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED
                && wifiInfo.getSSID() != null) {

            // Remove double quote characters that wrap the SSID.
            ssid = wifiInfo.getSSID().replaceAll("\"","");
        }

        return ssid;
    }

    public String getActiveNetworkSummary() {
        String ssidToken = networkRepository.getSSIDToken();
        return "Active network status ("
                + ssidConnected
                + ") = Hotspot ("
                + ssidToken + "): " + isConnectedToHotspot();
    }

    /**
     * Checks run in this order. With no active network the result is false. On the hotspot, the
     * connection is allowed only over Wi-Fi and only if telematics connections are enabled, and
     * this overrides WiFiOnly. Otherwise, with WiFiOnly set, only Wi-Fi is allowed, and every
     * remaining case is allowed. Example: cellular with WiFiOnly true gives false; cellular with
     * WiFiOnly false gives true.
     */
    public boolean isCurrentConnectionAllowed(){
        Type activeNetType = getActiveNetworkType();
        boolean isWiFiOnly = getIsWifiOnly();
        boolean isWiFiConnected = isWifiConnected();
        boolean isConnectedToHotspot = isConnectedToHotspot();

        Logger.d(
                TAG, "Checking if current connection is allowed. " +
                        "ActiveNetType: " + activeNetType + ", " +
                        "isWiFiConnected: " + isWiFiConnected + ", " +
                        "isConnectedToHotspot: " + isConnectedToHotspot + ", " +
                        "isWiFiOnly: " + isWiFiOnly
        );

        if (activeNetType != Type.NONE) {
            if (isConnectedToHotspot) {
                return isWiFiConnected && mapDownloadRepository.isTelematicsConnectionEnabled();
            } else if(isWiFiOnly) {
                return isWiFiConnected;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isWifiConnected() {
        return getActiveNetworkType() == Type.WIFI;
    }

    private Type getActiveNetworkType() {
        Type type = Type.NONE;

        ConnectivityManager connectivityManager = (ConnectivityManager)
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {

            Network activeNetwork =  connectivityManager.getActiveNetwork();

            if (activeNetwork != null) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);

                type = getNetworkType(capabilities);
            }
        }

        return type;
    }

    private Type getNetworkType(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return Type.NONE;
        }

        // The order sets precedence when a network reports several transports, so one that has
        // both cellular and Wi-Fi transports is reported as CELLULAR.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

            return Type.CELLULAR;

        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

            return Type.WIFI;

        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {

            return Type.ETHERNET;

        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {

            return Type.BLUETOOTH;

        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

            return Type.VPN;

        } else {
            return Type.NONE;
        }
    }
}
