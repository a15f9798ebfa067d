// Stand-in for the SDK's RouteException.
package com.elrorio.cpik.route;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
