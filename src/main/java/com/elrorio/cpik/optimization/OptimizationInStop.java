/*
 * Holds one input stop for route optimization: address fields, a stop number, time windows, wait
 * time, delivery or pickup type, cluster ID and a coordinate. Gson annotations fix the JSON names.
 * getSwigOptimizationInStop builds the native structures lazily on its first call, copying the
 * current field values into a SwigStop and a SwigCustomOptInfo. Because that copy happens only
 * once, setters called afterward do not reach the native objects.
 */
package com.elrorio.cpik.optimization;

import com.elrorio.cpik.Coordinate;
import com.google.gson.annotations.SerializedName;

public final class OptimizationInStop {

  /**
   * String fields default to empty rather than null, so a stop that was never set still passes
   * non-null text to the native setters.
   */
  @SerializedName("name")
  private String m_Name = "";
  /**
   * @see getAddress()
   */
  @SerializedName("address")
  private String m_Address = "";
  /**
   * @see getCity()
   */
  @SerializedName("city")
  private String m_City = "";
  /**
   * One value serves as both state and country when the native stop is built.
   */
  private @SerializedName("stateOrCountry") String m_StateOrCountry = "";
  @SerializedName("county")
  private String m_County = "";
  /**
   * @see getZip()
   */
  @SerializedName("zip")
  private String m_Zip = "";
  /**
   * Defaults to -1 until a stop number is assigned.
   */
  @SerializedName("stopNo")
  private short mStopNo = -1;
  @SerializedName("timeWindowStart")
  private short mTimeWindowStart = 0;
  @SerializedName("timeWindowEnd")
  private short mTimeWindowEnd = 0;
  @SerializedName("opt2ndTimeOrBlockWindowStart")
  private short mOpt2ndTimeOrBlockWindowStart = 0;
  @SerializedName("opt2ndTimeOrBlockWindowEnd")
  private short mOpt2ndTimeOrBlockWindowEnd = 0;
  @SerializedName("waitTime")
  private short mWaitTime = 0;
  @SerializedName("deliveryPickupType")
  private short mDeliveryPickupType = 0;
  @SerializedName("clusterID")
  private String mClusterID = "";
  /**
   * Stays null until the first call to getSwigOptimizationInStop, unless JSON deserialization
   * supplies it.
   */
  @SerializedName("swigStop")
  private SwigStop swigStop = null;
  @SerializedName("swigCustomOptInfo")
  private SwigCustomOptInfo swigCustomOptInfo = null;
  @SerializedName("swigOptimizationInStop")
  private SwigOptimizationInStop swigOptimizationInStop = null;
  /**
   * Created up front so setCoordinate can update it without a null check.
   */
  @SerializedName("latLon")
  private Coordinate m_LatLon = new Coordinate();

  public OptimizationInStop() {
  }

  public String getName() {
    return m_Name;
  }

  public String getAddress() {
    return m_Address;
  }

  public String getCity() {
    return m_City;
  }

  public String getStateOrCountry() {
    return m_StateOrCountry;
  }

  public String getCounty() {
    return m_County;
  }

  public String getZip() {
    return m_Zip;
  }

  /**
   * Returns the stored object itself, so a caller changing it changes this stop's coordinate.
   */
  public Coordinate getCoordinate() {
    return m_LatLon;
  }

  public void setName(String value) {
    m_Name = value;
  }

  public void setAddress(String value) {
    m_Address = value;
  }

  public void setCity(String value) {
    m_City = value;
  }

  public void setStateOrCountry(String value) {
    m_StateOrCountry = value;
  }

  public void setCounty(String value) {
    m_County = value;
  }

  public void setZip(String value) {
    m_Zip = value;
  }

  /**
   * Updates the existing Coordinate in place rather than replacing it.
   */
  public void setCoordinate(double latitude, double longitude) {
    m_LatLon.setLatitude(latitude);
    m_LatLon.setLongitude(longitude);
  }

  public short getStopNumber() {
    return mStopNo;
  }

  public void setStopNumber(short value) {
    mStopNo = value;
  }

  public short getTimeWindowStart() {
    return mTimeWindowStart;
  }

  public void setTimeWindowStart(short value) {
    mTimeWindowStart = value;
  }

  public short getTimeWindowEnd() {
    return mTimeWindowEnd;
  }

  public void setTimeWindowEnd(short value) {
    mTimeWindowEnd = value;
  }

  public short get2ndTimeOrBlockWindowStart() {
    return mOpt2ndTimeOrBlockWindowStart;
  }

  public void set2ndTimeOrBlockWindowStart(short value) {
    mOpt2ndTimeOrBlockWindowStart = value;
  }

  public short get2ndTimeOrBlockWindowEnd() {
    return mOpt2ndTimeOrBlockWindowEnd;
  }

  public void set2ndTimeOrBlockWindowEnd(short value) {
    mOpt2ndTimeOrBlockWindowEnd = value;
  }

  /**
   * Input stop wait time in seconds
   */
  public short getWaitTime() {
    return mWaitTime;
  }

  /**
   * Value is in seconds as a short, so at most 32767; it is converted to minutes when copied to
   * native code.
   */
  public void setWaitTime(short value) {
    mWaitTime = value;
  }

  public short getDeliveryPickup(){
    return mDeliveryPickupType;
  }

  public void setDeliveryPickup(short value) {
    mDeliveryPickupType = value;
  }


  public String getClusterID() {
    return mClusterID;
  }

  public void setClusterID(String value) {
    mClusterID = value;
  }

  protected SwigStop getSwigStop() {
    return swigStop;
  }

  protected SwigCustomOptInfo getSwigCustomOptInfo() {
    return swigCustomOptInfo;
  }

  /**
   * Builds the native objects once; after that, later setter calls leave the returned object's
   * contents unchanged.
   */
  protected SwigOptimizationInStop getSwigOptimizationInStop() {
    if (swigOptimizationInStop == null) {
      swigOptimizationInStop = new SwigOptimizationInStop();
      // Must follow the assignment above, because populate attaches its results to
      // this.swigOptimizationInStop.
      populateSwigOptimizationInStop();
    }
    return swigOptimizationInStop;
  }

  private void populateSwigOptimizationInStop() {

    // Reuses an existing SwigStop, for example one restored from JSON, and overwrites its fields.
    if (this.swigStop == null) {
      this.swigStop = new SwigStop();
    }
    this.swigStop.SetName(this.getName());
    this.swigStop.SetAddress(this.getAddress());
    this.swigStop.SetCity(this.getCity());
    // The combined state-or-country value goes to both the state and the country setters.
    this.swigStop.SetState(this.getStateOrCountry());
    this.swigStop.SetCountry(this.getStateOrCountry());
    this.swigStop.SetCounty(this.getCounty());
    this.swigStop.SetZip(this.getZip());
    this.swigStop.SetLongitude(this.getCoordinate().getLongitude());
    this.swigStop.SetLatitude(this.getCoordinate().getLatitude());
    // Input stops built here are always marked as not being the destination.
    this.swigStop.SetIsDestination(false);
    this.swigOptimizationInStop.SetSwigStop(this.swigStop);

    if (this.swigCustomOptInfo == null) {
      this.swigCustomOptInfo = new SwigCustomOptInfo();
    }
    this.swigCustomOptInfo.SetOriginalStopNumber(this.getStopNumber());
    this.swigCustomOptInfo.SetStartTime(this.getTimeWindowStart());
    this.swigCustomOptInfo.SetEndTime(this.getTimeWindowEnd());
    // Seconds become fractional minutes: a wait of 90 gives 1.5.
    this.swigCustomOptInfo.SetWaitMinute(this.getWaitTime() / 60.0d);
    this.swigCustomOptInfo.SetBlockStartTime(this.get2ndTimeOrBlockWindowStart());
    this.swigCustomOptInfo.SetBlockEndTime(this.get2ndTimeOrBlockWindowEnd());
    this.swigCustomOptInfo.SetClusterID(this.getClusterID());

    // The delivery or pickup short is passed through unchanged.
    this.swigCustomOptInfo.SetDeliveryPickupType(this.getDeliveryPickup());
    // Attaches the filled optimization info last, after all of its fields are set.
    this.swigOptimizationInStop.SetSwigCustomOptInfo(this.swigCustomOptInfo);
  }

}
