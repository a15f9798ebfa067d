package com.elrorio.cpik;

import com.google.gson.annotations.SerializedName;

/**
 * Represent an Address.
 */
public class Address extends Coordinate
{
    /**
     * Address name.
     */
    @SerializedName("name") private String m_Name;
    /**
     * Address line.
     */
    @SerializedName("streetAddress") private String m_Address;
    /**
     * City.
     */
    @SerializedName("city") private String m_City;
    /**
     * State.
     */
    @SerializedName("state") private String m_State;
    /**
     * Country.
     */
    @SerializedName("country") private String m_Country;
    /**
     * County.
     */
    @SerializedName("county") private String m_County;
    /**
     * Zip.
     */
    @SerializedName("zip") private String m_Zip;

    /**
     * CTOR
     */
    Address() {
        // Every string starts empty rather than null, so the getters and toString never yield null
        // for a default instance; the position starts at 0,0.
        m_Name = "";
        m_Address = "";
        m_City = "";
        m_State = "";
        m_Country = "";
        m_County = "";
        m_Zip = "";
        setLatitude(0.0);
        setLongitude(0.0);
    }

    /**
     * CTOR.
     * @param stop A SwigStop to initialize from.
     */
    Address(SwigStop stop) {
        // Copies each field as the stop returns it, with no checks or defaults.
        m_Name = stop.GetName();
        m_Address = stop.GetAddress();
        m_City = stop.GetCity();
        m_State = stop.GetState();
        m_Country = stop.GetCountry();
        m_County = stop.GetCounty();
        m_Zip = stop.GetZip();
        setLatitude(stop.GetLatitude());
        setLongitude(stop.GetLongitude());
    }

    /**
     * CTOR.
     * @param stop A SwigMapStop to initialize from.
     */
    Address(SwigMapStop stop) {
        // Same field-for-field copy as the SwigStop constructor, read from a SwigMapStop.
        m_Name = stop.GetName();
        m_Address = stop.GetAddress();
        m_City = stop.GetCity();
        m_State = stop.GetState();
        m_Country = stop.GetCountry();
        m_County = stop.GetCounty();
        m_Zip = stop.GetZip();
        setLatitude(stop.GetLatitude());
        setLongitude(stop.GetLongitude());
    }

    /**
     * CTOR.
     * @param address The address line.
     * @param city The city.
     * @param state The state.
     * @param zip The zip.
     * @param lat The latitude.
     * @param lon The longitude.
     */
    Address(String address, String city, String state, String zip,
            double lat, double lon) {
        // Name, country and county are left empty; callers that need them set them afterwards
        // through the setters.
        m_Name = "";
        m_Address = address;
        m_City = city;
        m_State = state;
        m_Country = "";
        m_County = "";
        m_Zip = zip;
        setLatitude(lat);
        setLongitude(lon);
    }

    /**
     * Create a SwigStop and return it.
     * @return SwigStop version of this address.
     */
    SwigStop getSwigStop() {
        // Builds a new SwigStop on every call, so later changes to this address do not reach a
        // stop already returned.
        SwigStop stop = new SwigStop();
        stop.SetName(m_Name);
        stop.SetAddress(m_Address);
        stop.SetCity(m_City);
        stop.SetState(m_State);
        stop.SetCountry(m_Country);
        stop.SetCounty(m_County);
        stop.SetZip(m_Zip);
        stop.SetLongitude(getLongitude());
        stop.SetLatitude(getLatitude());
        // The stop is always marked as not a destination; a caller that needs a destination must
        // change it on the returned stop.
        stop.SetIsDestination(false);
        return stop;
    }

    /**
     * Gets the name.
     * @return The name.
     */
    public String getName() {
        return m_Name;
    }

    /**
     * Gets the address line.
     * @return The address line.
     */
    public String getAddress() {
        return m_Address;
    }

    /**
     * Gets the city.
     * @return The city.
     */
    public String getCity() {
        return m_City;
    }

    /**
     * Gets the state.
     * @return The state.
     */
    public String getState() {
        return m_State;
    }

    /**
     * Gets the country.
     * @return The country.
     */
    public String getCountry() {
        return m_Country;
    }

    /**
     * Gets the county.
     * @return The county.
     */
    public String getCounty() {
        return m_County;
    }

    /**
     * Gets the zip.
     * @return The zip.
     */
    public String getZip() {
        return m_Zip;
    }

    /**
     * Gets this as a coordinate.
     * @return A coordinate representing this address.
     */
    public Coordinate getCoordinate() {
        // Returns a new Coordinate, so changing the result does not move this address.
        return new Coordinate(getLatitude(), getLongitude());
    }

    /**
     * Sets the name.
     * @param name The name.
     */
    void setName(String name) {
        m_Name = name;
    }

    /**
     * Sets the address line.
     * @param address The address line.
     */
    void setAddress(String address) {
        m_Address = address;
    }

    /**
     * Sets the city.
     * @param city The city.
     */
    void setCity(String city) {
        m_City = city;
    }

    /**
     * Sets the state.
     * @param state The state.
     */
    void setState(String state) {
        m_State = state;
    }

    /**
     * Sets the country.
     * @param country The country.
     */
    void setCountry(String country) {
        m_Country = country;
    }

    /**
     * Sets the county.
     * @param county The county.
     */
    void setCounty(String county) {
        m_County = county;
    }

    /**
     * Sets the zip.
     * @param zip The zip.
     */
    void setZip(String zip) {
        m_Zip = zip;
    }

    /**
     * Generates a string describing this address.
     * @return A string describing this address.
     */
    @Override
    public String toString() {
         // Uses the platform line separator, so the text differs between systems.
         String NEW_LINE = System.getProperty("line.separator");
         String fmt = getClass().getName() + NEW_LINE;
         fmt += "Name: " + getName() + NEW_LINE;
         fmt += "Address: " + getAddress() + NEW_LINE;
         fmt += "City: " + getCity() + NEW_LINE;
         fmt += "State: " + getState() + NEW_LINE;
         fmt += "Country: " + getCountry() + NEW_LINE;
         fmt += "County: " + getCounty() + NEW_LINE;
         fmt += "Zip: " + getZip() + NEW_LINE;
         // The coordinate line has no trailing separator, unlike the lines above it.
         fmt += "Coordinate " + getCoordinate().toString();
         return fmt;
    }
}
