/*
 * Checked exception that carries only a message, for map region failures.
 */
package com.dalsaza.milesahead.navigator.exceptions;

public class CPIKMapRegionException extends Exception {
    public CPIKMapRegionException(String message) {
        super(message);
    }
}
