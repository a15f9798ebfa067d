/*
 * Holds one snapshot of turn-by-turn guidance: instruction text, street name, distances to the
 * next two turns, exit details, arrow icons for the next two turns, and roundabout flags. An
 * instance is built either empty or by copying every value out of a SwigTurnInfo. During that
 * copy, native turn-image codes become TurnArrowImage values through
 * TurnArrowImage.fromSwigTurnCode. The fields carry Gson @SerializedName keys so the JSON form
 * uses names without the m_ prefix. toString prints one labelled, tab-separated line per property.
 */
package com.elrorio.cpik.guidance;

import com.google.gson.annotations.SerializedName;

public class TurnInstruction
{
	/**
	 * Resets every field to the same defaults as the field initializers: empty strings, NONE
	 * icons, false flags and exit number 0.
	 */
	TurnInstruction()
	{
		m_guidanceInstruction = "";
		m_streetNameForNextTurn = "";
		m_distanceToNextTurn = "";
		m_distanceToTurnAfterNext = "";
		m_exitNumber = "";
		m_exitRoadName = "";
		m_turnIconForNextTurn = TurnArrowImage.NONE;
		m_turnIconForTurnAfterNext = TurnArrowImage.NONE;
		m_bUnnamedRoad = false;
		m_bRoundAbout = false;
		m_iRoundAboutExitNumber = 0;
	}

	/**
	 * Copies every property from the native turn info in one pass. Distances are kept as the
	 * strings the native side supplies, not as numbers.
	 */
	TurnInstruction( SwigTurnInfo oSwigTurnInfo )
	{
		m_guidanceInstruction = oSwigTurnInfo.GetGuidanceInstruction();
		m_streetNameForNextTurn = oSwigTurnInfo.GetStreetName();
		m_distanceToNextTurn = oSwigTurnInfo.GetDistanceToNextTurn();
		m_distanceToTurnAfterNext = oSwigTurnInfo.GetDistanceToTurnAfterNext();
		m_exitNumber = oSwigTurnInfo.GetExitNumber();
		m_exitRoadName = oSwigTurnInfo.GetExitRoadName();
		// Both icons go through the same code-to-enum conversion, so a change to TurnArrowImage's
		// mapping affects the next-turn and turn-after-next icons alike.
		m_turnIconForNextTurn = TurnArrowImage.fromSwigTurnCode( oSwigTurnInfo.GetTurnImage() );
		m_turnIconForTurnAfterNext = TurnArrowImage.fromSwigTurnCode( oSwigTurnInfo.GetTurnAfterNextImage() );
		m_bUnnamedRoad = oSwigTurnInfo.IsUnnamedRoad();
		m_bRoundAbout = oSwigTurnInfo.IsRoundabout();
		m_iRoundAboutExitNumber = oSwigTurnInfo.GetRoundAboutExitNumber();
	}
	
	public String getGuidanceInstruction()
	{
		return m_guidanceInstruction;
	}
	
	public String getExitNumber()
	{
		return m_exitNumber;
	}
	
	public String getExitRoadName()
	{
		return m_exitRoadName;
	}
	
	public String getStreetNameForNextTurn()
	{
		return m_streetNameForNextTurn;
	}
	
	public String getDistanceToNextTurn()
	{
		return m_distanceToNextTurn;
	}
	
	public String getDistanceToTurnAfterNext()
	{
		return m_distanceToTurnAfterNext;
	}
	
	public TurnArrowImage getTurnIconForNextTurn()
	{
		return m_turnIconForNextTurn;
	}
	
	public TurnArrowImage getTurnIconForTurnAfterNext()
	{
		return m_turnIconForTurnAfterNext;
	}
	
	public boolean isUnnamedRoad()
	{
		return m_bUnnamedRoad;
	}
	
	public boolean isRoundAbout()
	{
		return m_bRoundAbout;
	}
	
	public int getRoundAboutExitNumber()
	{
		return m_iRoundAboutExitNumber;
	}

	/**
	 * Builds a fixed-order report. Each block appends its label, a tab and the value, then a
	 * newline. An empty string field still prints its label, with nothing after the tab.
	 */
	@Override
	public String toString()
	{
		String stOutput;

		stOutput = "--------- T U R N   I N S T R U C T I O N ---------\n";

		{
			String stHeading = "Guidance Instruction:\t";

			stOutput += stHeading + getGuidanceInstruction() + "\n";
		}
		{
			String stHeading = "Street name for next turn:\t";

			stOutput += stHeading + getStreetNameForNextTurn() + "\n";
		}
		{
			String stHeading = "Distance to next turn:\t";

			stOutput += stHeading + getDistanceToNextTurn() + "\n";
		}
		{
			String stHeading = "Distance to turn after next:\t";

			stOutput += stHeading + getDistanceToTurnAfterNext() + "\n";
		}
		{
			String stHeading = "Exit number:\t";

			stOutput += stHeading + getExitNumber() + "\n";
		}
		{
			String stHeading = "Exit road name:\t";

			stOutput += stHeading + getExitRoadName() + "\n";
		}
		{
			String stHeading = "Turn icon for next turn:\t";

			// toString() is called on the icon directly, so a null icon would throw
			// NullPointerException here.
			stOutput += stHeading + getTurnIconForNextTurn().toString() + "\n";
		}
		{
			String stHeading = "Turn icon for turn after next:\t";

			stOutput += stHeading + getTurnIconForTurnAfterNext().toString() + "\n";
		}
		{
			String stHeading = "Unnamed road:\t";

			// Booleans print as "true" or "false" via String.valueOf.
			stOutput += stHeading + String.valueOf( isUnnamedRoad() ) + "\n";
		}
		{
			String stHeading = "Roundabout:\t";

			stOutput += stHeading + String.valueOf( isRoundAbout() ) + "\n";
		}
		{
			String stHeading = "Roundabout exit number:\t";

			stOutput += stHeading + String.valueOf( getRoundAboutExitNumber() ) + "\n";
		}

		return stOutput;
	}

	/**
	 * Gson writes and reads this field under the key "guidanceInstruction" rather than its Java
	 * name; renaming the Java field keeps the JSON key unchanged.
	 */
	private @SerializedName("guidanceInstruction") String m_guidanceInstruction = "";
	private @SerializedName("streetNameForNextTurn") String m_streetNameForNextTurn = "";
	private @SerializedName("distanceToNextTurn") String m_distanceToNextTurn = "";
	private @SerializedName("distanceToTurnAfterNext") String m_distanceToTurnAfterNext = "";
	private @SerializedName("exitNumber") String m_exitNumber = "";
	private @SerializedName("exitRoadName") String m_exitRoadName = "";
	private @SerializedName("turnIconForNextTurn") TurnArrowImage m_turnIconForNextTurn = TurnArrowImage.NONE;
	private @SerializedName("turnIconForTurnAfterNext") TurnArrowImage m_turnIconForTurnAfterNext = TurnArrowImage.NONE;
	/**
	 * The JSON keys for the two flags are "isUnnamedRoad" and "isRoundAbout", not the m_b field
	 * names.
	 */
	private @SerializedName("isUnnamedRoad") boolean m_bUnnamedRoad = false;
	private @SerializedName("isRoundAbout") boolean m_bRoundAbout = false;
	/**
	 * An exit number of 0 is the default when no roundabout data has been set.
	 */
	private @SerializedName("roundAboutExitNumber") int m_iRoundAboutExitNumber = 0;
}
