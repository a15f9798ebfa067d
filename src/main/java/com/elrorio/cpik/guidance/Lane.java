package com.elrorio.cpik.guidance;

import com.google.gson.annotations.SerializedName;

/**
 * Information pertaining to a singular lane
 * Contains information about the turn direction, and also each lane is provided with a lane marker indicating if you should
 * switch lanes or not.
 * Finally, an IsValid boolean indicates whether or not you should take this lane.
 */
public class Lane {

	/** Turn code */
	public enum TurnCode {
		/** No turn code */
		NONE(-1),
		/** Straight turn code */
		STRAIGHT(0),
		/** Left turn code */
		LEFT(1),
		/** Right turn code */
		RIGHT(2),
		/** Bear left turn code */
		BEAR_LEFT(3),
		/** Bear right turn code */
		BEAR_RIGHT(4),
		/** Sharp left turn code */
		SHARP_LEFT(5),
		/** Sharp right turn code */
		SHARP_RIGHT(6),
		/** U-turn code */
		UTURN(7),
		/** Waypoint turn code */
		WAYPOINT(8),
		/** Start point turn code */
		START_POINT(9),
		/** End point code */
		END_POINT(10),
		/** UK roundabout straight turn code */
		UK_ROUNDABOUT_STRAIGHT(11),
		/** UK roundabout left turn code */
		UK_ROUNDABOUT_LEFT(12),
		/** UK roundabout right turn code */
		UK_ROUNDABOUT_RIGHT(13),
		/** UK roundabout bear left turn code */
		UK_ROUNDABOUT_BEAR_LEFT(14),
		/** UK roundabout bear right turn code */
		UK_ROUNDABOUT_BEAR_RIGHT(15),
		/** UK roundabout sharp left turn code */
		UK_ROUNDABOUT_SHARP_LEFT(16),
		/** UK roundabout sharp right turn code */
		UK_ROUNDABOUT_SHARP_RIGHT(17),
		/** UK roundabout U-turn code */
		UK_ROUNDABOUT_UTURN(18),
		/** Roundabout straight turn code */
		ROUNDABOUT_STRIGHT(19),
		/** Roundabout left turn code */
		ROUNDABOUT_LEFT(20),
		/** Roundabout right turn code */
		ROUNDABOUT_RIGHT(21),
		/** Roundabout bear left turn code */
		ROUNDABOUT_BEAR_LEFT(22),
		/** Roundabout bear right turn code */
		ROUNDABOUT_BEAR_RIGHT(23),
		/** Roundabout sharp left code */
		ROUNDABOUT_SHARP_LEFT(24),
		/** Roundabout sharp right code */
		ROUNDABOUT_SHARP_RIGHT(25),
		/** Roundabout U-turn code */
		ROUNDABOUT_UTURN(26),
		/** Right-side U-turn code */
		RIGHTSIDE_UTURN(27),
		/** European off ramp code */
		EU_OFFRAMP(28),
		/** Normal off ramp code */
		OFFRAMP(29),
		/** Intermediate stop turn code */
		INTERMEDIATE_STOP(33);

		/**
		 * Native turn code value. The values are not contiguous: 30 to 32 have no constant and
		 * INTERMEDIATE_STOP is 33, so lookups scan rather than index.
		 */
		private int m_TurnCode;

		private TurnCode (int turnCode) {
			m_TurnCode = turnCode;
		}
		/**
		 * Any native code without a constant, such as 30, is reported as NONE. NONE also matches a
		 * native -1 directly.
		 */
		private static TurnCode getTurnCode(int turnCode) {
			for (TurnCode tc : TurnCode.values()) {
				if (tc.m_TurnCode == turnCode) {
					return tc;					
				}
			}
			return NONE;
		}
	}

	/** Lane marker */
	public enum LaneMarker {
		/** Dashed */
		DASHED,
		/** Solid  */
		SOLID;
		
		/** Native value 0 is a dashed marker, anything else is solid */
		private static LaneMarker getLaneMarker(int laneMarker) {
			if (laneMarker == 0) {
				return DASHED;
			}
			else {
				return SOLID;
			}
		}
	}

	/** Lane turn code */
	@SerializedName("turnCode")
	private TurnCode	mTurnCode;

	/** The lane marker */
	@SerializedName("laneMarker")
	private LaneMarker	mLaneMarker;

	/** Whether or not this lane is a valid choice */
	@SerializedName("isValid")
	private boolean		mIsValid;

	/**
	 * Return the turn code for this lane
	 * @return {@link Lane.TurnCode}
	 */
	public TurnCode getTurnCode() {
		return mTurnCode;
	}

	/**
	 * Return the lane marker for this lane
	 * @return {@link Lane.LaneMarker}
	 */
	public LaneMarker getLaneMarker() {
		return mLaneMarker;
	}

	/**
	 * Return whether this lane should be used
	 * @return 'true' if this is a valid lane, 'false' if you should not use this lane
	 */
	public boolean isValid() {
		return mIsValid;
	}

	/**
	 * Creates a lane from the native lane information
	 */
	Lane (SwigLaneInfo lane)
	{
		// Only enums and a boolean are copied, and no reference to the native lane is kept. This
		// lets the caller delete the native object right after construction.
		mTurnCode = TurnCode.getTurnCode(lane.GetTurnCode().swigValue());
		mLaneMarker = LaneMarker.getLaneMarker(lane.GetLaneMarker().swigValue());
		mIsValid = lane.ShouldUseThisLane();
	}
	
	/**
	 * Print the lane information associated with this lane.
	 * 
	 * @return A text string with all the information on this lane.
	 */
	@Override
	public String toString() {
		// mTurnCode and mLaneMarker are never null after the native constructor, because both
		// lookups always return a constant.
		String strOut = new String();
		String sep = System.getProperty("line.separator");

		strOut = "LANE" + sep;
		strOut += "Turn Code: " + mTurnCode.toString() + sep;
		strOut += "Lane Marker: " + mLaneMarker.toString() + sep;
		strOut += "Is Valid: " + String.valueOf(mIsValid) + sep;

		return strOut;
	}

}
