// Stand-in for the SDK's MapDataListener: no-op callbacks and a registry.
package com.elrorio.cpik.mapdata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapDataListener {

    public enum DownloadStatus {
        NOT_INITIATED,
        DOWNLOADING,
        WAITING_ON_STORAGE_SPACE,
        PAUSED,
        FAILED,
        CANCELLED,
        SUCCEEDED,
        STATUS_UNKNOWN
    }

    static final CopyOnWriteArrayList<MapDataListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(MapDataListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(MapDataListener listener) {
        sListeners.remove(listener);
    }

    public void onMapdataUpdate(MapInfo mapInfo, DownloadStatus status) {
    }

    public void onMapDownloadResponse(MapDownloadResponse response, List<MapRegion> regions, boolean queue) {
    }
}
