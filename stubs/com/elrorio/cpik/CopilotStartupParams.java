// Stand-in for the SDK's CopilotStartupParams.
package com.elrorio.cpik;

public class CopilotStartupParams {
    protected boolean useTabletLayout() {
        return false;
    }
}
