/*
 * Runs the map downloads screen over CopilotActivity. MapsFixture provides a MapsDownloadService
 * for the given region codes, network transport and Wi-Fi-only setting, and
 * MapDataMgr.allowDownloadSteps gates how many download steps may run. open queues the regions,
 * builds the activity with the open-downloads action and waits for region rows. Tests then press
 * the start button as its label moves through Start, Pause and Resume, and read the outcome as
 * plain strings. rows gives the list, dialog gives the result dialog, and status gives
 * notification 101. tearDown stops and destroys the activity and stops the fixture after every
 * test.
 */
package com.dalsaza.milesahead.navigator.fragments;

import static com.dalsaza.milesahead.navigator.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.activities.CopilotActivity;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.dalsaza.milesahead.navigator.services.MapsFixture;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.mapdata.MapDataMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The map downloads screen opened over navigation (CopilotActivity action openMapsDownloadFragment). */
@RunWith(RobolectricTestRunner.class)
public class MapsDownloadFragmentTest {

    private ActivityController<CopilotActivity> controller;
    private MapsDownloadService service;
    private CopilotActivity activity;
    /**
     * The same button changes its label and enabled state as the download moves between states.
     */
    private Button start;

    @After
    public void tearDown() {
        // controller stays null when open fails before the activity is built.
        if (controller != null) controller.pause().stop().destroy();
        MapsFixture.stop();
    }

    /** Queues the required regions as start-up does when none is installed, then opens the screen. */
    private void open(String regions, int transport, boolean wifiOnly) throws Exception {
        service = MapsFixture.start(regions, transport, wifiOnly);
        // The listener's callbacks are empty. The check is run only for the queuing described
        // above.
        service.checkIfMapsAppInstalled(new MapsDownloadService.MapCheckListener() {
            @Override public void onMapsInstalled() { }
            @Override public void onNoMapsInstalledMapsRequired() { }
            @Override public void onNoMapsInstalledNoMapsRequired() { }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopilotActivity.class)
                .setAction(CopilotActivity.ACTION_OPEN_MAPS_DOWNLOAD_FRAGMENT);
        controller = Robolectric.buildActivity(CopilotActivity.class, intent).setup();
        activity = controller.get();
        // The list fills asynchronously, so rows are waited for before the start button is looked
        // up.
        waitFor(() -> !rows().isEmpty());
        start = activity.findViewById(R.id.buttonStart);
    }

    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.mapRegionsRecyclerView);
        List<String> rows = new ArrayList<>();
        // Only rows currently laid out as RecyclerView children are read. Each becomes
        // "name:status", such as "Alabama:pending", and a missing list gives an empty list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText() + ":"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.statusTextView)).getText());
        }
        return rows;
    }

    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog is showing, or when the latest one lacks the title view. Tests
        // therefore wait for a non-empty value.
        if (d == null || !d.isShowing() || d.findViewById(R.id.title) == null) return "";
        // Gives "title / body [button]", for example "Maps download finished / All maps were
        // downloaded successfully. [OK]".
        return ((TextView) d.findViewById(R.id.title)).getText() + " / " + ((TextView) d.findViewById(R.id.body)).getText()
                + " [" + ((Button) d.findViewById(R.id.acceptanceButton)).getText() + "]";
    }

    private void clickStartWhen(String text) throws Exception {
        // Waits for both the label and the enabled state, because the label changes before the
        // button becomes usable.
        waitFor(() -> start.isEnabled() && start.getText().toString().equals(text));
        start.performClick();
    }

    @Test
    public void twoRegionsDownloadUntilInstalled() throws Exception {
        open("NA_AL,NA_AK", NetworkCapabilities.TRANSPORT_WIFI, true);
        assertEquals(List.of("Alabama:pending", "Alaska:pending"), rows());

        clickStartWhen("Start");
        waitFor(() -> !dialog().isEmpty());

        assertEquals("Maps download finished / All maps were downloaded successfully. [OK]", dialog());
        assertEquals(List.of("Alabama:installed", "Alaska:installed"), rows());

        // OK returns to navigation, whose view stays in place
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.acceptanceButton)).performClick();
        waitFor(() -> activity.findViewById(R.id.buttonStart) == null);
        // After OK, the CopilotMgr view must still sit in the activity's copilot layout.
        assertSame(activity.findViewById(R.id.copilotLayout), CopilotMgr.getView().getParent());
    }

    @Test
    public void pauseThenResume() throws Exception {
        open("NA_AZ,NA_AR", NetworkCapabilities.TRANSPORT_WIFI, true);
        // One step is allowed, so the download is still running when Pause is pressed. Passing -1
        // later lets the rest run to the end in these tests.
        MapDataMgr.allowDownloadSteps(1);
        clickStartWhen("Start");
        clickStartWhen("Pause");
        waitFor(() -> start.isEnabled() && start.getText().toString().equals("Resume"));
        // Either region may be the one in progress when Pause is pressed, so either may show as
        // paused.
        assertTrue(rows().toString(), rows().contains("Arizona:paused") || rows().contains("Arkansas:paused"));
        MapDataMgr.allowDownloadSteps(-1);
        start.performClick();

        waitFor(() -> !dialog().isEmpty());
        assertEquals("Maps download finished / All maps were downloaded successfully. [OK]", dialog());
        assertEquals(List.of("Arizona:installed", "Arkansas:installed"), rows());
    }

    @Test
    public void cancelFinishesWithErrors() throws Exception {
        open("NA_CA,NA_CO", NetworkCapabilities.TRANSPORT_WIFI, true);
        MapDataMgr.allowDownloadSteps(1);
        clickStartWhen("Start");
        waitFor(() -> start.getText().toString().equals("Pause"));
        // The cancel comes while the first region is held. That region ends canceled, while the
        // second installs once steps are released, and the dialog reports errors with Continue.
        activity.findViewById(R.id.buttonCancel).performClick();
        waitFor(() -> rows().contains("California:canceled"));
        MapDataMgr.allowDownloadSteps(-1);
        waitFor(() -> !dialog().isEmpty());

        assertEquals("Maps download finished with errors / Could not download one or more regions. [Continue]", dialog());
        assertEquals(List.of("California:canceled", "Colorado:installed"), rows());
    }

    @Test
    public void wifiOnlyRefusesMobileData() throws Exception {
        // Cellular transport with the Wi-Fi-only setting must fail at once. After OK, no queued
        // groups remain.
        open("NA_CT", NetworkCapabilities.TRANSPORT_CELLULAR, true);
        clickStartWhen("Start");
        waitFor(() -> !dialog().isEmpty());
        assertEquals("Maps download failed / A Wi-Fi connection is needed to download maps. [OK]", dialog());

        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.acceptanceButton)).performClick();
        waitFor(() -> activity.findViewById(R.id.buttonStart) == null);
        assertFalse(service.hasPendingGroupsToDo());
    }

    @Test
    public void closingBeforeStartKeepsTheDownloadsQueued() throws Exception {
        open("NA_GA,NA_HI", NetworkCapabilities.TRANSPORT_WIFI, true);
        ((Toolbar) activity.findViewById(R.id.map_download_toolbar)).getMenu().performIdentifierAction(R.id.action_close, 0);
        waitFor(() -> activity.findViewById(R.id.buttonStart) == null);

        assertTrue(service.hasPendingGroupsToDo());
        assertEquals("", status(activity.getSystemService(NotificationManager.class)));
    }

    @Test
    public void leavingWithBackHandsProgressToTheNotification() throws Exception {
        // The Wi-Fi-only setting is off here, so the download is not bound to Wi-Fi.
        open("NA_DE,NA_FL", NetworkCapabilities.TRANSPORT_WIFI, false);
        MapDataMgr.allowDownloadSteps(1);
        clickStartWhen("Start");
        waitFor(() -> start.getText().toString().equals("Pause"));
        // Back removes the screen at once, while the download carries on and reports through
        // notification 101.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(activity.findViewById(R.id.buttonStart));

        // one more step of the download after Back reaches the notification
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        MapDataMgr.allowDownloadSteps(1);
        waitFor(() -> status(nm).equals("Downloading map Delaware / 25% [Pause, Cancel]"));
        // send fires the action's PendingIntent, which is how a tap on the notification button
        // reaches the service.
        action(nm, "Pause").send();
        waitFor(() -> status(nm).startsWith("Map download paused: "));
        // The percentage at the moment of pausing can vary, so it is matched with a pattern.
        assertTrue(status(nm), status(nm).matches("Map download paused: Delaware / \\d+% \\[Resume, Cancel]"));

        MapDataMgr.allowDownloadSteps(-1);
        action(nm, "Resume").send();
        // When everything finishes, the result is posted as notification 102. Notification 101
        // must be gone by then, so status reads "".
        waitFor(() -> shadow(nm).getNotification("MapDownloadStatusNotification", 102) != null);
        Notification result = shadow(nm).getNotification("MapDownloadStatusNotification", 102);
        assertEquals("Maps download finished", result.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", status(nm));
        assertEquals(2, MapDataMgr.getInstalledMaps().size());
    }

    private static org.robolectric.shadows.ShadowNotificationManager shadow(NotificationManager nm) {
        return org.robolectric.Shadows.shadowOf(nm);
    }

    /** The status notification (id 101) as "title / text [actions]", or "". */
    private static String status(NotificationManager nm) {
        Notification n = shadow(nm).getNotification("MapDownloadStatusNotification", 101);
        if (n == null) return "";
        List<String> actions = new ArrayList<>();
        // Action titles are joined through List.toString, giving text such as "[Pause, Cancel]".
        for (int i = 0; n.actions != null && i < n.actions.length; i++) actions.add(n.actions[i].title.toString());
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + actions;
    }

    private static android.app.PendingIntent action(NotificationManager nm, String title) {
        // Returns the PendingIntent of the status notification's action with that title. An
        // AssertionError naming the title is thrown when no action matches.
        for (Notification.Action a : shadow(nm).getNotification("MapDownloadStatusNotification", 101).actions) {
            if (a.title.toString().equals(title)) return a.actionIntent;
        }
        throw new AssertionError(title);
    }
}
