// Stand-in for the SDK's AlkNativeFragment: the SDK runs as a service, not a custom fragment.
package com.elrorio.startup;

public class AlkNativeFragment {
    public static boolean isCustomFragment() {
        return false;
    }
}
