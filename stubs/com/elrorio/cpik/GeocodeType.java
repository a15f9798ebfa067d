// Stand-in for the SDK's GeocodeType.
package com.elrorio.cpik;

public enum GeocodeType {
    DEFAULT
}
