/*
 * Groups four checked exceptions that carry only a message, for routing: an empty stop list, a
 * failed route calculation, a stop id that matches no stop, and a routing profile setting the
 * engine rejected.
 */
package com.dalsaza.milesahead.navigator.exceptions;

public class CPIKRouteException {
    public static final class StopListIsEmpty extends Exception {
        public StopListIsEmpty(String message) {
            super(message);
        }
    }

    public static final class RouteCalculationException extends Exception {
        public RouteCalculationException(String message) {
            super(message);
        }
    }

    public static final class InvalidStopIdException extends Exception {
        public InvalidStopIdException(String message) {
            super(message);
        }
    }

    public static final class InvalidRoutingProfileUpdate extends Exception {
        public InvalidRoutingProfileUpdate(String message) {
            super(message);
        }
    }
}
