// Stand-in for the SDK's ALKInputConnection.
package com.elrorio.copilot.util;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.elrorio.copilot.CopilotApplication;

public class ALKInputConnection extends BaseInputConnection {
    public ALKInputConnection(View view, boolean fullEditor, CopilotApplication copilot) {
        super(view, fullEditor);
    }
}
