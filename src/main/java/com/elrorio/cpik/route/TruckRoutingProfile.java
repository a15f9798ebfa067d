package com.elrorio.cpik.route;

import com.elrorio.cpik.TruckDimensions;

/**
 * Truck routing settings that convert to and from the native SwigTripProfile. Values set here
 * reach routing only through getSwigTripProfile.
 */
@Deprecated
public class TruckRoutingProfile extends RoutingProfileBase
{
	/**
	 * Dimension fields stay -1 until set, and they are passed to the native profile unchanged, -1
	 * included.
	 */
	private int length = -1;
	private int width = -1;
	private int height = -1;
	private int weight = -1;
	private int maxWeightPerAxleGroup = -1;
	private int numAxles = -1;
	private RouteEnums.EUTunnelCode tunnelCode = RouteEnums.EUTunnelCode.NONE;
	private RouteEnums.RestrictedZonePreference lowEmissionZonePref = RouteEnums.RestrictedZonePreference.WARN;
    private RouteEnums.HazmatType hazmatType = RouteEnums.HazmatType.NONE;
    private boolean useNationalNetwork = true;
    private boolean use53FootTrailerRouting = true;

    public TruckRoutingProfile() {
        super();
    }

    /**
     * Takes ownership of the given native profile. It is deleted before this returns, so the
     * caller must not use it afterwards, and every read has to come before the delete.
     */
    TruckRoutingProfile(SwigTripProfile swigTripProfile)
    {
        super();

        setName(swigTripProfile.GetName());
        setRoutingType(RouteEnums.RoutingType.getRoutingType(swigTripProfile.GetRoutingType()));
        setInternationalBordersOpen(swigTripProfile.GetUSIntBordersOpen());
        setLondonCongestionZonePref(RouteEnums.RestrictedZonePreference.getRestrictedZonePreference(swigTripProfile.GetLondonCongZone()));
        setTollRoadUsage(RouteEnums.TollRoads.getTollRoads(swigTripProfile.GetTollRoads()));
        setAvoidFerries(swigTripProfile.GetAvoidFerries());
        useNationalNetwork = swigTripProfile.GetUSNatlNetwork();
        use53FootTrailerRouting = swigTripProfile.GetUS53FtTrailer();
        // Assigned directly because setHazmatType has no effect. This constructor is the only path
        // that changes the hazmat type from NONE.
        hazmatType = RouteEnums.HazmatType.getHazmatType(swigTripProfile.GetHazmatType());
        tunnelCode = RouteEnums.EUTunnelCode.getEUTunnelCode(swigTripProfile.GetTunnelCode());
        lowEmissionZonePref = RouteEnums.RestrictedZonePreference.getRestrictedZonePreference(swigTripProfile.GetLowEmissionZone());
        length = swigTripProfile.GetLengthRestr();
        width = swigTripProfile.GetWidthRestr();
        height = swigTripProfile.GetHeightRestr();
        weight = swigTripProfile.GetWeightRestr();
        maxWeightPerAxleGroup = swigTripProfile.GetWeightPerAxleRestr();
        numAxles = swigTripProfile.GetNumAxles();
        // the native profile is released once its values are copied
        swigTripProfile.delete();
    }

	/**
	 * Builds a new native profile from the current values on each call. Routing type, toll,
	 * congestion zone, LEZ, hazmat and tunnel values must be non-null here, since getValue() is
	 * called on each.
	 */
	@SuppressWarnings("deprecation")
    SwigTripProfile getSwigTripProfile()
	{
		SwigTripProfile swigTripProfile = new SwigTripProfile(true);

		swigTripProfile.SetName(getName());
		swigTripProfile.SetRoutingType(getRoutingType().getValue());
		// The propane restriction is always sent as false, because this profile keeps no field for
		// it.
		swigTripProfile.SetUSPropaneRestriction(false);
		swigTripProfile.SetUSIntBordersOpen( getInternationalBordersOpen());
		swigTripProfile.SetLondonCongZone(getLondonCongestionZonePref().getValue());
		swigTripProfile.SetLowEmissionZone(getLowEmissionZonePref().getValue());
        swigTripProfile.SetTollRoads(getTollRoadUsage().getValue());
        swigTripProfile.SetUSNatlNetwork(this.useNationalNetwork);
        swigTripProfile.SetUS53FtTrailer(this.use53FootTrailerRouting);
        swigTripProfile.SetAvoidFerries(getAvoidFerries());
        swigTripProfile.SetLengthRestr(length);
		swigTripProfile.SetWidthRestr(width);
		swigTripProfile.SetHeightRestr(height);
		swigTripProfile.SetWeightRestr(weight);
		swigTripProfile.SetWeightPerAxleRestr(maxWeightPerAxleGroup);
		swigTripProfile.SetNumAxles(numAxles);

        swigTripProfile.SetHazmatType(hazmatType.getValue());
		swigTripProfile.SetTunnelCode(tunnelCode.getValue());
		
		// The vehicle type is always truck, whatever the base profile holds.
		swigTripProfile.SetVehicleType(TVehType.VT_Truck);
		
		return swigTripProfile;
	}

	/**
	 * Get the EU tunnel code
	 * 
	 * @return Returns the EU tunnel code
	 */
	public RouteEnums.EUTunnelCode getEUTunnelCode()
	{
		return tunnelCode;
	}

	/**
	 * Sets the EU tunnel code.
	 * @param tunnelCode EU tunnel code to set
	 */
	public void setEUTunnelCode(RouteEnums.EUTunnelCode tunnelCode)
	{
		this.tunnelCode = tunnelCode;
	}
	
	/**
	 * Gets the low emission zone (LEZ) preference.
	 * @return the low emission zone (LEZ) preference
	 */
	public RouteEnums.RestrictedZonePreference getLowEmissionZonePref()
	{
		return lowEmissionZonePref;
	}

	/**
	 * Sets the LEZ preference for avoiding the restricted zones.
	 * @param lowEmissionZonePref the restricted zone preference to set
	 */
	public void setLowEmissionZonePref(
			RouteEnums.RestrictedZonePreference lowEmissionZonePref)
	{
		this.lowEmissionZonePref = lowEmissionZonePref;
	}

	/**
	 * Gets the length, width, height, weight, weight per axle, and number of
	 * axles as a TruckDimensions object.
	 * 
	 * @return Returns the length, width, height, weight, weight per axle, and
	 *         number of axles of the truck
	 */
	public TruckDimensions getTruckDimensions() {
		// Returns a new object built from the stored ints, so changing it does not change this
		// profile.
		return new TruckDimensions(length, width, height, weight, maxWeightPerAxleGroup, numAxles);
	}

	/**
	 * Sets the length, width, height, weight, weight per axle, and number of
	 * axles from a TruckDimensions object.
	 * 
	 * @param truckDimensions
	 *            the new custom truck dimensions
	 */
	public void setTruckDimensions(TruckDimensions truckDimensions) {
		// Copied as is, with no range check or unit conversion. A null argument throws
		// NullPointerException.
		this.length = truckDimensions.lengthInInches;
		this.width = truckDimensions.widthInInches;
		this.height = truckDimensions.heightInInches;
		this.weight = truckDimensions.weightInPounds;
		this.maxWeightPerAxleGroup = truckDimensions.maxWeightPerAxleGroupInPounds;
		this.numAxles = truckDimensions.numAxles;
	}
	
	/**
	 * Gets the hazmat type preference for routing.
	 *
	 * @return the hazmat type preference
	 */
	public RouteEnums.HazmatType getHazmatType()
	{
		return hazmatType;
	}
	
	/**
	 * Gets flag to use the national network for routing in the United States.
	 */
	public boolean getUseNationalNetwork()
	{
		return this.useNationalNetwork;
	}
  
	/**
	 * Sets flag to use the national network for routing in the United States. Default is true.
	 *
	 * @param flag set to true to use the national network, false otherwise
	 */
	public void setUseNationalNetwork(boolean flag)
	{
		this.useNationalNetwork = flag;
	}
  
	/**
	 * Gets the flag to use 53 foot trailer restrictions when routing in the United States.
	 */
	public boolean getUse53FootTrailerRouting()
	{
		return this.use53FootTrailerRouting;
	}
  
	/**
	 * Sets the flag to use 53 foot trailer restrictions when routing in the United States. Default is true.
	 *
	 * @param flag set to true to use 53 foot trailer restrictions, false otherwise
	 */
	public void setUse53FootTrailerRouting(boolean flag)
	{
		this.use53FootTrailerRouting = flag;
	}
	   
	@Override
	public String toString()
	{
		String lineSep = System.getProperty("line.separator");
		String strBaseProfileValues = super.toString();
		String strLength = "Length: " + length + lineSep;
		String strWidth = "Width: " + width + lineSep;
		String strHeight = "Height: " + height + lineSep;
		String strWeight = "Weight: " + weight + lineSep;
		String strMaxWeightPerAxleGroup = "Max Weight/Axle Group: " + maxWeightPerAxleGroup + lineSep;
		String strNumberOfAxles = "Axles: " + numAxles + lineSep;
		String strEUTunnelCode = "Tunnel code: " + tunnelCode + lineSep;
		String strLowEmissionZonePref = "LEZ: " + lowEmissionZonePref + lineSep;
		String strHazmatType = "Hazmat type: " + hazmatType.toString() + lineSep;
		String strUseNationalNetwork = "National network: " + useNationalNetwork + lineSep;
		String strUse53FootTrailerRouting = "53ft trailer: " + use53FootTrailerRouting + lineSep;

		// Base profile values come first, then one line per truck field in this fixed order.
		return strBaseProfileValues + strLength + strWidth + strHeight + strWeight + strMaxWeightPerAxleGroup + strNumberOfAxles + strEUTunnelCode + strLowEmissionZonePref + strHazmatType + strUseNationalNetwork + strUse53FootTrailerRouting;
	}

	/**
	 * Has no effect; the hazmat type is left unchanged.
	 *
	 * @param type ignored
	 */
	public void setHazmatType(RouteEnums.HazmatType type)
	{
	}
 }
