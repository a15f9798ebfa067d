package com.dalsaza.milesahead.navigator.ui.adapters.models;

import com.elrorio.cpik.mapdata.MapDataListener;
import com.elrorio.cpik.mapdata.MapRegion;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;

/**
 * Mutable holder for one row of map download state. Every field keeps its Java default (0 or null)
 * until its setter runs, so callers must expect a null region, type or status.
 */
public class MapDownloadRegionItem {

    private int index;
    private MapRegion region;
    private MapDownloadGroup.Type type;
    private MapDataListener.DownloadStatus status;
    /**
     * Stored exactly as given; nothing here limits it to 0..100.
     */
    private int downloadPercentage;

    /**
     * Public constructor
     */
    public MapDownloadRegionItem() {
        // Public constructor
    }

    /**
     * Returns the logical index of this region
     *
     * @return The index to return
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Sets the logical index of the region
     *
     * @param index The index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the region
     *
     * @return The region to return
     */
    public MapRegion getRegion() {
        return this.region;
    }

    /**
     * Sets the region
     *
     * @param mapRegion The region to set
     */
    public void setRegion(MapRegion mapRegion) {
        this.region = mapRegion;
    }

    /**
     * Returns the status of the region
     *
     * @return The status to return
     */
    public MapDataListener.DownloadStatus getStatus() {
        return this.status;
    }

    /**
     * Sets the status of the region
     *
     * @param status The status to set
     */
    public void setStatus(MapDataListener.DownloadStatus status) {
        this.status = status;
    }

    /**
     * Returns the download percentage
     *
     * @return The download percentage to return
     */
    public int getDownloadPercentage() {
        return this.downloadPercentage;
    }

    /**
     * Sets the download percentage
     *
     * @param downloadPercentage The percentage to set
     */
    public void setDownloadPercentage(int downloadPercentage) {
        this.downloadPercentage = downloadPercentage;
    }

    /**
     * Returns the type of the region
     *
     * @return The type to return
     */
    public MapDownloadGroup.Type getType() {
        return this.type;
    }

    /**
     * Sets the type of the region
     *
     * @param type The type to set
     */
    public void setType(MapDownloadGroup.Type type) {
        this.type = type;
    }

}
