/*
 * Checks the app's start and stop sequence under Robolectric. It fakes process start with no
 * activity visible, calls startNavigatorApp, and expects MapsDownloadService not to run yet.
 * Starting an activity must then bring up CoPilot and that service. A stopCopilot action sent to
 * ApiService must then take both services down. ServiceHost delivers the start and stop calls and
 * answers the running-service checks.
 */
package com.dalsaza.milesahead.navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import com.dalsaza.milesahead.navigator.services.ApiService;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.CopilotMgr;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigatorApplicationTest {

    private final NavigatorApplication app = (NavigatorApplication) RuntimeEnvironment.getApplication();

    /**
     * Runs up to 300 rounds of 20 ms, about 6 s in all, and each round first runs the tasks posted
     * to the main thread. The final assert fails the test if the condition still does not hold.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void aStartInTheBackgroundWaitsForTheForegroundAndStopCopilotStopsTheServices() throws Exception {
        // the startup provider of the manifest, which Android runs at process start, puts the
        // process lifecycle in CREATED: no activity is visible yet
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        app.startNavigatorApp();
        // Runs the work that startNavigatorApp posted, so the null check sees its effect and not
        // the state before it ran.
        ShadowLooper.idleMainLooper();
        assertNull(ServiceHost.running(MapsDownloadService.class));

        Robolectric.buildActivity(Activity.class).setup();
        idleUntil(() -> CopilotMgr.isActive() && ServiceHost.running(MapsDownloadService.class) != null);

        app.startService(new Intent(app, ApiService.class).putExtra("action", "stopCopilot"));
        idleUntil(() -> ServiceHost.running(CopilotService.class) == null);
        assertNull(ServiceHost.running(MapsDownloadService.class));
        assertFalse(CopilotMgr.isActive());
    }
}
