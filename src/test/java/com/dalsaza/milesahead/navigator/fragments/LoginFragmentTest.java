/*
 * Exercises the standalone login screen inside InitializeActivity, with a NavCommServer started
 * before and stopped after each test. It covers the launch button for an installed integration app
 * and the cleanup of typed ids. It checks the licence values and routing profile stored after a
 * good login, and a login whose equipment reply arrives while the activity is stopped and later
 * recreated. It also checks the dialog text for each error. StandaloneLogin's helpers start the
 * app, enter and submit the ids, and read back the resulting dialog. MainLooper.waitFor polls
 * until asynchronous replies are handled. Private fields are read by reflection where a result
 * does not show on screen.
 */
package com.dalsaza.milesahead.navigator.fragments;

import static com.dalsaza.milesahead.navigator.StandaloneLogin.enter;
import static com.dalsaza.milesahead.navigator.StandaloneLogin.loginDialog;
import static com.dalsaza.milesahead.navigator.StandaloneLogin.startApp;
import static com.dalsaza.milesahead.navigator.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.StandaloneLogin;
import com.dalsaza.milesahead.navigator.activities.InitializeActivity;
import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.viewmodels.LoginViewModel;
import com.dalsaza.milesahead.navigator.viewmodels.models.CopilotStandaloneConfig;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import navcomm.NavCommServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private NavCommServer server;

    @Before
    public void startServer() throws Exception {
        server = StandaloneLogin.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void getStartedLaunchesTheIntegrationAppOrOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName drive = new ComponentName("cloud.milesahead.drive", "cloud.milesahead.drive.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = drive.getPackageName();
        // Installs a package with a launcher activity in the shadow package manager, so a launch
        // intent resolves for it when the screen starts.
        shadowOf(app.getPackageManager()).installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(drive);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(drive, launcher);

        InitializeActivity activity = startApp();
        TextView launch = activity.findViewById(R.id.launchButton);
        assertEquals("Launch Drive", launch.getText().toString());
        launch.performClick();
        ShadowLooper.idleMainLooper();
        // The click must start that package's launcher component. The application shadow records
        // activities started from any context.
        assertEquals(drive, shadowOf(app).getNextStartedActivity().getComponent());

        activity.findViewById(R.id.loginButton).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing login disables its button and shows the worker and device id form.
        assertFalse(activity.findViewById(R.id.loginButton).isEnabled());
        assertEquals("Worker ID", ((TextInputLayout) activity.findViewById(R.id.workerInput)).getHint().toString());
    }

    @Test
    public void loginWithGoodIdsHandsTheRoutingProfileToInitialization() throws Exception {
        InitializeActivity activity = startApp();
        // The ids are typed with surrounding spaces, inner spaces and lower case.
        enter(activity, " w 1 00 ", "d100");
        // the ids are cleaned in the fields: trimmed, spaces removed, upper case
        assertEquals("W100", ((TextInputLayout) activity.findViewById(R.id.workerInput)).getEditText().getText().toString());
        assertEquals("D100", ((TextInputLayout) activity.findViewById(R.id.deviceIdInput)).getEditText().getText().toString());
        // Lets the submit post the loading dialog before it is read.
        ShadowLooper.idleMainLooper();
        // the loading dialog (its text moves on to the equipment step as soon as the driver reply is in)
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingMessage)).getText().toString()
                .startsWith("Retrieving your"));

        waitFor(() -> activity.findViewById(R.id.workerInput) == null);
        IniFileAccess ini = new IniFileAccess(activity, IniFileAccess.Type.local, true);
        assertEquals("W100", ini.get("License", "driverId"));
        assertEquals("E100", ini.get("License", "equipmentId"));
        // The default of -1 makes a missing key fail the assertion.
        assertEquals(5001, ini.getLong("License", "regionEntityKey", -1));

        // The routing profile is not shown on screen, so it is read from InitializeFragment's
        // private field, on the instance found by its tag.
        Field config = InitializeFragment.class.getDeclaredField("standaloneConfig");
        config.setAccessible(true);
        RoutingProfile profile = ((CopilotStandaloneConfig) config.get(activity.getSupportFragmentManager()
                .findFragmentByTag(InitializeFragment.FRAGMENT_NAME))).getRoutingProfile();
        assertEquals("TRUCK_HEAVY_DUTY", profile.getVehicleType());
        assertEquals(720, profile.getTruckLength());
        assertEquals(40000, profile.getTruckWeight());
        assertEquals(65, profile.getGovernorSpeedLimit());
    }

    @Test
    public void equipmentReplyArrivingWhileTheScreenTurnsStillLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This test builds the activity itself instead of calling startApp, so it first grants
        // every permission the manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityController<InitializeActivity> controller = Robolectric.buildActivity(InitializeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        waitFor(() -> controller.get().findViewById(R.id.workerInput) != null);
        LoginFragment login = (LoginFragment) controller.get().getSupportFragmentManager().findFragmentByTag(LoginFragment.FRAGMENT_NAME);
        // ViewModelProvider on the same fragment owner returns the instance the fragment already
        // holds, so this test sees the same LiveData the fragment uses.
        LoginViewModel viewModel = new ViewModelProvider(login).get(LoginViewModel.class);

        enter(controller.get(), "W100", "D100");
        // the equipment request, queued after the driver one, waits here until the screen has stopped
        CountDownLatch stopped = new CountDownLatch(1);
        Field executor = LoginFragment.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(login)).submit(() -> { stopped.await(); return null; });
        // Waits until the driver reply has been handled. Only then is the activity paused and
        // stopped, and only after that is the latch released.
        waitFor(() -> viewModel.getDriverAttributesDone().getValue() != null && viewModel.getDriverAttributesDone().getValue().isHandled());
        controller.pause().stop();
        stopped.countDown();
        // The equipment result is now posted while the activity is stopped.
        waitFor(() -> viewModel.getEquipmentAttributesDone().getValue() != null);

        // The recreated activity must still act on that result and save the equipment id. The loop
        // waits on the ini value, read through the application context.
        controller.recreate();
        waitFor(() -> "E100".equals(new IniFileAccess(app, IniFileAccess.Type.local, true).get("License", "equipmentId")));
    }

    @Test
    public void emptyFieldShowsTheFieldError() throws Exception {
        InitializeActivity activity = startApp();
        // A worker id of only spaces is cleaned to empty. That gives a field error on the worker
        // input, none on the device input, and no dialog.
        enter(activity, "   ", "D100");
        assertEquals("This field cannot be empty", ((TextInputLayout) activity.findViewById(R.id.workerInput)).getError().toString());
        assertNull(((TextInputLayout) activity.findViewById(R.id.deviceIdInput)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownWorkerIdShowsLoginFailed() throws Exception {
        assertEquals("Login failed: Worker ID not found.", loginDialog(startApp(), "W999", "D100"));
    }

    @Test
    public void eachErrorShowsTheDialogTheCodePicks() throws Exception {
        // Each row holds a worker id, a device id and the exact dialog text expected.
        String[][] cases = {
                {"W105", "D100", "Login failed: " + text(R.string.worker_id_is_inactive)},      // 21
                {"W100", "D999", "Login failed: " + text(R.string.device_id_not_found)},        // 23
                {"W100", "D101", "Login failed: " + text(R.string.device_id_is_inactive)},      // 6
                {"W104", "D100", "Login failed: " + text(R.string.region_not_found)},           // 20
                {"W200", "D200", text(R.string.nav_is_not_enabled) + ": "
                        + text(R.string.youre_not_allowed_to_use_nav_please_contact_your_administrator)},
                {"W101", "D100", "Warning: " + text(R.string.equipment_no_assigned_warning)},   // 24
                // equipment code 25: the equipment table names it "device id is inactive"
                {"W103", "D100", "Equipment configuration failed: " + text(R.string.device_id_is_inactive)},
        };
        for (String[] c : cases) {
            // A fresh start for every case. The worker id is the assertion message, so a failure
            // names its row.
            assertEquals(c[0], c[2], loginDialog(startApp(), c[0], c[1]));
        }
        // With the server stopped, the login gets no reply and must show the server error. A new
        // server is then started so @After has one to stop.
        server.stop();
        assertEquals("Login failed: " + text(R.string.could_not_get_a_successful_response_from_the_server_please_try_again),
                loginDialog(startApp(), "W100", "D100"));
        server = StandaloneLogin.startServer();
    }

    /**
     * Reads a string resource from the application, the same text the screen shows.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
