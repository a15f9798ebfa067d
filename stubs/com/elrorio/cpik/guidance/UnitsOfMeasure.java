// Stand-in for the SDK's UnitsOfMeasure.
package com.elrorio.cpik.guidance;

public enum UnitsOfMeasure {
    IMPERIAL,
    METRIC
}
