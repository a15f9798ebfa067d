/*
 * Pins down UriGeo.parse on geo links: latitude and longitude come from the two numbers before any
 * ';' parameter or '?' query. Anything but exactly two numbers, or another scheme, gives an object
 * whose isValid() is false.
 */
package com.dalsaza.milesahead.navigator.services.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UriGeoTest {

    @Test
    public void latitudeAndLongitudeAreReadWithoutParameters() {
        UriGeo geo = UriGeo.parse("geo:37.78,-122.41;u=35?z=10");
        assertTrue(geo.isValid());
        assertEquals(37.78, geo.getLatitude(), 0);
        assertEquals(-122.41, geo.getLongitude(), 0);
    }

    @Test
    public void malformedLinksAreInvalid() {
        for (String link : new String[] {"geo:abc", "geo:1,2,3", "geo:1,", "geo:", "geo:;u=1", "http://example.com"}) {
            // Each link is passed as the message, so a failure names the input that parsed as
            // valid.
            assertFalse(link, UriGeo.parse(link).isValid());
        }
    }
}
