/*
 * Drives the whole login flow against a local NavCommServer and checks what the scheduled
 * SyncEquipmentWorker ends up doing. setUp starts the server and swaps in a test WorkManager that
 * keeps the app's worker factory. Each test logs in with a worker and device id, then
 * runScheduledSync opens the navigation screen with the schedule action, marks the delay as met
 * and returns the sorted states of all work tagged SyncEquipmentWorker. The server is stopped
 * after every test.
 */
package com.dalsaza.milesahead.navigator.workers;

import static com.dalsaza.milesahead.navigator.StandaloneLogin.enter;
import static com.dalsaza.milesahead.navigator.StandaloneLogin.loginDialog;
import static com.dalsaza.milesahead.navigator.StandaloneLogin.startApp;
import static com.dalsaza.milesahead.navigator.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.dalsaza.milesahead.navigator.NavigatorApplication;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.StandaloneLogin;
import com.dalsaza.milesahead.navigator.activities.CopilotActivity;
import com.dalsaza.milesahead.navigator.activities.InitializeActivity;
import com.elrorio.cpik.CopilotMgr;

import java.util.List;

import navcomm.NavCommServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncEquipmentWorkerTest {

    private NavigatorApplication app;
    private NavCommServer server;

    @Before
    public void setUp() throws Exception {
        app = (NavigatorApplication) RuntimeEnvironment.getApplication();
        server = StandaloneLogin.startServer();
        // The app's own worker factory is reused, so the worker is built as in the app.
        // SynchronousExecutor runs each request on the calling thread, so the states are settled
        // once the test driver call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new SynchronousExecutor())
                .build());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void syncAfterLoginInstallsTheEquipmentProfile() throws Exception {
        InitializeActivity activity = startApp();
        enter(activity, "W100", "D100");
        // Exactly one tagged request, and it succeeded: a successful sync queues no further run.
        assertEquals(List.of(WorkInfo.State.SUCCEEDED), runScheduledSync(activity));
    }

    @Test
    public void syncWithoutAssignedEquipmentFailsAndIsScheduledAgain() throws Exception {
        InitializeActivity activity = startApp();
        loginDialog(activity, "W101", "D100");   // code 24: no equipment assigned, Continue anyway
        // Clicking the acceptance button of the latest dialog takes the continue path, so the
        // login completes without equipment.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptanceButton).performClick();
        // Sorted by the enum's order, ENQUEUED comes before FAILED: this is the failed run plus a
        // newly queued one.
        assertEquals(List.of(WorkInfo.State.ENQUEUED, WorkInfo.State.FAILED), runScheduledSync(activity));
    }

    // After the login (ids saved, engine started by the activation attempt), opens the navigation
    // screen as initialization does, lets the hour pass and returns the states of the tagged work (sorted).
    private List<WorkInfo.State> runScheduledSync(InitializeActivity activity) throws Exception {
        // Waits until the login field has left the screen and the engine is active, so the saved
        // ids and the engine exist before the navigation screen opens.
        waitFor(() -> activity.findViewById(R.id.workerInput) == null && CopilotMgr.isActive());
        // setup() takes the activity through create, start and resume, and the schedule action is
        // what queues the tagged work read below.
        Robolectric.buildActivity(CopilotActivity.class, new Intent(app, CopilotActivity.class)
                .setAction(CopilotActivity.ACTION_SCHEDULE_EQUIPMENT_RETRIEVAL)).setup();
        WorkManager workManager = WorkManager.getInstance(app);
        // Takes the first tagged request, so at least one must exist by now or get(0) throws.
        // Marking its initial delay as met lets it run at once instead of after the delay.
        WorkManagerTestInitHelper.getTestDriver(app)
                .setInitialDelayMet(workManager.getWorkInfosByTag("SyncEquipmentWorker").get().get(0).getId());
        // Runs the tasks the worker's run left on the main looper before the states are read.
        ShadowLooper.idleMainLooper();
        // Sorting makes the result independent of the order in which WorkManager lists the
        // requests.
        return workManager.getWorkInfosByTag("SyncEquipmentWorker").get().stream().map(WorkInfo::getState).sorted().toList();
    }
}
