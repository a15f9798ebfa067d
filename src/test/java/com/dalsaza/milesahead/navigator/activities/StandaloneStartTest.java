/*
 * Checks the second start of the app after a standalone login, with a local NavCommServer
 * answering the app's requests. The first start logs in and must record standalone activation in
 * the local ini file. The next start must show the driver-sync status before the equipment status,
 * and must store the equipment id. StatusRecorder is registered on the fragment manager as the
 * activity is created and watches the start screen's status text, so it sees the first text and
 * every later change, in order.
 */
package com.dalsaza.milesahead.navigator.activities;

import static com.dalsaza.milesahead.navigator.StandaloneLogin.enter;
import static com.dalsaza.milesahead.navigator.StandaloneLogin.startApp;
import static com.dalsaza.milesahead.navigator.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
            // The worker field disappearing marks the end of the first login.
            waitFor(() -> first.findViewById(R.id.workerInput) == null);
            assertEquals("STANDALONE", new IniFileAccess(first, IniFileAccess.Type.local, true).get("License", "activationMode"));
            first.finish();

            // the next start syncs the saved driver and equipment, then activates (refused by the licence server)
            List<String> statuses = new ArrayList<>();
            // Registering from startApp's creation hook, rather than after start, means the first
            // fragment view is not missed. false limits the callbacks to fragments of this
            // manager, not their children.
            InitializeActivity next = startApp(created -> created.getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new StatusRecorder(statuses), false));
            // The test treats the copilot layout gaining one child as the end of this start.
            waitFor(() -> ((ViewGroup) next.findViewById(R.id.copilotLayout)).getChildCount() == 1);
            int sync = statuses.indexOf(next.getString(R.string.initialization_sync_driver_configuration));
            int equipment = statuses.indexOf(next.getString(R.string.retrieving_your_equipment_configuration));
            // indexOf gives -1 for a missing text. Requiring sync >= 0 and sync < equipment proves
            // both texts appeared, in that order.
            assertTrue(statuses.toString(), sync >= 0 && sync < equipment);
            assertEquals("E100", new IniFileAccess(next, IniFileAccess.Type.local, true).get("License", "equipmentId"));
        } finally {
            server.stop();
        }
    }

    /** Records every text the start screen's status shows, from the one set while its view is created. */
    private static class StatusRecorder extends FragmentManager.FragmentLifecycleCallbacks implements TextWatcher {
        private final List<String> statuses;

        StatusRecorder(List<String> statuses) {
            this.statuses = statuses;
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
            // Fragments whose view has no startupStatus are ignored.
            TextView status = view.findViewById(R.id.startupStatus);
            if (status != null) {
                // The text set while the view was created is recorded before the listener is
                // attached, because that text produces no change event.
                statuses.add(status.getText().toString());
                status.addTextChangedListener(this);
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // For a TextView, the text passed here is the full new content, so each entry is a
            // complete status.
            statuses.add(text.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
        }
    }
}
