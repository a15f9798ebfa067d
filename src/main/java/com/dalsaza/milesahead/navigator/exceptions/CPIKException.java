/*
 * Groups two checked exceptions that carry only a message, one for an inactive CopilotMgr and one
 * for inactive-or-not-ready cases.
 */
package com.dalsaza.milesahead.navigator.exceptions;

public class CPIKException {
    public static final class CopilotIsNotActiveAndNotReadyException extends Exception {
        public CopilotIsNotActiveAndNotReadyException(String message) {
            super(message);
        }
    }

    public static final class CopilotIsNotActiveException extends Exception {
        public CopilotIsNotActiveException(String message) {
            super(message);
        }
    }
}
