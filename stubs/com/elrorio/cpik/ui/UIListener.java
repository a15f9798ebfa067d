// Stand-in for the SDK's UIListener: no-op callbacks and a registry.
package com.elrorio.cpik.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class UIListener {

    private static final CopyOnWriteArrayList<UIListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(UIListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(UIListener listener) {
        sListeners.remove(listener);
    }

    public void onShowNavigationScreen(MapDrawer.MapViewType type) {
    }

    public void onLeaveNavigationScreen() {
    }

    /** Engine side of the stand-in (not SDK API): posts that the navigation screen is shown. */
    public static void showNavigationScreen() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (UIListener listener : sListeners) {
                listener.onShowNavigationScreen(MapDrawer.MapViewType.NAVIGATION);
            }
        });
    }
}
