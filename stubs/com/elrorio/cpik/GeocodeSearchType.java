// Stand-in for the SDK's GeocodeSearchType.
package com.elrorio.cpik;

public enum GeocodeSearchType {
    BEST_MATCH,
    EXACT_MATCH_ONLY,
    MULTI_MATCH
}
