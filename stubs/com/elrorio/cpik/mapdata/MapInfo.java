// Stand-in for the SDK's MapInfo: a region with its downloaded and total size.
package com.elrorio.cpik.mapdata;

public class MapInfo {
    private final MapRegion mRegion;
    private final long mDownloadedCount;
    private final long mMapFileSize;

    MapInfo(MapRegion region, long downloadedCount, long mapFileSize) {
        mRegion = region;
        mDownloadedCount = downloadedCount;
        mMapFileSize = mapFileSize;
    }

    public MapRegion getRegion() {
        return mRegion;
    }

    public long getDownloadedCount() {
        return mDownloadedCount;
    }

    public long getMapFileSize() {
        return mMapFileSize;
    }
}
