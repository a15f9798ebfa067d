// Stand-in for the SDK's ALKResource: returns the key as text and no resource id.
package com.elrorio.copilot;

public class ALKResource {
    public static CharSequence getResourceText(String key) {
        return key;
    }

    public static int getResourceID(String name, String defType) {
        return 0;
    }
}
