/*
 * Turns a geo URI string into a latitude and longitude pair and carries that pair through Gson and
 * Android parcels. parse trims the text after "geo:" down to the coordinate part and passes the
 * two pieces to fromString, which converts them to doubles. Any failure along the way returns an
 * instance whose fields hold the Double.MIN_VALUE marker, and callers use isValid to tell that
 * result from a real one.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a latitude and longitude geolocation in URI format.
 * Only a "geo:latitude,longitude" form is parsed.
 */
@SuppressWarnings({"SpellCheckingInspection", "unused", "WeakerAccess"})
public class UriGeo implements Parcelable {

    // region Constants
    public static final String PATTERN_GEO = "geo:";
    // The coordinate part must split into exactly this many comma-separated pieces, so a third
    // value makes parse return the unset marker.
    private static final int COORDINATES_SIZE = 2;
    // endregion

    // region Parcel Factory

    public static final Creator<UriGeo> CREATOR = new Creator<UriGeo>() {
        @Override
        public UriGeo createFromParcel(Parcel in) {
            return new UriGeo(in);
        }

        @Override
        public UriGeo[] newArray(int size) {
            return new UriGeo[size];
        }
    };

    // endregion

    // region Fields
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;
    // endregion

    // region Constructors

    public UriGeo() {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, and here it
        // serves only as the unset marker that isValid checks.
        latitude = Double.MIN_VALUE;
        longitude = Double.MIN_VALUE;
    }

    public UriGeo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private UriGeo(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isValid() {
        // Only the marker is checked, not coordinate ranges, so a parsed pair such as 200,500 is
        // reported as valid.
        return latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE;
    }

    // endregion

    // region Parcel Implementation

    @SuppressWarnings("EmptyMethod")
    @Override
    public int describeContents() {
        return 0;
    }

    // Reads the two doubles in the order writeToParcel writes them: latitude, then longitude.
    protected void readFromParcel(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel out, int resultFlags) {
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
    }

    // endregion

    // region Static Methods

    public static UriGeo parse(String uriString) {
        // The prefix is searched for anywhere in the string and matched case-sensitively, so any
        // text before it is ignored and "GEO:" is not found.
        int startIndex = uriString.indexOf(PATTERN_GEO);

        if (startIndex != -1) {
            startIndex = startIndex + PATTERN_GEO.length();

            String startWorking = uriString.substring(startIndex);

            // Check For Optionals (Query Params)
            int paramStart = startWorking.indexOf("?");
            // Everything from the first "?" onward is dropped, then everything from the first ";".
            // For "geo:37.5,-122.1;u=35?z=10" this leaves "37.5,-122.1".
            if (paramStart != -1) {
                startWorking = startWorking.substring(0, paramStart);
            }

            // Check For Optionals (URI Parameters)
            paramStart = startWorking.indexOf(";");
            if (paramStart != -1) {
                startWorking = startWorking.substring(0, paramStart);
            }

            if (!startWorking.isEmpty()) {
                // String.split drops trailing empty pieces, so "1," gives one piece and fails the
                // size check, while "1,2" gives two and is parsed.
                String[] coordinateParts = startWorking.split(",");
                if (coordinateParts.length == COORDINATES_SIZE) {
                    return UriGeo.fromString(coordinateParts[0], coordinateParts[1]);
                }
            }
        }

        return new UriGeo();
    }

    // Double.parseDouble accepts surrounding whitespace and forms such as "1e2". A piece it cannot
    // read throws NumberFormatException, which is swallowed so that the unset marker is returned
    // instead.
    public static UriGeo fromString(String latitude, String longitude) {
        try {
            double latitudeDouble = Double.parseDouble(latitude);
            double longitudeDouble = Double.parseDouble(longitude);
            return new UriGeo(latitudeDouble, longitudeDouble);
        } catch (NumberFormatException ignored) {
        }

        return new UriGeo();
    }

    // endregion

}
