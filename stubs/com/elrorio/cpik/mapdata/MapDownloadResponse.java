// Stand-in for the SDK's MapDownloadResponse.
package com.elrorio.cpik.mapdata;

public enum MapDownloadResponse {
    SUCCESS,
    FAILURE_PAUSED,
    FAILURE_INSUFFICIENT_DISK_SPACE,
    FAILED_GENERIC_ERROR
}
