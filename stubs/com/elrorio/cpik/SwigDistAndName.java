// Stand-in for the SDK's SwigDistAndName (SWIG proxy): values are defaults.
package com.elrorio.cpik;

class SwigDistAndName {
    double GetFirst() { return 0.0; }
    String GetSecond() { return ""; }
    void delete() { }
}
