package com.elrorio.cpik.guidance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * LaneAssistInfo tracks a collection of {@link Lane}s
 */
public class LaneAssistInfo {

	/**
	 * Starts empty, so a native list with Count() of zero yields an empty list rather than null.
	 */
	@SerializedName("lanes")
	private ArrayList<Lane> mLanes = new ArrayList<Lane>();

	/**
	 * Return the collection of lanes saved to this record.
	 * 
	 * @return A list of the lane information.
	 */
	public List<Lane> getLanes()
	{
		// Returns the internal list itself, so changes made by the caller alter this record.
		return mLanes;
	}

	LaneAssistInfo(SwigLaneInfoList lanes)
	{
		long count = lanes.Count();
		for (int i = 0; i < count; i++)
		{
			// Lanes are kept in native index order.
			SwigLaneInfo temp = lanes.Get(i);
			Lane lane = new Lane(temp);
			// Release the native object once its data has been copied
			temp.delete();
			mLanes.add(lane);
		}
	}
	
	/**
	 * Print the lane information associated with the collection of lanes.
	 * 
	 * @return A text string with the information for each lane.
	 */
	@Override
	public String toString() {
		String strOut = new String();
		
		// Turn codes are joined with " | ", for example "LEFT | STRAIGHT | RIGHT".
		if (mLanes.size() <= 0) {
			strOut = "No Lane Assist information";
		} else {
			for (int i = 0; i < mLanes.size(); i++ ) {
				strOut += mLanes.get(i).getTurnCode().toString();
				if (i < mLanes.size()-1) {
					strOut += " | ";
				}
			}
		}

		return strOut;
	}
	
}
