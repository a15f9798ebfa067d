package com.elrorio.cpik.guidance;

import com.elrorio.cpik.Coordinate;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * PositionInfo is a {@link com.google.gson gsonable} object with the following exposed variables:
 * <BR><BR><B>latLong</B>: {@link com.elrorio.cpik.Coordinate Coordinate} - Absolute position coordinates<BR>
 * <B>latLong_mapSnapped</B>: {@link com.elrorio.cpik.Coordinate Coordinate} - Map-snapped position coordinates<BR>
 * <B>altitude</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Double} - GPS altitude measured, if available<BR>
 * <B>heading</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Double} - Location heading<BR>
 * <B>speedMPH</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Double} - Speed in miles per hour<BR>
 * <B>speed</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<sup>1</sup>{@link Double} - Speed<BR>
 * <B>timeStamp</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Date} - Time the position was recorded<BR>
 * <B>fixQuality</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Integer} - GPS fix mode i.e. 3D, 2D, etc.<BR>
 * <B>numSatellites</B>:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;{@link Integer} - Total number of visible satellites<BR>
 * <B>numTrackedSatellites</B>: {@link Integer} - Total number of tracked satellites<BR>
 * <BR>
 * <sup>1</sup> <b>Deprecated</b><br>
 * <p>
 * Use {@link #getSpeed} to retrieve this data.
 */
public class PositionInfo {
    
	/**
	 * Fix quality is stored as this enum's ordinal and read back by indexing values(). Reordering
	 * or inserting constants changes the meaning of stored and serialized values.
	 */
	public enum GPSFixQuality {
		/**
		 * No fix quality.
		 */
		FIX_NONE,
		/**
		 * 2d fix quality.
		 */
		FIX_2D,
		/**
		 * 3d fix quality.
		 */
		FIX_3D
	}
	
	@SerializedName("latLong")
	private Coordinate    m_latlon;              // Raw latlon coordinates
	@SerializedName("latLong_mapSnapped")
    private Coordinate    m_latlon_mapSnapped;   // Map-snapped latlon coordinates
	@SerializedName("altitude")
    private double        m_dAltitude;           // GPS altitude measured, if available
	@SerializedName("heading")
    private double        m_dHeading;            // Location heading
	@SerializedName("speedMPH")
    private double        m_dSpeedMPH;           // Speed in MPH
	/**
	 * Holds the same native speed as m_dSpeedMPH. It is kept only so the "speed" JSON key is still
	 * emitted.
	 */
	@SerializedName("speed")
    @Deprecated
    private double        m_dSpeed;              // Speed
	@SerializedName("timeStamp")
    private Date          m_timeStamp;           // Time the position was recorded
	@SerializedName("fixQuality")
    private int           m_iFixQuality;         // GPS fix mode i.e. 3D, 2D, etc
	@SerializedName("numSatellites")
    private short         m_sNumSatellites;      // Total number of visible satellites
	@SerializedName("numTrackedSatellites")
    private short         m_sNumTrackedSatellites;  // Total number of tracked satellites
	
	/**
	 * Defaults: epoch-zero timestamp, and fix quality 0, which reads back as FIX_NONE.
	 */
	PositionInfo()
	{
		m_latlon = new Coordinate(); // Raw latlon coordinates
		m_latlon_mapSnapped = new Coordinate(); // Map-snapped latlon coordinates
		m_dAltitude = 0.0; // GPS altitude measured, if available
		m_dHeading = 0.0; // Location heading
		m_dSpeedMPH = 0.0; // Speed (in MPH)
		m_dSpeed = 0.0; // Speed
		m_timeStamp = new Date(0); // Time the position was recorded
		m_iFixQuality = 0; // GPS fix mode i.e. 3D, 2D, etc
		m_sNumSatellites = 0; // Total number of visible satellites
		m_sNumTrackedSatellites = 0; // Total number of tracked satellites
	}

	PositionInfo(SwigLocation loc) {
		// Raw latlon coordinates
		m_latlon = new Coordinate();
		m_latlon.setLatitude(loc.GetLatitude());
		m_latlon.setLongitude(loc.GetLongitude());
		
		// Map-snapped latlon coordinates
		m_latlon_mapSnapped = new Coordinate();
		m_latlon_mapSnapped.setLatitude(loc.GetSnappedLatitude());
		m_latlon_mapSnapped.setLongitude(loc.GetSnappedLongitude());

		m_dAltitude = loc.GetAltitude(); // GPS altitude measured, if available
		m_dHeading = loc.GetHeading(); // Location heading
		// Both speed fields are copied from the same native GetSpeed value.
		m_dSpeedMPH = loc.GetSpeed(); // Speed (in MPH)
		m_dSpeed = loc.GetSpeed(); // Speed
		// The native timestamp is taken as epoch milliseconds. The UTC zone does not change the
		// resulting Date, which holds only the instant.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTimeInMillis(loc.GetTimeStamp());
		m_timeStamp = cal.getTime(); 
		// Stored as an ordinal, so it is always 0 to 2 when built from native data.
		m_iFixQuality = SwigGPSFixModeToGPSFixQuality( loc.GetGPSFixMode()).ordinal(); // GPS fix mode i.e. 3D, 2D, etc
		// The cast keeps only the low 16 bits, so counts above 32767 would wrap.
		m_sNumSatellites = (short) loc.GetNumSatellites(); // Total number of visible satellites
		m_sNumTrackedSatellites = (short) loc.GetNumTrackedSatellites(); 
	}
	
	/**
	 * Raw latlon Coordinates
	 * 
	 * @return Raw position
	 */
	public final Coordinate getPosition() {
		// Returns the internal Coordinate, so changes made by the caller alter this position.
		return m_latlon;
	}

	/**
	 * Map-snapped latlon coordinates
	 * 
	 * @return Map-snapped position
	 */
	public final Coordinate getSnappedPosition() {
		return m_latlon_mapSnapped;
	}

	/**
     * GPS altitude.
     * @return Altitude
     */
    public double getAltitude() {
        return m_dAltitude;
    }

    /**
    * Location heading
    * @return Heading
    */
    public double getHeading() {
        return m_dHeading;
    }

    /**
     * Return the speed in MPH.
     * 
     * @return Speed
     */
    public double getSpeed() {
        return m_dSpeedMPH;
    }
 
   /**
    * GPS time stamp.
    */
    public final Date getTimestamp() {
        return m_timeStamp;
    }
 
   /**
    * GPS fix quality
    * 
    * @see GPSFixQuality
    */
    public final GPSFixQuality getGPSFixQuality()
    {
        // Throws ArrayIndexOutOfBoundsException if m_iFixQuality is outside 0 to 2, for example
        // from deserialized JSON.
        return GPSFixQuality.values()[m_iFixQuality];
    }

    /**
     * @return Total number of visible satellites
     */
    public int getNumSatellites() {
    	return m_sNumSatellites;
    }

    /**
     * @return Total number of tracked satellites
     */
    public int getNumTrackedSatellites() {
    	return m_sNumTrackedSatellites;
    }

	/** 
	 * Give a string with all the values.
	 * @return Data
	 */ 
	@Override
	public String toString() {

		String strOut = new String();

		strOut	+= "Lat/Lon:\t"				+ m_latlon.toString()+ "\n"+
				   "Lat/Lon Snapped:\t"		+ m_latlon_mapSnapped.toString() + "\n"+
				   "Altitude:\t"			+ m_dAltitude + "\n" +
				   "Heading:\t"				+ m_dHeading + "\n" +
				   "Speed :\t"				+ String.format("%.1f",m_dSpeedMPH) + "\n" +
				   "Time:\t"				+ m_timeStamp.toLocaleString() + "\n" +
				   "Fix Type:\t"			+ GPSFixQuality.values()[m_iFixQuality] + "\n" +
				   "Satellites:\t"			+ m_sNumSatellites + "\n" +
				   "Satellites tracked:\t"	+ m_sNumTrackedSatellites;

		return strOut;
	}

	/**
	 * Compares native integer values. Any mode other than 2D or 3D becomes FIX_NONE.
	 */
	private GPSFixQuality SwigGPSFixModeToGPSFixQuality(SwigGPSFixMode swigGPSFixMode)
	{
	    GPSFixQuality gpsFixQuality = GPSFixQuality.FIX_NONE;

	    if (swigGPSFixMode.swigValue()==SwigGPSFixMode.FixMode2D.swigValue()) {
	        gpsFixQuality = GPSFixQuality.FIX_2D;
	    } else if (swigGPSFixMode.swigValue()==SwigGPSFixMode.FixMode3D.swigValue()) {
	        gpsFixQuality = GPSFixQuality.FIX_3D;
	    }
	    
	    return gpsFixQuality;
	}


}
