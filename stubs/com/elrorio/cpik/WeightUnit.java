// Stand-in for the SDK's WeightUnit: a weight held in pounds.
package com.elrorio.cpik;

public class WeightUnit {
    private double mPounds;

    private WeightUnit(double pounds) {
        mPounds = pounds;
    }

    public static WeightUnit fromPounds(double pounds) {
        return new WeightUnit(pounds);
    }

    private void setInternalWeight(double pounds) {
        mPounds = pounds;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WeightUnit && ((WeightUnit) obj).mPounds == mPounds;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(mPounds);
    }

    @Override
    public String toString() {
        return mPounds + " lb";
    }
}
