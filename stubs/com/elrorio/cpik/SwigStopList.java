// Stand-in for the SDK's SwigStopList (SWIG proxy): always empty.
package com.elrorio.cpik;

class SwigStopList {
    int Count() { return 0; }
    SwigStop Get(int index) { return null; }
    void delete() { }
}
