// Stand-in for the SDK's MapDataMgr: installed regions, published updates and a queue of simulated downloads.
package com.elrorio.cpik.mapdata;

import com.elrorio.cpik.mapdata.MapDataListener.DownloadStatus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A worker thread advances the head of the download queue in a few short steps. Listeners are
 * called on a separate callback thread, never while the manager's lock is held.
 */
public class MapDataMgr {

    private static final int STEPS = 4;
    private static final long STEP_MILLIS = 50;
    private static final long STEP_BYTES = 1024;

    private static final Object LOCK = new Object();
    private static final Set<MapRegion> sInstalled = EnumSet.noneOf(MapRegion.class);
    /** Installed regions with a newer map published; downloading one again installs the newer map. */
    private static final Set<MapRegion> sUpdates = EnumSet.noneOf(MapRegion.class);
    /** Regions waiting to download; the head is the one downloading. */
    private static final ArrayDeque<MapRegion> sQueue = new ArrayDeque<>();
    private static int sHeadSteps;
    private static boolean sHeadPaused;
    /** Steps the downloads may still take while the engine side holds them, or -1 while they run on their own. */
    private static int sStepsAllowed = -1;
    private static Thread sWorker;
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "MapDataMgr callbacks");
        thread.setDaemon(true);
        return thread;
    });

    public static MapDownloadResponse downloadMap(List<MapRegion> regions, Object unused, boolean isUpgrade) {
        synchronized (LOCK) {
            if (regions.isEmpty()) {
                return MapDownloadResponse.FAILED_GENERIC_ERROR;
            }
            if (sHeadPaused) {
                return MapDownloadResponse.FAILURE_PAUSED;
            }
            final List<MapRegion> requested = new ArrayList<>(regions);
            for (MapRegion region : requested) {
                if (!sQueue.contains(region)) {
                    sQueue.add(region);
                }
            }
            CALLBACKS.execute(() -> {
                for (MapDataListener listener : MapDataListener.sListeners) {
                    listener.onMapDownloadResponse(MapDownloadResponse.SUCCESS, requested, false);
                }
            });
            if (sWorker == null) {
                sWorker = new Thread(MapDataMgr::runDownloads, "MapDataMgr downloads");
                sWorker.setDaemon(true);
                sWorker.start();
            }
            return MapDownloadResponse.SUCCESS;
        }
    }

    public static MapDownloadResponse pauseMapDownload(MapRegion region) {
        synchronized (LOCK) {
            if (region != sQueue.peek() || sHeadPaused) {
                return MapDownloadResponse.FAILED_GENERIC_ERROR;
            }
            sHeadPaused = true;
            report(region, DownloadStatus.PAUSED);
            return MapDownloadResponse.SUCCESS;
        }
    }

    public static MapDownloadResponse resumeMapDownload(MapRegion region) {
        synchronized (LOCK) {
            if (region != sQueue.peek() || !sHeadPaused) {
                return MapDownloadResponse.FAILED_GENERIC_ERROR;
            }
            sHeadPaused = false;
            report(region, DownloadStatus.DOWNLOADING);
            LOCK.notifyAll();
            return MapDownloadResponse.SUCCESS;
        }
    }

    public static MapDownloadResponse cancelMapDownload(MapRegion region) {
        synchronized (LOCK) {
            boolean wasHead = region == sQueue.peek();
            if (!sQueue.contains(region)) {
                return MapDownloadResponse.FAILED_GENERIC_ERROR;
            }
            report(region, DownloadStatus.CANCELLED);
            sQueue.remove(region);
            if (wasHead) {
                sHeadSteps = 0;
                sHeadPaused = false;
                LOCK.notifyAll();
            }
            return MapDownloadResponse.SUCCESS;
        }
    }

    public static MapDownloadResponse deleteMap(MapRegion region) {
        synchronized (LOCK) {
            return sInstalled.remove(region) ? MapDownloadResponse.SUCCESS : MapDownloadResponse.FAILED_GENERIC_ERROR;
        }
    }

    public static List<MapInfo> getInstalledMaps() {
        synchronized (LOCK) {
            List<MapInfo> maps = new ArrayList<>();
            for (MapRegion region : sInstalled) {
                maps.add(new MapInfo(region, STEPS * STEP_BYTES, STEPS * STEP_BYTES));
            }
            return maps;
        }
    }

    /** An installed region has an update once a newer map of it was published. */
    public static MapInfo checkMapUpdate(MapRegion region) {
        synchronized (LOCK) {
            return sInstalled.contains(region) && sUpdates.contains(region)
                    ? new MapInfo(region, 0, STEPS * STEP_BYTES) : null;
        }
    }

    /** Engine side of the stand-in (not SDK API): a newer map of the region is published. */
    public static void publishMapUpdate(MapRegion region) {
        synchronized (LOCK) {
            sUpdates.add(region);
        }
    }

    /**
     * Engine side of the stand-in (not SDK API): from now on the downloads take only this many
     * more steps (one progress or finish report each), then wait; -1 lets them run on their own.
     */
    public static void allowDownloadSteps(int steps) {
        synchronized (LOCK) {
            sStepsAllowed = steps;
            LOCK.notifyAll();
        }
    }

    /** Called with LOCK held, before the queue changes; the listeners run later on the callback thread. */
    private static void report(MapRegion region, DownloadStatus status) {
        long downloaded = region == sQueue.peek() ? sHeadSteps * STEP_BYTES : 0;
        final MapInfo info = new MapInfo(region, downloaded, STEPS * STEP_BYTES);
        CALLBACKS.execute(() -> {
            for (MapDataListener listener : MapDataListener.sListeners) {
                listener.onMapdataUpdate(info, status);
            }
        });
    }

    private static void runDownloads() {
        try {
            while (true) {
                MapRegion head;
                synchronized (LOCK) {
                    while (sHeadPaused || (sStepsAllowed == 0 && !sQueue.isEmpty())) {
                        LOCK.wait();
                    }
                    head = sQueue.peek();
                    if (head == null) {
                        sWorker = null;
                        return;
                    }
                    if (sStepsAllowed > 0) {
                        sStepsAllowed--;
                    }
                    if (sHeadSteps == STEPS) {
                        report(head, DownloadStatus.SUCCEEDED);
                        sQueue.poll();
                        sInstalled.add(head);
                        sUpdates.remove(head);
                        sHeadSteps = 0;
                        continue;
                    }
                    report(head, DownloadStatus.DOWNLOADING);
                }
                Thread.sleep(STEP_MILLIS);
                synchronized (LOCK) {
                    // A step that was paused or cancelled while it ran does not count.
                    if (!sHeadPaused && head == sQueue.peek()) {
                        sHeadSteps++;
                    }
                }
            }
        } catch (InterruptedException e) {
            synchronized (LOCK) {
                sWorker = null;
            }
        }
    }
}
