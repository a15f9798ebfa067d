// Stand-in for the SDK's CopilotApplication: creating it starts the engine, shutdown() stops it.
package com.elrorio.copilot;

import android.content.Context;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.elrorio.copilot.util.IUIMessageListener;
import com.elrorio.cpik.CopilotMgr;

public class CopilotApplication {

    private static Context sContext;
    private static CopilotApplication sSelf;

    WindowManager mWindowManager;

    public CopilotApplication(CopilotService.CopilotBinder binder) {
        sContext = binder.getContext();
        sSelf = this;
        mWindowManager = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
        CopilotMgr.startEngine();
    }

    public void shutdown() {
        CopilotMgr.stopEngine();
    }

    public static Context getContext() {
        return sContext;
    }

    public static CopilotApplication getSelf() {
        return sSelf;
    }

    Integer getViewPixelFormat() {
        return null;
    }

    int getCurrentInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    int getCurrentReturnKeyType() {
        return EditorInfo.IME_ACTION_DONE;
    }

    public INativeView getNativeView() {
        return null;
    }

    public static boolean useInternalStorage() {
        return false;
    }

    public static IUIMessageListener getUiMessageInterface() {
        return null;
    }
}
