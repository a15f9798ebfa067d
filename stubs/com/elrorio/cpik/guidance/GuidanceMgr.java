// Stand-in for the SDK's GuidanceMgr: the native guidance manager gives defaults and keeps nothing.
package com.elrorio.cpik.guidance;

class GuidanceMgr {
    static NativeGuidanceMgr getNativeGuidanceMgr() {
        return new NativeGuidanceMgr();
    }

    static class NativeGuidanceMgr {
        boolean GetSpeedLimitWarningEnabled() { return false; }
        void SetSpeedLimitWarningEnabled(boolean value) { }
        boolean GetSpeedLimitAudioWarning() { return false; }
        void SetSpeedLimitAudioWarning(boolean value) { }
        boolean GetSpeedLimitDisplayWarning() { return false; }
        void SetSpeedLimitDisplayWarning(boolean value) { }
        int GetSpeedLimitThreshold() { return 0; }
        void SetSpeedLimitThreshold(int value) { }
        boolean AreSafetyCamAlertsEnabled() { return false; }
        void EnableSafetyCamAlerts(boolean value) { }
        SwigAlertRange GetSafetyCamLookaheadLevel() { return null; }
        void SetSafetyCamLookaheadLevel(SwigAlertRange value) { }
        SwigMapMode GetMapMode() { return null; }
        void SetMapMode(SwigMapMode value) { }
        int GetDistanceToSayTurnNow() { return 0; }
        void SetDistanceToSayTurnNow(int meters) { }
    }
}
