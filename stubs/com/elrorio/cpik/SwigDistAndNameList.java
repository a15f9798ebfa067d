// Stand-in for the SDK's SwigDistAndNameList (SWIG proxy): always empty.
package com.elrorio.cpik;

class SwigDistAndNameList {
    int Count() { return 0; }
    SwigDistAndName Get(int index) { return null; }
    void delete() { }
}
