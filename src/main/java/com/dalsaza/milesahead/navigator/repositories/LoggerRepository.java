/*
 * Read-only access to log-retention limits kept in the "Logger" section of the injected INI file,
 * with built-in defaults when values are not set.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.Module;

@Module
public class LoggerRepository {

    private static final String INI_SECTION_LOGGER = "Logger";

    private static final String INI_KEY_DELETE_LOGS_OLDER_THAN_DAYS = "DeleteLogsOlderThanDays";

    private static final String INI_KEY_DELETE_LOGS_WHEN_TOTAL_SIZE_EXCEEDS_MB =
            "DeleteLogsWhenTotalSizeExceedsMB";

    /**
     * Default retention in days, used when the INI holds no age limit.
     */
    private static final int DEFAULT_MAX_AGE_DAYS = 30;

    /**
     * Default total log size in megabytes, used when the INI holds no size limit.
     */
    private static final long DEFAULT_MAX_SIZE_MB = 50;

    private final IniFileAccess omnitracsIni;

    @Inject
    public LoggerRepository(@Named("omnitracsIni") IniFileAccess omnitracsIni) {
        this.omnitracsIni = omnitracsIni;
    }

    public int getDeleteLogsOlderThanDays() {
        return omnitracsIni.getInt(INI_SECTION_LOGGER, INI_KEY_DELETE_LOGS_OLDER_THAN_DAYS,
                DEFAULT_MAX_AGE_DAYS);
    }

    public long getDeleteLogsWhenTotalSizeExceedsMB() {
        return omnitracsIni.getLong(INI_SECTION_LOGGER, INI_KEY_DELETE_LOGS_WHEN_TOTAL_SIZE_EXCEEDS_MB,
                DEFAULT_MAX_SIZE_MB);
    }
}
