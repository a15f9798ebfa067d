/*
 * Lists the export modes: none, a full export, or a base export.
 */
package com.dalsaza.milesahead.navigator.viewmodels.models;

public enum ExportType {
    NONE,
    FULL,
    BASE
}
