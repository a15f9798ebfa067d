package com.dalsaza.milesahead.navigator.utils;

import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide file logger. Every call also goes to logcat, while file output is queued and
 * written by one background thread. Nothing reaches the file until initialize has been given a
 * non-null directory.
 */
public class Logger {
    private static final String TAG = "Navigator::Logger";
    public static final String BASE_PATTERN = "Navigator::";

    public enum Level {
        I, D, E, W
    }

    private String packageName;
    private String directory;
    private PrintWriter writer;
    private boolean continueLogging;
    private Future<?> executorFuture;
    private long logSize = 0;
    private final Object fileLocker = new Object();
    private String currentFilePath = "";
    private final Object fileNameLocker = new Object();

    /**
     * This set is static, so init clears it together with pendingLogs. If init gets a null
     * directory, the set stays empty and every file line is dropped.
     */
    private static final HashSet<Level> levelAllowed = new HashSet<>();
    private static final BlockingQueue<String> pendingLogs = new LinkedBlockingQueue<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final String DIR_NAME = "log_navigator";
    private static final String FILE_NAME_BASE = "otnav2.0-";
    private static final String FILE_NAME_EXT = ".log";
    /**
     * Divisor from nanoseconds to milliseconds: 678_900_000 ns becomes 678.
     */
    private static final int NANO_TRIM_NUMBERS = 1_000_000;
    /**
     * Total-size pruning uses binary megabytes (10 MB = 10_485_760 bytes), while the per-file
     * limit below is a decimal 5_000_000.
     */
    private static final long BYTES_PER_MB = 1024 * 1024;
    /**
     * This is compared with the character count in logSize, not with encoded bytes.
     */
    private static final long MAX_SIZE_PER_FILE_IN_BYTES = 5_000_000L;

    private Logger() {}

    /**
     * Holder class: the single instance is built the first time a static entry point touches
     * INSTANCE.
     */
    private static class LogSingleton {
        private static final Logger INSTANCE = new Logger();
    }

    /**
     * Initializes the file logger.
     * @param packageName to identify the package or application that is using the logger
     * @param externalFileDir to write the log in device
     */
    public static void initialize(String packageName, File externalFileDir) {
        LogSingleton.INSTANCE.init(packageName, externalFileDir);
    }

    /**
     * Closes the current log file and starts logging into a new one.
     */
    public static void createNewFile() {
        LogSingleton.INSTANCE.closeAndCreateNewFile();
    }

    /**
     * Use this method to log info information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data. 
     */
    public static void i(String tag, String message) {
        Log.i(tag, message);
        LogSingleton.INSTANCE.logLine(Level.I, tag, message);
    }

    /**
     * Use this method to log info information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data. 
     * @param throwable exception or error to log
     */
    public static void i(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
        LogSingleton.INSTANCE.logLine(Level.I, tag, message, throwable);
    }

    /**
     * Use this method to log debug information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data. 
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
        LogSingleton.INSTANCE.logLine(Level.D, tag, message);
    }

    /**
     * Use this method to log debug information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data. 
     * @param throwable exception or error to log
     */
    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
        LogSingleton.INSTANCE.logLine(Level.D, tag, message, throwable);
    }

    /**
     * Use this method to log error information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data.
     */
    public static void e(String tag, String message) {
        Log.e(tag, message);
        LogSingleton.INSTANCE.logLine(Level.E, tag, message);
    }


    /**
     * Use this method to log error information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data.
     * @param throwable exception or error to log
     */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        LogSingleton.INSTANCE.logLine(Level.E, tag, message, throwable);
    }

    /**
     * Use this method to log warning information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data. 
     */
    public static void w(String tag, String message) {
        Log.w(tag, message);
        LogSingleton.INSTANCE.logLine(Level.W, tag, message);
    }

    /**
     * Use this method to log warning information.
     * @param tag Related to the class that is logging.
     * @param message cannot be a sensitive data. 
     * @param throwable exception or error to log
     */
    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
        LogSingleton.INSTANCE.logLine(Level.W, tag, message, throwable);
    }

    /**
     * The age pass runs first, so the size pass only counts files that survive it. Before a
     * successful initialize, both passes only warn and return.
     */
    public static void pruneOldLogs(int daysToKeep, long megabytesToKeep) {
        LogSingleton.INSTANCE.deleteLogsOlderThanDays(daysToKeep);
        LogSingleton.INSTANCE.deleteLogsTotalSizeExceedsMB(megabytesToKeep);
    }

    public void init(String packageName, File externalFileDir) {
        levelAllowed.clear();
        pendingLogs.clear();

        this.packageName = packageName;

        if (externalFileDir != null) {
            this.directory = externalFileDir.getAbsolutePath() + "/" + DIR_NAME;
            createDirectory();
            levelAllowed.add(Level.I);
            levelAllowed.add(Level.D);
            levelAllowed.add(Level.E);
            levelAllowed.add(Level.W);
            generateNewFilePath();
            startLogger();
        } else {
            this.directory = null;
            Log.e(TAG, "Fatal Error: Could not get external files dir to initialize logger " +
                    "because of shared storage is not currently available. Won't log in external file.");
        }
    }

    public void closeAndCreateNewFile() {
        // Cancelling interrupts the worker, which usually holds fileLocker while blocked in poll.
        // Without the interrupt, the lock below could wait up to 60 minutes.
        LogSingleton.INSTANCE.stopLogger();
        synchronized (fileLocker) {
            continueLogging = false;
            closeWriter();
            // Lines still queued for the old file are discarded, not carried into the new one,
            // and the size count starts again with the new file.
            pendingLogs.clear();
            logSize = 0;
            generateNewFilePath();
            startLogger();
        }
    }

    private void createDirectory() {
        if (directory == null) return;
        File externalFile = new File(directory);
        if (!externalFile.exists()) {
            externalFile.mkdir();
        }
    }

    public void logLine(Level level, String tag, String message) {
        // Lines are dropped, not buffered, while no worker is running and for any level missing
        // from levelAllowed.
        if (levelAllowed.contains(level) && continueLogging) {
            // Format: timestamp, pid-tid, package, level letter and tag, e.g. "... 1234-1240/pkg
            // I/Tag: message".
            String logLine = getUTCFormattedDateTime()
                    + " " + Process.myPid() + "-" + Process.myTid()
                    + "/" + packageName
                    + " " + level.name() + "/" + tag
                    + ": " + message;

            pendingLogs.add(logLine);
        }
    }

    public void logLine(Level level, String tag, String message, Throwable throwable) {
        if (levelAllowed.contains(level) && continueLogging) {
            String logLine = getUTCFormattedDateTime()
                    + " " + Process.myPid() + "-" + Process.myTid()
                    + "/" + packageName
                    + " " + level.name() + "/" + tag
                    + ": " + message;

            if (throwable != null) {
                // The stack trace follows a newline, so one queued entry can span several lines in
                // the file.
                logLine = logLine + "\n" + Log.getStackTraceString(throwable);
            }

            pendingLogs.add(logLine);
        }
    }

    /**
     * Produces yyyyMMdd'T'HH.mm.ss.<millis>Z in UTC. Milliseconds are not padded: 5 ms prints as
     * ".5Z" and 678 ms as ".678Z".
     */
    private String getUTCFormattedDateTime() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return now.getYear()
                + formatDateTimeInteger(now.getMonthValue())
                + formatDateTimeInteger(now.getDayOfMonth())
                + "T"
                + formatDateTimeInteger(now.getHour())
                + "." + formatDateTimeInteger(now.getMinute())
                + "." + formatDateTimeInteger(now.getSecond())
                + "." + trimNano(now.getNano()) + "Z";
    }

    private String formatDateTimeInteger(int number) {
        // Pads 0 to 9 to two digits (7 becomes "07"); larger or negative values print as they are.
        if (number >= 0 && number < 10) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    private int trimNano(int nanoSeconds) {
        return nanoSeconds / NANO_TRIM_NUMBERS;
    }

    private void generateNewFilePath() {
        synchronized (fileNameLocker) {
            // The name carries the timestamp to the millisecond. Two paths made in the same
            // millisecond are therefore identical and, with append mode, share one file.
            currentFilePath = directory + "/" + getFileName();
        }
    }

    private void startLogger() {
        continueLogging = true;
        // This runs on the single-thread executor, so a task submitted while an earlier one is
        // still looping waits behind it.
        executorFuture = executor.submit(() -> {
            String carriedLogLine = null;
            while (continueLogging) {
                // The lock is held across the blocking poll. Anything else synchronizing on
                // fileLocker waits for a line, the 60-minute timeout or an interrupt.
                synchronized (fileLocker) {
                    try {
                        // A line that did not fit is retried before a new one is taken from the
                        // queue; one whose file cannot be opened is dropped.
                        if (carriedLogLine == null) {
                            // Returns null on timeout, and printLine then writes nothing.
                            carriedLogLine = pendingLogs.poll(60, TimeUnit.MINUTES);
                        }

                        if (openWriter()) {
                            carriedLogLine = printLine(carriedLogLine);

                            // The current file is full: continue in a new file
                            if (carriedLogLine != null) {
                                closeWriter();
                                generateNewFilePath();
                                // If the new file cannot be opened, the line stays carried for one
                                // more try on the next pass.
                                if (openWriter()) {
                                    carriedLogLine = printLine(carriedLogLine);
                                }
                            }

                            // Closing once the queue is drained flushes the PrintWriter to disk.
                            // The next line reopens the same path in append mode.
                            if (carriedLogLine == null && pendingLogs.isEmpty()) {
                                closeWriter();
                            }
                        } else {
                            carriedLogLine = null;
                        }
                    } catch (InterruptedException interruptedException) {
                        Log.e(TAG, "Caught an exception when trying to log a line: " + interruptedException.getMessage(), interruptedException);
                        // This is where cancel(true) from stopLogger arrives. Closing keeps what
                        // was already written, and returning ends this worker's loop. The flag is
                        // left alone, as it may already belong to the worker queued behind it.
                        closeWriter();
                        return;
                    }
                }
            }
        });
    }

    private boolean openWriter() {
        if (writer == null) {
            try {
                // Append mode makes a reopened path continue the existing file rather than
                // truncate it.
                writer = new PrintWriter(new FileOutputStream(currentFilePath, true));
            } catch (FileNotFoundException ex) {
                // This warning goes to logcat only: queued for the file, it would come back here.
                Log.w(TAG, "Could not find file with path: " + currentFilePath);
                return false;
            }
        }

        return true;
    }

    private void closeWriter() {
        if (writer != null) {
            writer.close();
        }

        writer = null;
    }

    private String getFileName() {
        return FILE_NAME_BASE + getUTCFormattedDateTime() + FILE_NAME_EXT;
    }

    private String printLine(String carriedLogLine) {
        if (carriedLogLine != null) {
            // logSize counts characters without the line separator and lives in memory only. It is
            // never read back from an existing file.
            logSize = logSize + carriedLogLine.length();
            // Crossing the limit resets the counter and returns the line unwritten, which tells
            // the caller to roll over to a new file.
            if (logSize >= MAX_SIZE_PER_FILE_IN_BYTES) {
                logSize = 0;
                return carriedLogLine;
            } else {
                writer.println(carriedLogLine);
            }
        }

        return null;
    }

    private void stopLogger() {
        if (executorFuture != null) {
            executorFuture.cancel(true);
            executorFuture = null;
        }
    }

    private void deleteLogsOlderThanDays(int daysToKeep) {
        // Pruning messages go through i/d/e, so they are also queued into the current log file.
        i(TAG, "Deleting log files older than " + daysToKeep + " days...");

        if (daysToKeep <= 0) {
            w(TAG, "Invalid number of days: " + daysToKeep + ". Cannot delete old log files.");
            return;
        }

        if (directory == null || directory.isBlank()) {
            w(TAG, "Log directory is not set. Cannot delete old log files.");
            return;
        }

        File logDirectory = new File(directory);
        File[] logFiles = logDirectory.listFiles();

        if (logFiles == null) {
            w(TAG, "Could not list files in log directory. Cannot delete old log files.");
            return;
        }

        String currentFileName;
        synchronized (fileNameLocker) {
            // The active file is never deleted; names are compared case-insensitively.
            currentFileName = new File(currentFilePath).getName();
        }

        // daysToKeep = 7 puts the cutoff 604_800_000 ms before now, which is compared with each
        // file's lastModified.
        long cutoffTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysToKeep);
        int deletedCount = 0;
        // Every entry in the directory is considered, not only names with the log prefix.
        for (File file : logFiles) {
            long lastModified = file.lastModified();
            if (!file.getName().equalsIgnoreCase(currentFileName) && lastModified < cutoffTime) {
                String lastModifiedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastModified), ZoneOffset.UTC).toString();
                if (file.delete()) {
                    deletedCount++;
                    d(TAG, "Old log file " + file.getName() + " deleted with date: " + lastModifiedDate);
                } else {
                    e(TAG, "Failed to delete old log file " + file.getName() + " with date: " + lastModifiedDate);
                }
            }
        }

        i(TAG, "Finished deleting old log files. Total deleted files: " + deletedCount);
    }

    private void deleteLogsTotalSizeExceedsMB(long maxSizeMB) {
        i(TAG, "Checking if total log size exceeds " + maxSizeMB + " MB...");

        if (maxSizeMB <= 0) {
            i(TAG, "Invalid max size in MB: " + maxSizeMB + ". Cannot check total log size.");
            return;
        }

        if (directory == null || directory.isBlank()) {
            w(TAG, "Log directory is not set. Cannot check total log size.");
            return;
        }

        File logDirectory = new File(directory);
        File[] logFiles = logDirectory.listFiles();

        if (logFiles == null) {
            w(TAG, "Could not list files in log directory. Cannot check total log size.");
            return;
        }

        String currentFileName;
        synchronized (fileNameLocker) {
            currentFileName = new File(currentFilePath).getName();
        }

        long totalSizeInBytes = 0;
        for (File file : logFiles) {
            // The total includes the active file, which is skipped below, so the total can stay
            // above the limit after pruning.
            totalSizeInBytes += file.length();
        }

        long maxSizeInBytes = maxSizeMB * BYTES_PER_MB;

        if (totalSizeInBytes > maxSizeInBytes) {
            i(TAG, "Total log size " + totalSizeInBytes + " bytes exceeds the limit of " + maxSizeInBytes + " bytes. Deleting older logs...");

            // Sorted oldest first, so the newest logs are the ones kept.
            Arrays.sort(logFiles, Comparator.comparingLong(File::lastModified));

            int deletedCount = 0;
            for (File file : logFiles) {
                if (totalSizeInBytes <= maxSizeInBytes) {
                    break;
                }

                if (file.getName().equalsIgnoreCase(currentFileName)) {
                    continue;
                }

                // The size is read again here. The running total drops by this value only when the
                // delete succeeds.
                long fileSize = file.length();

                if (file.delete()) {
                    deletedCount++;
                    totalSizeInBytes -= fileSize;
                    d(TAG, "Deleted log file " + file.getName() + " of " + fileSize + " bytes. New total size: " + totalSizeInBytes + " bytes");
                } else {
                    e(TAG, "Failed to delete log file " + file.getName() + " of " + fileSize + " bytes. Total size: " + totalSizeInBytes + " bytes");
                }
            }

            i(TAG, "Finished deleting log files. Total deleted files: " + deletedCount + ". Remaining total log size: " + totalSizeInBytes + " bytes");
        } else {
            d(TAG, "Total log size " + totalSizeInBytes + " bytes is under the limit of " + maxSizeInBytes + " bytes. No need to delete logs.");
        }
    }
}
