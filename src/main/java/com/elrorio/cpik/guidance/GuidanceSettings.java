package com.elrorio.cpik.guidance;

import com.elrorio.cpik.CopilotMgr;

/**
 * Guidance settings
 * 
 */
public class GuidanceSettings {

	/**
	 * MapMode
	 */
	public enum MapMode {
		/** Day mode */
		DAY,
		/** Night mode */
		NIGHT,
		/** Auto mode */
		AUTO;

		/**
		 * Get the value of the mapmode
		 * 
		 * @return The value for this map mode, or null if Copilot is not active.
		 */
		SwigMapMode getValue() {

			// Returns null while Copilot is inactive, so getMapMode only finds a match when called
			// while active. Every public caller checks isActive first.
			if (!CopilotMgr.isActive())
				return null;

			switch (this) {
			case DAY:
				return SwigMapMode.DAY;
			case NIGHT:
				return SwigMapMode.NIGHT;
			case AUTO:
			// AUTO shares the default branch, so any constant missing from this switch maps to
			// native AUTO.
			default:
				return SwigMapMode.AUTO;
			}
		}

		/**
		 * Get the mapmode from the native value.
		 * 
		 * @param iMode
		 *            the map mode from which to get the {@link GuidanceSettings.MapMode}
		 * @return The {@link GuidanceSettings.MapMode} that matches the value
		 */
		static MapMode getMapMode(SwigMapMode iMode) {

			// The native value is compared by reference against each constant's mapping, and the
			// first match in declaration order wins.
			for (MapMode mode : MapMode.values()) {
				if (mode.getValue() == iMode) {
					return mode;
				}
			}

			// Any native mode with no matching constant is reported as AUTO.
			return AUTO;
		}

	}

	/**
	 * {@link GuidanceSettings#getSafetyCameraAlertRange()}
	 */
	public enum SafetyCameraAlertRange {
		/** Short range alert */
		SHORT,
		/** Medium range alert */
		MEDIUM,
		/** Long range alert */
		LONG;

		/** Get the value of the alert range. */

		SwigAlertRange getValue() {

			if (!CopilotMgr.isActive())
				return null;

			switch (this) {
			case SHORT:
				return SwigAlertRange.SHORT_RANGE;
			case MEDIUM:
				return SwigAlertRange.MEDIUM_RANGE;
			case LONG:
				return SwigAlertRange.LONG_RANGE;
			// Only reachable if a constant is added without a case here. It then maps to
			// LONG_RANGE.
			default:
				return SwigAlertRange.LONG_RANGE;
			}

		}

		/** Get the range for this alert */
		static SafetyCameraAlertRange getAlertRange(SwigAlertRange AlertRange) {
			for (SafetyCameraAlertRange range : SafetyCameraAlertRange.values()) {
				if (range.getValue() == AlertRange) {
					return range;
				}
			}
			// An unmatched native range falls back to SHORT, although the forward mapping defaults
			// to LONG_RANGE.
			return SHORT;
		}

	}

	/**
	 * {@link GuidanceSettings#getSpeedLimitThreshold()}
	 */
	public enum SpeedThreshold {
		/** Level 0, mapped to the native T5 threshold */
		LEVEL_0,
		/** Level 1, mapped to the native T10 threshold */
		LEVEL_1,
		/** Level 2, mapped to the native T15 threshold */
		LEVEL_2,
		/** Level 3, mapped to the native T20 threshold */
		LEVEL_3,
		/** Level 4, mapped to the native T25 threshold */
		LEVEL_4,
		/** Level 5, mapped to the native T30 threshold */
		LEVEL_5;

		/**
		 * Returns an integer corresponding to this {@link SpeedThreshold}
		 * 
		 * @return an integer corresponding to the speed threshold, or -1 if Copilot is not active
		 */
		int getValue() {

			// -1 is a sentinel for an inactive Copilot, not a threshold. getThreshold never sees
			// it because callers check isActive first.
			if (!CopilotMgr.isActive())
				return -1;

			// LEVEL_n maps to native T(5*(n+1)). For example, LEVEL_2 maps to T15 and LEVEL_5 to
			// T30.
			switch (this) {
			case LEVEL_0:
				return SwigSpeedThreshold.T5.swigValue();
			case LEVEL_1:
				return SwigSpeedThreshold.T10.swigValue();
			case LEVEL_2:
				return SwigSpeedThreshold.T15.swigValue();
			case LEVEL_3:
				return SwigSpeedThreshold.T20.swigValue();
			case LEVEL_4:
				return SwigSpeedThreshold.T25.swigValue();
			case LEVEL_5:
			default:
				return SwigSpeedThreshold.T30.swigValue();
			}

		}

		/**
		 * Returns an enumerated speed threshold corresponding to the entered value
		 * 
		 * @param iSpeedThreshold
		 *            the value for which to get a {@link SpeedThreshold}
		 * @return the enumerated {@link SpeedThreshold} corresponding to the value
		 */
		static SpeedThreshold getThreshold(int iSpeedThreshold) {
			// Matches on the native integer value. An unknown value falls back to LEVEL_0.
			for (SpeedThreshold threshold : SpeedThreshold.values()) {
				if (threshold.getValue() == iSpeedThreshold) {
					return threshold;
				}
			}
			return LEVEL_0;
		}
	}

	/**
	 * Checks to see if visual speed alerting is enabled
	 * 
	 * @return boolean indicating if speed limit alerts are active.
	 */
	public static boolean isSpeedAlertEnabled() {
		// Every accessor in this class follows the same rule while Copilot is inactive. Getters
		// return a fixed default and setters return silently without touching native state.
		if (!CopilotMgr.isActive()) return false;
		return GuidanceMgr.getNativeGuidanceMgr().GetSpeedLimitWarningEnabled();
	}

	/**
	 * Toggle visual speed limit warnings.
	 * 
	 * @param bEnable
	 *            boolean indicating whether or not to display visual speed limit warnings
	 */
	public static void setSpeedAlert(boolean bEnable) {
		if (!CopilotMgr.isActive()) return;
		GuidanceMgr.getNativeGuidanceMgr().SetSpeedLimitWarningEnabled(bEnable);
	}

	/**
	 * Checks to see if audio speed alerts are enabled.
	 * 
	 * @return boolean true if audio speed alerts are enabled
	 */
	public static boolean isSpeedAlertAudioEnabled() {
		if (!CopilotMgr.isActive()) return false;
		return GuidanceMgr.getNativeGuidanceMgr().GetSpeedLimitAudioWarning();
	}

	/**
	 * Toggle audio speed alerts.
	 * 
	 * @param bToggle
	 *            boolean indicating if audio speed alerts are given.
	 */
	public static void setSpeedAlertAudio(boolean bToggle) {
		if (!CopilotMgr.isActive()) return;
		GuidanceMgr.getNativeGuidanceMgr().SetSpeedLimitAudioWarning(bToggle);
	}

	/**
	 * Checks to see if visual speed alerts are displayed on the map.
	 * 
	 * @return boolean true if speed limits will display on-map.
	 */
	public static boolean isSpeedLimitOnMap() {
		if (!CopilotMgr.isActive()) return false;
		return GuidanceMgr.getNativeGuidanceMgr().GetSpeedLimitDisplayWarning();
	}

	/**
	 * Toggle enabling the display of speed limit icons during turn-by-turn guidance.
	 * 
	 * @param bEnabled
	 *            boolean indicating whether the speed limit icons will be displayed on the map.
	 */
	public static void setSpeedLimitOnMap(boolean bEnabled) {
		if (!CopilotMgr.isActive()) return;
		GuidanceMgr.getNativeGuidanceMgr().SetSpeedLimitDisplayWarning(bEnabled);
	}

	/**
	 * Get the current speed limit threshold for speed limit warnings.
	 * 
	 * @return the current {@link SpeedThreshold}
	 */
	public static SpeedThreshold getSpeedLimitThreshold() {
		// The inactive default is the same as the fallback for an unknown native value, so a
		// caller cannot tell the two cases apart.
		if (!CopilotMgr.isActive()) return SpeedThreshold.LEVEL_0;
		return SpeedThreshold.getThreshold(GuidanceMgr.getNativeGuidanceMgr().GetSpeedLimitThreshold());
	}

	/**
	 * Sets the speed alert threshold
	 * 
	 * @see #getSpeedLimitThreshold()
	 * @param threshold
	 *            The {@link SpeedThreshold} to set
	 */
	public static void setThreshold(SpeedThreshold threshold) {
		if (!CopilotMgr.isActive()) return;
		// threshold must be non-null, or getValue throws NullPointerException.
		GuidanceMgr.getNativeGuidanceMgr().SetSpeedLimitThreshold(threshold.getValue());
	}


	/**
	 * Get the current state of safety camera alerts
	 * 
	 * @return boolean true if safety camera alerts are currently enabled
	 */
	public static boolean isSafetyCameraAlertEnabled() {
		if (!CopilotMgr.isActive()) return false;
		return GuidanceMgr.getNativeGuidanceMgr().AreSafetyCamAlertsEnabled();
	}

	/**
	 * Enable or disable safety camera alerts
	 * 
	 * @param bEnabled
	 *            {@link Boolean} value indicating whether or not safety camera alerts should be made
	 */
	public static void setSafetyCameraAlert(boolean bEnabled) {
		if (!CopilotMgr.isActive()) return;
		GuidanceMgr.getNativeGuidanceMgr().EnableSafetyCamAlerts(bEnabled);
	}

	/**
	* Retrieve the {@link SafetyCameraAlertRange} being used for safety camera alerts
	* @return {@link SafetyCameraAlertRange} in use
	*/
	public static SafetyCameraAlertRange getSafetyCameraAlertRange() {
		// SHORT while inactive, which is also the fallback for an unrecognised native range.
		if (!CopilotMgr.isActive()) return SafetyCameraAlertRange.SHORT;
		return SafetyCameraAlertRange.getAlertRange(GuidanceMgr.getNativeGuidanceMgr().GetSafetyCamLookaheadLevel());
	}

	/**
	* Sets the {@link SafetyCameraAlertRange} being used for safety camera alerts
	* @param eRange
	*            the {@link SafetyCameraAlertRange} to use
	*/
	public static void setSafetyCameraAlertRange(SafetyCameraAlertRange eRange) {
		if (!CopilotMgr.isActive()) return;
		// eRange must be non-null. getValue cannot return null here because the active check has
		// already passed.
		GuidanceMgr.getNativeGuidanceMgr().SetSafetyCamLookaheadLevel(eRange.getValue());
	}

	/**
	 * Checks which map mode is currently in effect.
	 * 
	 * @return The current map mode,
	 */
	public static MapMode getMapMode() {
		// AUTO while inactive, which is also the fallback for an unrecognised native mode.
		if (!CopilotMgr.isActive()) return MapMode.AUTO;
		return MapMode.getMapMode(GuidanceMgr.getNativeGuidanceMgr().GetMapMode());
	}

	/**
	 * Explicitly sets the map mode.
	 * 
	 * @param eMapMode
	 *            {@link GuidanceSettings.MapMode} that is to be used for guidance.
	 */
	public static void setMapMode(MapMode eMapMode) {
		if (!CopilotMgr.isActive()) return;
		// eMapMode must be non-null, or this throws NullPointerException.
		GuidanceMgr.getNativeGuidanceMgr().SetMapMode(eMapMode.getValue());
	}

	/**
	 * Use this to tell the audio guidance when a turn warning should be given.
	 * 
	 * @param meters
	 *            The distance in meters at which you want the turn warning to be said.
	 * 
	 */
	public static void setDistanceToSayTurnNow(int meters) {
		// meters is passed to native code unchecked. Negative or zero values are not rejected
		// here.
		if (!CopilotMgr.isActive()) return;
		GuidanceMgr.getNativeGuidanceMgr().SetDistanceToSayTurnNow(meters);
	}

	/**
	 * Use this to return the distance at which the audio guidance will warn you.
	 * 
	 * @return Distance to warn you in meters or -1 if Copilot is not active.
	 * 
	 */
	public static int getDistanceToSayTurnNow() {
		// -1 means Copilot is inactive and must not be treated as a distance.
		if (!CopilotMgr.isActive()) return -1;
		return GuidanceMgr.getNativeGuidanceMgr().GetDistanceToSayTurnNow();
	}
}
