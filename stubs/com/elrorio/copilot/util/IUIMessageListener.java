// Stand-in for the SDK's IUIMessageListener.
package com.elrorio.copilot.util;

public interface IUIMessageListener {
    void onAssetExtractionUpdate(String message);

    void onAssetExtractionStop();
}
