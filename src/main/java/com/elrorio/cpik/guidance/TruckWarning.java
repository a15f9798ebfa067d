/*
 * Represents one truck warning as an alert that carries a distance from the current position, a
 * longitude, a latitude, a heading and a raw integer warning code. The values come either from
 * explicit arguments or from a SwigTruckWarning object. The code is stored unconverted.
 * getWarningType turns it into a TruckWarningType by matching it against each constant's native
 * value. That value comes from eTruckWarning, but only while CopilotMgr reports itself active.
 */
package com.elrorio.cpik.guidance;

import com.elrorio.cpik.Alert;
import com.elrorio.cpik.CopilotMgr;

public class TruckWarning extends Alert
{
	/**
	 * Java-facing warning kinds. Every constant except INVALID is paired with exactly one
	 * eTruckWarning value inside getValue.
	 */
	public enum TruckWarningType
	{
		INVALID,
		NO_UTURN,
		NO_LEFT,
		NO_RIGHT,
		PROTECTED_OVERTAKING_EXTRA_LANE,
		PROTECTED_OVERTAKING_EXTRA_LANE_RIGHTSIDE,
		PROTECTED_OVERTAKING_EXTRA_LANE_LEFTSIDE,
		LANE_MERGE_RIGHT,
		LANE_MERGE_LEFT,
		LANE_MERGE_CENTER,
		RAILWAY_CROSSING_PROTECTED,
		RAILWAY_CROSSING_UNPROTECTED,
		ROAD_NARROWS,
		SHARP_CURVE_RIGHT,
		SHARP_CURVE_LEFT,
		STEEP_HILL_UPWARDS,
		STEEP_HILL_DOWNARDS,
		LATERAL_WIND,
		RISK_OF_GROUNDING,
		ACCIDENTAL_HAZARD,
		TREE_OVERHANG,
		TRUCK_FUEL_STATION,
		TRUCK_RESTAURANT,
		TRUCK_ROLLOVER,
		WEIGH_STATION,
		NO_OVERTAKING,
		WINDING_ROAD_LEFT,
		WINDING_ROAD_RIGHT,
		TRUCK_NO_OVERTAKING,
		SCHOOL_ZONE,
		TRAMWAY_CROSSING
		;

		/**
		 * Looks up the native integer for this constant through the switch, reading swigValue()
		 * from the matching eTruckWarning. INVALID and any case not listed fall through to -1.
		 */
		int getValue()
		{
			// return -1 so that enum comparisons will easily fail.
			if( !CopilotMgr.isActive() )
				return -1;

			switch( this )
			{
			// INVALID has no native counterpart, so it breaks out and ends up returning -1.
			case INVALID:
				break;
			case NO_UTURN:
				return eTruckWarning.twLegal_RDM_No_UTurn.swigValue();
			case NO_LEFT:
				return eTruckWarning.twLegal_RDM_No_Left.swigValue();
			case NO_RIGHT:
				return eTruckWarning.twLegal_RDM_No_Right.swigValue();
			case PROTECTED_OVERTAKING_EXTRA_LANE:
				return eTruckWarning.twProtected_Overtaking_ExtraLane.swigValue();
			case PROTECTED_OVERTAKING_EXTRA_LANE_RIGHTSIDE:
				return eTruckWarning.twProtected_Overtaking_ExtraLaneRightSide.swigValue();
			case PROTECTED_OVERTAKING_EXTRA_LANE_LEFTSIDE:
				return eTruckWarning.twProtected_Overtaking_ExtraLaneLeftSide.swigValue();
			case LANE_MERGE_RIGHT:
				return eTruckWarning.twLaneMergeRight.swigValue();
			case LANE_MERGE_LEFT:
				return eTruckWarning.twLaneMergeLeft.swigValue();
			case LANE_MERGE_CENTER:
				return eTruckWarning.twLaneMergeCenter.swigValue();
			case RAILWAY_CROSSING_PROTECTED:
				return eTruckWarning.twRailwayCrossingProtected.swigValue();
			case RAILWAY_CROSSING_UNPROTECTED:
				return eTruckWarning.twRailwayCrossingUnprotected.swigValue();
			case ROAD_NARROWS:
				return eTruckWarning.twRoadNarrows.swigValue();
			case SHARP_CURVE_RIGHT:
				return eTruckWarning.twSharpCurveRight.swigValue();
			case SHARP_CURVE_LEFT:
				return eTruckWarning.twSharpCurveLeft.swigValue();
			case STEEP_HILL_UPWARDS:
				return eTruckWarning.twSteepHillUpwards.swigValue();
			case STEEP_HILL_DOWNARDS:
				return eTruckWarning.twSteepHillDownwards.swigValue();
			case LATERAL_WIND:
				return eTruckWarning.twLateralWind.swigValue();
			case RISK_OF_GROUNDING:
				return eTruckWarning.twRiskOfGrounding.swigValue();
			case ACCIDENTAL_HAZARD:
				return eTruckWarning.twAccidentHazard.swigValue();
			case TREE_OVERHANG:
				return eTruckWarning.twTreeOverhang.swigValue();
			case TRUCK_FUEL_STATION:
				return eTruckWarning.twTruckPetrolStation.swigValue();
			case TRUCK_RESTAURANT:
				return eTruckWarning.twTruckRestaurant.swigValue();
			case TRUCK_ROLLOVER:
				return eTruckWarning.twRollover.swigValue();
			case WEIGH_STATION:
				return eTruckWarning.twWeighStation.swigValue();
			case NO_OVERTAKING:
				return eTruckWarning.twNoOvertaking.swigValue();
			case WINDING_ROAD_LEFT:
				return eTruckWarning.twWindingRoadLeft.swigValue();
			case WINDING_ROAD_RIGHT:
				return eTruckWarning.twWindingRoadRight.swigValue();
			case TRUCK_NO_OVERTAKING:
				return eTruckWarning.twTruckNoOvertaking.swigValue();
			case SCHOOL_ZONE:
				return eTruckWarning.twShoolZone.swigValue();
			case TRAMWAY_CROSSING:
				return eTruckWarning.twTramwayCrossing.swigValue();
			default:
				break;
			}

			return -1;
		}

		/**
		 * Scans the constants in declaration order and returns the first whose getValue equals
		 * type; if none matches, it returns INVALID. Because INVALID is declared first and its
		 * getValue is always -1, a type of -1 resolves to INVALID. While CopilotMgr is inactive
		 * every constant yields -1, so every input resolves to INVALID.
		 */
		static TruckWarningType getTruckWarningType( int type )
		{
			for (TruckWarningType t : TruckWarningType.values())
			{
				if( t.getValue() == type )
					return t;
			}

			return INVALID;
		}
	}

	// member functions
	TruckWarning( double dDistFromCur, double dLon, double dLat, long lHeading, int type )
	{
		// The raw code is kept exactly as given, with no validation; an unknown value only shows
		// up later as INVALID from getWarningType.
		m_dDistFromCur = dDistFromCur;
		m_dLon = dLon;
		m_dLat = dLat;
		m_lHeading = lHeading;
		m_Type = type;
	}

	TruckWarning( SwigTruckWarning oSwigTW )
	{
		// Copies each property out of the native wrapper at construction, so later changes to
		// oSwigTW are not reflected here.
		m_dDistFromCur = oSwigTW.GetDistance();
		m_dLon = oSwigTW.GetLon();
		m_dLat = oSwigTW.GetLat();
		m_lHeading = oSwigTW.GetHeading();
		m_Type = oSwigTW.GetWarningType();
	}

	public TruckWarningType getWarningType()
	{
		// The type is resolved on every call, so the result depends on whether CopilotMgr is
		// active when this is called, not when the object was built.
		return TruckWarningType.getTruckWarningType( m_Type );
	}

	private int getType()
	{
		return m_Type;
	}

	@Override
	public String toString()
	{
		String stOutput;

		stOutput = new String();

		// The warning-type line is placed before the base alert's own text.
		stOutput += "Truck warning type: " + getWarningType().toString() + "\n";
		stOutput += super.toString();

		return stOutput;
	}

}
