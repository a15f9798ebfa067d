package com.elrorio.cpik;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the date/time of an arrival time window.
 */
public final class ArrivalTimeWindowInfo
{
    /**
     * The day.
     */
    @SerializedName("day") private int m_sDay;
    /**
     * The month.
     */
    @SerializedName("month") private int m_sMonth;
    /**
     * The year.
     */
    @SerializedName("year") private int m_sYear;
    /**
     * The minutes from midnight.
     */
    @SerializedName("minutesFromMidnight") private int m_iMinutesFromMidnight;

    /**
     * CTOR
     */
    public ArrivalTimeWindowInfo()
    {
        // -1 in every field marks the date and time as unset.
        m_sDay = -1;
        m_sMonth = -1;
        m_sYear = -1;
        m_iMinutesFromMidnight = -1;
    }

    /**
     * CTOR.
     * @param day The day.
     * @param month The month.
     * @param year The year.
     * @param minutesFromMidnight The minutes from midnight.
     */
    public ArrivalTimeWindowInfo( int day, int month, int year, int minutesFromMidnight )
    {
        m_sDay = day;
        m_sMonth = month;
        m_sYear = year;
        m_iMinutesFromMidnight = minutesFromMidnight;
    }

    /**
     * CTOR.
     * @param minutesFromMidnight The minutes from midnight.
     */
    public ArrivalTimeWindowInfo( int minutesFromMidnight)
    {
        // Only the time of day is known here; the date fields keep the -1 unset marker.
        m_sDay = -1;
        m_sMonth = -1;
        m_sYear = -1;
        m_iMinutesFromMidnight = minutesFromMidnight;
    }

    /**
     * Sets the date.
     * @param day The day.
     * @param month The month.
     * @param year The year.
     */
    public void setDate(int day, int month, int year)
    {
        m_sDay = day;
        m_sMonth = month;
        m_sYear = year;
    }

    /**
     * Gets the day.
     * @return The day.
     */
    public int getDay()
    {
        return m_sDay;
    }

    /**
     * Gets the month.
     * @return The month.
     */
    public int getMonth()
    {
        return m_sMonth;
    }

    /**
     * Gets the year.
     * @return The year.
     */
    public int getYear()
    {
        return m_sYear;
    }

    /**
     * Sets the minutes from midnight.
     * @param minutesFromMidnight The minutes from midnight.
     */
    public void setMinutesFromMidnight(int minutesFromMidnight)
    {
        m_iMinutesFromMidnight = minutesFromMidnight;
    }

    /**
     * Gets the minutes from midnight.
     * @return The minutes from midnight.
     */
    public int getMinutesFromMidnight()
    {
        return m_iMinutesFromMidnight;
    }

    /**
     * Fetches the ArrivalTimeWindowInfo info.
     * @param swigDateTimeInfo A SwigDateTimeInfo to use to populate the
     *                         ArrivalTimeWindowInfo.
     * @return The ArrivalTimeWindowInfo info requested.
     */
    static ArrivalTimeWindowInfo getArrivalTimeWindowInfo(SwigDateTimeInfo swigDateTimeInfo)
    {
        // Copies all four values across unchanged, including any -1 markers. A null argument
        // throws NullPointerException.
        return new ArrivalTimeWindowInfo(swigDateTimeInfo.GetDay(),
                                         swigDateTimeInfo.GetMonth(),
                                         swigDateTimeInfo.GetYear(),
                                         swigDateTimeInfo.GetMinutesFromMidnight());
    }

    /**
     * Generates a string describing the ArrivalTimeWindowInfo.
     * @return A string describing the ArrivalTimeWindowInfo.
     */
    @Override
    public String toString()
    {
        String strTime = "";
        int iHours = -1;
        int iMinutes = getMinutesFromMidnight();
        // -1 means no time is set. In that case both parts stay -1 and print as "-1:-1". Otherwise
        // the minutes are split into hours and minutes, e.g. 615 becomes 10 and 15, printed as
        // "10:15".
        if (-1 != iMinutes)
        {
            iHours = iMinutes / 60;
            iMinutes -= (iHours * 60);
        }
        String strHours = String.format("%02d", iHours);
        String strMinutes = String.format("%02d", iMinutes);

        // Prints the order month, day, year, separated by single backslashes. Unset parts appear
        // as -1.
        strTime = strTime + m_sMonth + "\\" + m_sDay + "\\" + m_sYear + " : " + strHours + ":"  + strMinutes;

        return strTime;
    }

    /**
     * Creates a SwigDateTimeInfo and returns it.
     * @return The SwigDateTimeInfo corresponding to this ArrivalTimeWindowInfo.
     */
    SwigDateTimeInfo getSwigDateTimeInfo()
    {
        // Passes all four values unchanged, so -1 unset markers reach the native side as they are.
        return new SwigDateTimeInfo(m_sDay, m_sMonth, m_sYear, m_iMinutesFromMidnight);
    }
}
