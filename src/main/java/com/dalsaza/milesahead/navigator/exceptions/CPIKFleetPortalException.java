/*
 * Groups two checked exceptions that carry only a message, for fleet portal setup: an unactivated
 * device, and an invalid account.
 */
package com.dalsaza.milesahead.navigator.exceptions;

public class CPIKFleetPortalException {
    public static final class DeviceNotActivated extends Exception {
        public DeviceNotActivated(String message) {
            super(message);
        }
    }

    public static final class InvalidAccountException extends Exception {
        public InvalidAccountException(String message) {
            super(message);
        }
    }
}
