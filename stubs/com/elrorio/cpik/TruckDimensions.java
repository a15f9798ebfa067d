// Stand-in for the SDK's TruckDimensions.
package com.elrorio.cpik;

public class TruckDimensions {
    public int lengthInInches;
    public int widthInInches;
    public int heightInInches;
    public int weightInPounds;
    public int maxWeightPerAxleGroupInPounds;
    public int numAxles;

    public TruckDimensions(int length, int width, int height, int weight, int maxWeightPerAxleGroup, int numAxles) {
        lengthInInches = length;
        widthInInches = width;
        heightInInches = height;
        weightInPounds = weight;
        maxWeightPerAxleGroupInPounds = maxWeightPerAxleGroup;
        this.numAxles = numAxles;
    }
}
