// Stand-in for the SDK's StopList.
package com.elrorio.cpik;

import java.util.ArrayList;

public class StopList extends ArrayList<Stop> {
}
