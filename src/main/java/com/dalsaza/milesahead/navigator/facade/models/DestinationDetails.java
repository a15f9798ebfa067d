/*
 * Mutable holder for a destination estimate: minutes to go, minutes of traffic delay and miles to
 * go, each a double that setters store without range checks.
 */
package com.dalsaza.milesahead.navigator.facade.models;

/**
 * A class to hold destination estimation details.
 */
public class DestinationDetails {

    /**
     * All three fields start at zero, so an unset value reads the same as a real zero estimate.
     */
    private double minutesToDestination = 0d;
    private double minutesOfTrafficDelay = 0d;
    private double milesToDestination = 0d;

    public double getMinutesToDestination() {
        return minutesToDestination;
    }

    public void setMinutesToDestination(final double minutes) {
        this.minutesToDestination = minutes;
    }

    public double getMinutesOfTrafficDelay() {
        return minutesOfTrafficDelay;
    }

    public void setMinutesOfTrafficDelay(final double minutes) {
        this.minutesOfTrafficDelay = minutes;
    }

    public double getMilesToDestination() {
        return milesToDestination;
    }

    public void setMilesToDestination(final double miles) {
        this.milesToDestination = miles;
    }

}
