// Stand-in for the SDK's AssetSearchDirectory.
package com.elrorio.copilot.util;

class AssetSearchDirectory {
    private final String mPath;
    private final boolean mRecurse;

    AssetSearchDirectory(String path, boolean recurse) {
        mPath = path;
        mRecurse = recurse;
    }

    String getDirectoryPath() {
        return mPath;
    }

    boolean recurseIntoSubDirs() {
        return mRecurse;
    }
}
