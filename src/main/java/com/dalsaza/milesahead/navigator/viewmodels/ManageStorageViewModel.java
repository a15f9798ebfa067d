/*
 * Collects log and configuration files from the app's external files directory and writes them
 * into one time-stamped zip under the document directory chosen through DocumentStorageAccess. An
 * export builds a list of paths relative to externalFilesDir, creates the output folders, and then
 * runs zip on a new thread. That thread posts progress, completion or an error to
 * exportStatusLiveData. The permission and intent methods only forward to DocumentStorageAccess.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalsaza.milesahead.navigator.data.DocumentStorageAccess;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.viewmodels.models.ExportStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

public class ManageStorageViewModel extends ViewModel {
    private final static String TAG = "Navigator::ManageStorageViewModel";

    /**
     * The names below are relative to externalFilesDir, and zip keeps these relative paths as
     * entry names.
     */
    private static final String DIR_SAVE = "save";
    private static final String DIR_LOG = "log";
    private static final String DIR_LOG_NAVIGATOR = "log_navigator";

    private static final String FILE_OMNITRACS_INI = "omnitracs.ini";
    private static final String FILE_LOCAL_INI = "local.ini";
    private static final String FILE_PRODUCT_CFG = "product.cfg";
    private static final String FILE_USER_CFG = "user.cfg";

    /**
     * These folders are nested in this order under the selected document directory to hold the
     * archive.
     */
    private static final String DOC_OUTPUT_OMNITRACS_DIR = "Omnitracs";
    private static final String DOC_OUTPUT_NAVIGATION_DIR = "Navigation 2.0";
    private static final String DOC_OUTPUT_LOGS_DIR = "Logs";

    private static final int PERCENTAGE_100 = 100;
    private static final int BUFFER_SIZE = 1024;
    /**
     * The timestamp from OUTPUT_FILE_NAME_PATTERN replaces %s, directly before "local" with no
     * separator.
     */
    private static final String OUTPUT_FILE_NAME_FORMAT = "navigation2.0-%slocal.zip";
    private static final String OUTPUT_FILE_NAME_PATTERN = "yyyyMMdd-HHmmss.SSS";

    private final MutableLiveData<ExportStatus> exportStatusLiveData;
    private final DocumentStorageAccess documentStorageAccess;
    /**
     * Root for every source path: addFile, addFilesInDir and zip all join names onto it.
     */
    private final File externalFilesDir;

    @Inject
    public ManageStorageViewModel(@ApplicationContext Context context) {
        this.externalFilesDir = context.getExternalFilesDir("");
        this.exportStatusLiveData = new MutableLiveData<>();
        // Created here rather than injected, so each view model has its own instance.
        this.documentStorageAccess = new DocumentStorageAccess();
    }

    public MutableLiveData<ExportStatus> getZipStatusUpdateLiveData() {
        return exportStatusLiveData;
    }

    public boolean isDocumentPermissionMissing(Context context) {
        return documentStorageAccess.isPermissionMissing(context);
    }

    public Intent buildStorageAccessIntent() {
        return documentStorageAccess.buildIntent();
    }

    public boolean saveSelectedUri(Context context, Uri data) {
        return documentStorageAccess.takePersistablePermission(context, data);
    }

    /**
     * The zip is written on a thread of its own, so the main thread can show the progress that
     * goes out through postValue.
     */
    public void exportBaseLogData() {
        exportLogData(getBaseLogFilesToExport());
    }

    public void exportFullLogData() {
        exportLogData(getFullLogFilesToExport());
    }

    /**
     * An empty list ends here with only a log line and no status posted, so zip's own empty branch
     * is not reached from this path.
     */
    private void exportLogData(List<String> logFilesToZip) {
        if(!logFilesToZip.isEmpty()) {
            // The name and folders are computed on the calling thread before the worker starts, so
            // the timestamp is the request time and the folders exist before the output stream
            // opens.
            final String documentOutputDirPath = getDocumentOutputDir();
            final String outputFilename = getOutputFilename();
            createOutputDir(documentOutputDirPath);
            new Thread(() -> zip(logFilesToZip, documentOutputDirPath, outputFilename)).start();
        } else {
            Logger.i(TAG, "Could not export data because list of files is empty.");
        }
    }

    private List<String> getBaseLogFilesToExport() {
        final List<String> logFilesToZip = new ArrayList<>();
        // The trailing separator makes addFilesInDir search for the folder segment rather than any
        // occurrence of the bare name.
        addFilesInDir(DIR_LOG_NAVIGATOR + File.separator, logFilesToZip);
        addFile(FILE_OMNITRACS_INI, logFilesToZip);
        addFile(FILE_LOCAL_INI, logFilesToZip);
        addFile(FILE_PRODUCT_CFG, logFilesToZip);
        addFile(FILE_USER_CFG, logFilesToZip);
        return logFilesToZip;
    }

    /**
     * Same as the base set, plus the log and save folders.
     */
    private List<String> getFullLogFilesToExport() {
        final List<String> logFilesToZip = new ArrayList<>();
        addFilesInDir(DIR_LOG_NAVIGATOR + File.separator, logFilesToZip);
        addFilesInDir(DIR_LOG + File.separator, logFilesToZip);
        addFilesInDir(DIR_SAVE + File.separator, logFilesToZip);
        addFile(FILE_OMNITRACS_INI, logFilesToZip);
        addFile(FILE_LOCAL_INI, logFilesToZip);
        addFile(FILE_PRODUCT_CFG, logFilesToZip);
        addFile(FILE_USER_CFG, logFilesToZip);
        return logFilesToZip;
    }

    private void createOutputDir(String documentOutputDirPath) {
        if(documentOutputDirPath != null) {
            final File documentOutputDir = new File(documentOutputDirPath);
            if(!documentOutputDir.exists()) {
                documentOutputDir.mkdirs();
            }
        }
    }

    /**
     * Adds the bare name only when the file exists; missing files are logged and left out, which
     * is how the list can end up empty.
     */
    private void addFile(String fileName, List<String> logFilesToZip) {
        final String filePath = externalFilesDir + File.separator + fileName;
        final File file = new File(filePath);
        if(file.exists()) {
            logFilesToZip.add(fileName);
        } else {
            Logger.w(TAG, "Could not add " + fileName + " file to export list because it was not found.");
        }
    }

    /**
     * Lists one level deep: each entry of the folder is added as a path starting at logDirectory,
     * so <root>/log/a.txt with "log/" gives "log/a.txt". A missing or unreadable folder adds
     * nothing.
     */
    private void addFilesInDir(String logDirectory, List<String> logFilesToZip) {
        final String dirPath = externalFilesDir + File.separator + logDirectory;
        final File directory = new File(dirPath);
        if(directory.exists()) {
            final File[] files = directory.listFiles();
            if(files != null) {
                for(File file : files) {
                    final String absolutePath = file.getAbsolutePath();
                    final String filePath = absolutePath.substring(absolutePath.indexOf(logDirectory));
                    logFilesToZip.add(filePath);
                }
            }
        } else {
            Logger.w(TAG, "Could not add " + logDirectory + " directory to export list because it was not found.");
        }
    }

    /**
     * Ends with a separator so zip can append the filename directly.
     */
    private String getDocumentOutputDir() {
        return documentStorageAccess.getSelectedDir() +
                File.separator + DOC_OUTPUT_OMNITRACS_DIR +
                File.separator + DOC_OUTPUT_NAVIGATION_DIR +
                File.separator + DOC_OUTPUT_LOGS_DIR + File.separator;
    }

    /**
     * Uses local time down to milliseconds, so two exports within the same second still get
     * different names.
     */
    private String getOutputFilename() {
        final DateTimeFormatter formatterDateTime = DateTimeFormatter.ofPattern(OUTPUT_FILE_NAME_PATTERN);
        final String localDateTime = LocalDateTime.now().format(formatterDateTime);
        return String.format(OUTPUT_FILE_NAME_FORMAT, localDateTime);
    }

    /**
     * Runs on the worker thread. Progress is posted before each file using integer division, so 4
     * files post 0, 25, 50 and 75, then the completed status; 100 is never posted as progress.
     */
    private void zip(List<String> _files, String outputDirPath, String outputFilename) {
        if(!_files.isEmpty()) {
            final String outputFullFilePath = outputDirPath + outputFilename;
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outputFullFilePath))) {
                // One buffer is reused for every file.
                byte[] data = new byte[BUFFER_SIZE];

                for (int i = 0; i < _files.size(); i++) {
                    exportStatusLiveData.postValue(ExportStatus.buildProgressUpdateStatus(i * PERCENTAGE_100 / _files.size()));
                    final String fileName = _files.get(i);
                    final String filePath = externalFilesDir + File.separator + fileName;
                    // A file that fails is logged and skipped; the rest of the archive is still written.
                    try (FileInputStream fis = new FileInputStream(filePath)) {
                        // The entry name is the relative path, so the archive mirrors the source
                        // layout.
                        out.putNextEntry(new ZipEntry(fileName));

                        int count;

                        // read returns -1 at end of file; only count bytes are written, because
                        // the last read can fill the buffer partly.
                        while ((count = fis.read(data, 0, BUFFER_SIZE)) != -1) {
                            out.write(data, 0, count);
                        }
                        out.closeEntry();
                    } catch (Exception e) {
                        Log.e(TAG, "Caught an exception when trying to generate zip " + outputFilename + " with file " + filePath + ": " + e.getMessage());
                    }
                }
                // Closed before completion is posted, so the archive is whole when it is shared and a
                // failure to finish it posts only the error. Closing again at the end does nothing.
                out.close();
                exportStatusLiveData.postValue(ExportStatus.buildCompletedStatus(outputFullFilePath));
            } catch (Exception e) {
                // Reached when the output file cannot be created or the archive cannot be
                // finished; no completed status is posted then.
                exportStatusLiveData.postValue(ExportStatus.buildErrorStatus("Caught an exception when trying to generate zip " + outputFilename + ": " + e.getMessage()));
            }
        } else {
            exportStatusLiveData.postValue(ExportStatus.buildErrorStatus("Could not export zip file because we could not find any files to zip."));
        }
    }
}
