// Stand-in for the SDK's NativeCrashReporting: no native crash dumps exist, so nothing to do.
package com.elrorio.copilot;

import android.content.Context;

class NativeCrashReporting {
    static void handleDumpFiles(Context context) {
    }
}
