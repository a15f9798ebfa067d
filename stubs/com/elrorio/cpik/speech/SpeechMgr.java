// Stand-in for the SDK's SpeechMgr: keeps the mute state (the stand-in engine never speaks).
package com.elrorio.cpik.speech;

public class SpeechMgr {
    private static volatile boolean sMuted;

    public static void setMuteState(boolean muted) {
        sMuted = muted;
    }
}
