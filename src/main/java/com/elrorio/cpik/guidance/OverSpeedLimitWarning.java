package com.elrorio.cpik.guidance;

import com.google.gson.annotations.SerializedName;

/**
 * OverSpeedLimitWarning is a {@link com.google.gson gsonable} object with the following exposed variables:
 * <BR><BR><B>speedLimit</B>: {@link Integer} - Current road speedlimit<BR>
 * <B>currentSpeed</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Integer} - Current travel speed<BR>
 * <B>isTruck</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Boolean} - Indicates truck speed limit</BR>
 * <BR>
 */
public class OverSpeedLimitWarning {
	
 	/**
 	 * These keys define the JSON names speedLimit, currentSpeed and isTruck listed in the class
 	 * description.
 	 */
 	@SerializedName("speedLimit")
    private int      m_iSpeedLimit;
	@SerializedName("currentSpeed")
    private int      m_iCurrentSpeed;
	@SerializedName("isTruck")
    private boolean  m_bTruck;
	
	/**
	 * The parameter order is limit, truck flag, then current speed, which differs from the field
	 * order. Swapping the two ints compiles silently.
	 */
	OverSpeedLimitWarning( int speedLimit, boolean bTruck, int currentSpeed) {
		m_iSpeedLimit = speedLimit;
		m_iCurrentSpeed = currentSpeed;
		m_bTruck = bTruck;
	}

	OverSpeedLimitWarning( SwigOverSpeedLimitData data) {
		// Narrowed to int. A value outside the int range would keep only its low 32 bits.
		m_iSpeedLimit = Long.valueOf(data.GetSpeedLimit()).intValue();
		m_iCurrentSpeed = Long.valueOf(data.GetCurrentSpeed()).intValue();
		m_bTruck = data.GetIsTruck();
	}
	
	/** 
	 * Return the speed of the current road
	 * 
	 * @return An integer corresponding to the speed limit of the current segment
	 */ 
	public int getSpeedLimit() {
		return m_iSpeedLimit;
	}

	/** 
	 * Return the current speed while travelling the route
	 * 
	 * @return An integer corresponding to the current speed
	 */ 
	public int getCurrentSpeed() {
		return m_iCurrentSpeed;
	}

	/** 
	 * @return A boolean indicating if the speed limit is for a truck
	 */ 
	public boolean getIsTruck() {
		return m_bTruck;
	}
	
	/**
	 * Print the data associated with OverSpeedLimitWarning. 
	 * @return A text string with the speed limit, current speed and indicator if it is for a truck.
	 */
	@Override
	public String toString() {
		String strOut = new String();
		String sep = System.getProperty("line.separator");

		strOut = "Speed limit: " + Integer.toString(getSpeedLimit())+sep;
		strOut += "Current speed: " + Integer.toString(getCurrentSpeed())+sep;
		strOut += "Truck: " + String.valueOf(getIsTruck())+sep;

		return strOut;
	}	

}
