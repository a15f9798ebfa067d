/*
 * Tracks the download of one map region: the region, its download status, and two counters for the
 * amount downloaded so far and the total size. It is Parcelable so it can be passed between
 * Android components. It stores both enums by ordinal and the counters as longs, in a fixed order
 * that the read and write methods share.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrorio.cpik.mapdata.MapDataListener;
import com.elrorio.cpik.mapdata.MapRegion;

public class MapDownloadWork implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<MapDownloadWork> CREATOR = new Parcelable.Creator<MapDownloadWork>() {
        @Override
        public MapDownloadWork createFromParcel(Parcel in) {
            return new MapDownloadWork(in);
        }

        @Override
        public MapDownloadWork[] newArray(int size) {
            return new MapDownloadWork[size];
        }
    };

    // endregion

    private MapRegion region;
    private MapDataListener.DownloadStatus status;
    private long downloadedCount;
    private long downloadTotalSize;

    public MapDownloadWork(MapRegion region, MapDataListener.DownloadStatus status) {
        // Starts a work item with both counters at zero, before any progress is known.
        this(region, status, 0, 0);
    }

    public MapDownloadWork(MapRegion region, MapDataListener.DownloadStatus status, long downloadedCount, long downloadTotalSize) {
        this.region = region;
        this.status = status;
        this.downloadedCount = downloadedCount;
        this.downloadTotalSize = downloadTotalSize;
    }

    /**
     * Copies the four fields into a new instance. Region and status are enum constants, so both
     * objects share them, but later counter or status changes on one object do not affect the
     * other.
     */
    @SuppressWarnings("unused")
    public MapDownloadWork(MapDownloadWork work) {
        this.region = work.getRegion();
        this.status = work.getStatus();
        this.downloadedCount = work.getDownloadedCount();
        this.downloadTotalSize = work.getDownloadTotalSize();
    }

    /**
     * CREATOR uses this constructor, and readFromParcel fills the fields in the order
     * writeToParcel wrote them.
     */
    protected MapDownloadWork(Parcel in) {
        readFromParcel(in);
    }

    public MapRegion getRegion() {
        return region;
    }

    public void setRegion(MapRegion region) {
        this.region = region;
    }

    public MapDataListener.DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(MapDataListener.DownloadStatus status) {
        this.status = status;
    }

    public long getDownloadedCount() {
        return downloadedCount;
    }

    public void setDownloadedCount(long downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    public void setDownloadTotalSize(long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    protected void readFromParcel(Parcel in) {
        // Each enum is restored by indexing values() with the written ordinal, so the writer and
        // reader must use the same enum definitions. Reordering or removing constants would map to
        // a different constant or throw ArrayIndexOutOfBoundsException.
        this.region = MapRegion.values()[in.readInt()];
        this.status = MapDataListener.DownloadStatus.values()[in.readInt()];
        this.downloadedCount = in.readLong();
        this.downloadTotalSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int resultFlags) {
        // Region and status must be non-null here because ordinal() is called on them, and the
        // order region, status, downloaded, total must match readFromParcel.
        out.writeInt(this.region.ordinal());
        out.writeInt(this.status.ordinal());
        out.writeLong(this.downloadedCount);
        out.writeLong(this.downloadTotalSize);
    }

    @Override
    public String toString() {
        return "MapDownloadWork { " +
                "Region =" + region +
                ", Status=" + status +
                ", DownloadedCount=" + downloadedCount +
                ", DownloadTotalSize=" + downloadTotalSize +
                " }";
    }
}
