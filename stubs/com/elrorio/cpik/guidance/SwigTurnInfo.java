// Stand-in for the SDK's SwigTurnInfo (SWIG proxy): values are defaults.
package com.elrorio.cpik.guidance;

class SwigTurnInfo {
    String GetGuidanceInstruction() { return ""; }
    String GetStreetName() { return ""; }
    String GetDistanceToNextTurn() { return ""; }
    String GetDistanceToTurnAfterNext() { return ""; }
    String GetExitNumber() { return ""; }
    String GetExitRoadName() { return ""; }
    SwigTurnCode GetTurnImage() { return SwigTurnCode.NONE; }
    SwigTurnCode GetTurnAfterNextImage() { return SwigTurnCode.NONE; }
    boolean IsUnnamedRoad() { return false; }
    boolean IsRoundabout() { return false; }
    int GetRoundAboutExitNumber() { return 0; }
}
