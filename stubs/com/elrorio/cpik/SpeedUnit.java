// Stand-in for the SDK's SpeedUnit: a speed held in miles per hour.
package com.elrorio.cpik;

public class SpeedUnit {
    private final double mMph;

    private SpeedUnit(double mph) {
        mMph = mph;
    }

    public static SpeedUnit fromMPH(double mph) {
        return new SpeedUnit(mph);
    }

    @Override
    public String toString() {
        return mMph + " mph";
    }
}
