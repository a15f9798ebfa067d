package com.dalsaza.milesahead.navigator.activities;

import static com.dalsaza.milesahead.navigator.StandaloneLogin.enter;
import static com.dalsaza.milesahead.navigator.StandaloneLogin.startApp;
import static com.dalsaza.milesahead.navigator.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.StandaloneLogin;
import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import java.util.ArrayList;
import java.util.List;
import navcomm.NavCommServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandaloneStartTest {

    @Test
    public void laterStartSyncsTheDriverFromTheBackEndThenActivates() throws Exception {
        NavCommServer server = StandaloneLogin.startServer();
        try {
            InitializeActivity first = startApp();
            enter(first, "W100", "D100");
            waitFor(() -> first.findViewById(R.id.workerInput) == null);
            assertEquals("STANDALONE", new IniFileAccess(first, IniFileAccess.Type.local, true).get("License", "activationMode"));
            first.finish();

            // the next start syncs the saved driver and equipment, then activates (refused by the licence server)
            InitializeActivity next = startApp();
            List<String> statuses = new ArrayList<>();
            waitFor(() -> {
                statuses.add(((TextView) next.findViewById(R.id.startupStatus)).getText().toString());
                return ((ViewGroup) next.findViewById(R.id.copilotLayout)).getChildCount() == 1;
            });
            assertTrue(statuses.contains(next.getString(R.string.initialization_sync_driver_configuration))
                    || statuses.contains(next.getString(R.string.retrieving_your_equipment_configuration)));
            assertEquals("E100", new IniFileAccess(next, IniFileAccess.Type.local, true).get("License", "equipmentId"));
        } finally {
            server.stop();
        }
    }
}
