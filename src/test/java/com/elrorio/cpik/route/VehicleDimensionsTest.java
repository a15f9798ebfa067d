/*
 * Checks that two VehicleDimensions built from the same five numbers are equal and have equal hash
 * codes, which a HashSet lookup needs.
 */
package com.elrorio.cpik.route;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class VehicleDimensionsTest {

    @Test
    public void equalDimensionsFindEachOtherInAHashSet() {
        Set<VehicleDimensions> seen = new HashSet<>();
        seen.add(new VehicleDimensions(780, 102, 162, 34000, 20000));

        assertTrue(seen.contains(new VehicleDimensions(780, 102, 162, 34000, 20000)));
    }
}
