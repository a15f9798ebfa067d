// Stand-in for the SDK's GeocodingException.
package com.elrorio.cpik.guidance;

public class GeocodingException extends Exception {
    public GeocodingException() {
    }

    public GeocodingException(String message) {
        super(message);
    }
}
