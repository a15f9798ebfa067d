// Stand-in for the SDK's CopilotListener: no-op callbacks and a registry.
package com.elrorio.cpik;

import java.util.concurrent.CopyOnWriteArrayList;

public class CopilotListener {

    static final CopyOnWriteArrayList<CopilotListener> sListeners = new CopyOnWriteArrayList<>();

    public static void registerListener(CopilotListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void unregisterListener(CopilotListener listener) {
        sListeners.remove(listener);
    }

    public void onCPStartup() {
    }

    public void onCPShutdown() {
    }

    public void onMinimize() {
    }
}
