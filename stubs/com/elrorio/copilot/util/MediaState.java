// Stand-in for the SDK's MediaState: reports no storage problem (null).
package com.elrorio.copilot.util;

import android.content.Context;

class MediaState {
    static CharSequence[] getExternalStorageState(Context context) {
        return null;
    }
}
