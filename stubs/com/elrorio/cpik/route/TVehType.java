// Stand-in for the SDK's TVehType (SWIG enum).
package com.elrorio.cpik.route;

enum TVehType {
    VT_Truck
}
