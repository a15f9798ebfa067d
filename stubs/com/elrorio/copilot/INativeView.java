// Stand-in for the SDK's INativeView.
package com.elrorio.copilot;

import android.graphics.Bitmap;
import android.view.View;

public interface INativeView {
    void resizeBitmap(int width, int height);

    Bitmap acquireBitmap();

    void releaseBitmapAndFlip();

    int getVisibleLeft();

    int getVisibleRight();

    int getVisibleTop();

    int getVisibleBottom();

    int getVisibleWidth();

    int getVisibleHeight();

    boolean isReadyToRender();

    void updateScreen();

    void signalWork();

    View getAsView();
}
