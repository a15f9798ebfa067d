/*
 * Turns map download response names, group types and download statuses into string resource ids or
 * formatted messages. "MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR" and FAILED_GENERIC_ERROR both lead
 * to Wi-Fi-needed text, while any other response name is inserted into the message as the failure
 * status. Group type INSTALL picks download wording and every other type picks upgrade wording.
 * Each message builder first picks the resource id, then supplies the format arguments that id
 * expects.
 */
package com.dalsaza.milesahead.navigator.utils;

import android.content.Context;

import com.elrorio.cpik.mapdata.MapDataListener;
import com.elrorio.cpik.mapdata.MapDownloadResponse;
import com.elrorio.cpik.mapdata.MapRegion;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.services.models.MapDownloadGroup;

public class MapDownloadStringUtils {
    public static String getCouldNotQueueGroupMessage(Context context, String downloadResponseName, boolean retry) {
        int messageId = getCouldNotQueueGroupMessageId(downloadResponseName, retry);

        // Only the two "failed with status" strings take the response name as a format argument;
        // the Wi-Fi string is read with no arguments.
        return messageId == R.string.download_of_regions_failed_with_status_please_try_again ||
                messageId == R.string.download_of_regions_failed_with_status_will_retry_later ?
                context.getString(messageId, downloadResponseName) :
                context.getString(messageId);
    }

    /**
     * For the two Wi-Fi responses the retry flag is ignored; otherwise retry true gives "please
     * try again" and false gives "will retry later", e.g. ("FAILED_DISK", true) returns the
     * please-try-again id.
     */
    public static int getCouldNotQueueGroupMessageId(String downloadResponseName, boolean retry) {
        if (downloadResponseName.equals("MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR") ||
                downloadResponseName.equals(MapDownloadResponse.FAILED_GENERIC_ERROR.name())) {
            return R.string.need_wifi_connection_to_download_any_map;
        } else {
            return retry ?
                    R.string.download_of_regions_failed_with_status_please_try_again :
                    R.string.download_of_regions_failed_with_status_will_retry_later;
        }
    }

    /**
     * INSTALL maps to the download-failed title; any other group type gets the upgrade-failed
     * title.
     */
    public static int getResumeErrorTitleId(MapDownloadGroup.Type groupType) {
        return groupType == MapDownloadGroup.Type.INSTALL ?
                R.string.map_download_failed :
                R.string.map_upgrade_failed;
    }

    public static String getResumeErrorMessage(
            Context context,
            String downloadResponseName,
            MapDownloadGroup.Type groupType,
            MapRegion mapRegion
    ) {
        int messageId = getResumeErrorMessageId(downloadResponseName, groupType);

        // This test must match the one in getResumeErrorMessageId: the Wi-Fi strings take only the
        // region name, the status strings take the region name followed by the response name.
        return downloadResponseName.equals("MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR") ||
                downloadResponseName.equals(MapDownloadResponse.FAILED_GENERIC_ERROR.name()) ?
                context.getString(messageId, MapRegionUtils.getMapRegionName(mapRegion)) :
                context.getString(messageId, MapRegionUtils.getMapRegionName(mapRegion), downloadResponseName);
    }

    private static int getResumeErrorMessageId(String downloadResponseName, MapDownloadGroup.Type groupType) {
        if (downloadResponseName.equals("MAP_RESPONSE_NO_WIFI_CONNECTION_ERROR") ||
                downloadResponseName.equals(MapDownloadResponse.FAILED_GENERIC_ERROR.name())) {
            return groupType == MapDownloadGroup.Type.INSTALL ?
                    R.string.need_wifi_connection_to_download_map :
                    R.string.need_wifi_connection_to_upgrade_map;
        } else {
            return groupType == MapDownloadGroup.Type.INSTALL ?
                    R.string.download_of_region_failed_with_status :
                    R.string.upgrade_of_region_failed_with_status;
        }
    }

    /**
     * SUCCEEDED is the only status whose text depends on the group type; STATUS_UNKNOWN and any
     * status not listed here fall through to the unknown text.
     */
    public static int getStatusTextId(MapDownloadGroup.Type groupType, MapDataListener.DownloadStatus status) {
        switch (status) {
            case NOT_INITIATED:
                return R.string.map_download_status_pending;
            case DOWNLOADING:
                return R.string.map_download_status_downloading;
            case WAITING_ON_STORAGE_SPACE:
                return R.string.map_download_status_awaiting_storage;
            case PAUSED:
                return R.string.map_download_status_paused;
            case FAILED:
                return R.string.map_download_status_failed;
            case CANCELLED:
                return R.string.map_download_status_canceled;
            case SUCCEEDED:
                return groupType == MapDownloadGroup.Type.INSTALL ?
                        R.string.map_download_status_installed :
                        R.string.map_download_status_upgraded;
            case STATUS_UNKNOWN:
            default:
                return R.string.map_download_status_unknown;
        }
    }
}
