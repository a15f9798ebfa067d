// Stand-in for the SDK's DistanceUnit: a distance held in inches.
package com.elrorio.cpik;

public class DistanceUnit {
    private double mInches;

    private DistanceUnit(double inches) {
        mInches = inches;
    }

    public static DistanceUnit fromInches(double inches) {
        return new DistanceUnit(inches);
    }

    public static DistanceUnit fromFeet(double feet) {
        return new DistanceUnit(feet * 12.0);
    }

    private void setInternalDistance(double inches) {
        mInches = inches;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DistanceUnit && ((DistanceUnit) obj).mInches == mInches;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(mInches);
    }

    @Override
    public String toString() {
        return mInches + " in";
    }
}
