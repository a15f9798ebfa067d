// Stand-in for the SDK's MapDrawer.
package com.elrorio.cpik.ui;

public class MapDrawer {
    public enum MapViewType {
        NAVIGATION
    }
}
