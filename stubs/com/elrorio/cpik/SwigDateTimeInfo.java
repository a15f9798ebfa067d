// Stand-in for the SDK's SwigDateTimeInfo (SWIG proxy): holds the four values given.
package com.elrorio.cpik;

class SwigDateTimeInfo {
    private final int mDay;
    private final int mMonth;
    private final int mYear;
    private final int mMinutes;

    SwigDateTimeInfo(int day, int month, int year, int minutesFromMidnight) {
        mDay = day;
        mMonth = month;
        mYear = year;
        mMinutes = minutesFromMidnight;
    }

    int GetDay() { return mDay; }
    int GetMonth() { return mMonth; }
    int GetYear() { return mYear; }
    int GetMinutesFromMidnight() { return mMinutes; }
}
