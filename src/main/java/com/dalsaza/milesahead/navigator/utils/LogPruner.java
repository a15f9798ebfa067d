package com.dalsaza.milesahead.navigator.utils;

import com.dalsaza.milesahead.navigator.repositories.LoggerRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * LogPruner is responsible for pruning log files after
 * the configured amount of time and/or once the configured
 * maximum amount of storage has been exceeded.
 */
@Singleton
public class LogPruner {
    private static final String TAG = "Navigator::" + LogPruner.class.getSimpleName();

    private final LoggerRepository loggerRepository;

    @Inject
    public LogPruner(LoggerRepository loggerRepository) {
        this.loggerRepository = loggerRepository;
    }

    /**
     * Returns at once while pruning runs on a new named thread. Each call starts another thread,
     * so calls can overlap. Errors are logged and never thrown to the caller.
     */
    public void pruneLogs() {
        Logger.i(TAG, "Starting log pruning...");

        Thread thread = new Thread(() -> {
            try {
                Logger.pruneOldLogs(
                        loggerRepository.getDeleteLogsOlderThanDays(),
                        loggerRepository.getDeleteLogsWhenTotalSizeExceedsMB());
            } catch (Exception e) {
                Logger.e(TAG, "Error during log pruning: " + e.getMessage(), e);
            }
        });

        thread.setName(TAG);
        thread.start();
    }
}
