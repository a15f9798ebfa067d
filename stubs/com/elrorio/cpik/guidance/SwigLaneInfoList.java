// Stand-in for the SDK's SwigLaneInfoList (SWIG proxy): always empty.
package com.elrorio.cpik.guidance;

class SwigLaneInfoList {
    long Count() { return 0; }
    SwigLaneInfo Get(int index) { return null; }
}
