// Stand-in for the SDK's CopilotException.
package com.elrorio.cpik;

public class CopilotException extends Exception {
    public CopilotException(String message) {
        super(message);
    }
}
