/*
 * Describes one step of an export's progress as a type tag plus the one field that type uses. Each
 * static builder starts from a NONE status with zero progress and empty strings, then sets only
 * the type and its matching field. As a result, a FAILED status keeps an empty exported path and a
 * COMPLETED status keeps zero progress.
 */
package com.dalsaza.milesahead.navigator.viewmodels.models;

public class ExportStatus {

    public enum Type {
        NONE,
        PROGRESS_UPDATE,
        COMPLETED,
        FAILED
    }

    private Type type;
    /**
     * Only meaningful for PROGRESS_UPDATE. buildProgressUpdateStatus stores the value as given,
     * with no clamping to 0..100.
     */
    private int percentageProgressUpdate;
    private String errorMessage;
    private String exportedPath;

    /**
     * With these defaults, readers get "" rather than null for errorMessage and exportedPath,
     * unless a setter stores null.
     */
    public ExportStatus() {
        this.type = Type.NONE;
        this.percentageProgressUpdate = 0;
        this.errorMessage = "";
        this.exportedPath = "";
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getPercentageProgressUpdate() {
        return percentageProgressUpdate;
    }

    public void setPercentageProgressUpdate(int percentageProgressUpdate) {
        this.percentageProgressUpdate = percentageProgressUpdate;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getExportedPath() {
        return exportedPath;
    }

    public void setExportedPath(String exportedPath) {
        this.exportedPath = exportedPath;
    }

    public static ExportStatus buildErrorStatus(final String errorMessage) {
        ExportStatus status = new ExportStatus();
        status.setType(Type.FAILED);
        status.setErrorMessage(errorMessage);

        return status;
    }

    public static ExportStatus buildProgressUpdateStatus(final int percentageProgressUpdate) {
        ExportStatus status = new ExportStatus();
        status.setType(Type.PROGRESS_UPDATE);
        status.setPercentageProgressUpdate(percentageProgressUpdate);

        return status;
    }

    public static ExportStatus buildCompletedStatus(final String exportedPath) {
        ExportStatus status = new ExportStatus();
        status.setType(Type.COMPLETED);
        status.setExportedPath(exportedPath);

        return status;
    }
}
