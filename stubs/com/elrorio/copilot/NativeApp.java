// Stand-in for the SDK's NativeApp: there is no native app, so getNativeApp() returns null.
package com.elrorio.copilot;

class NativeApp {
    static NativeApp getNativeApp() {
        return null;
    }

    void sizeChanged(int width, int height, int screenWidth, int screenHeight, int rotation) {
    }

    void activateScreen() {
    }

    void deactivateScreen() {
    }

    void setOnCall(boolean onCall) {
    }
}
