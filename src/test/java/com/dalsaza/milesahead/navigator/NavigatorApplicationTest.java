package com.dalsaza.milesahead.navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dalsaza.milesahead.navigator.services.ApiService;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.CopilotMgr;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigatorApplicationTest {

    private final NavigatorApplication app = (NavigatorApplication) RuntimeEnvironment.getApplication();

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void stopCopilotStopsTheServices() throws Exception {
        app.startNavigatorApp();
        idleUntil(() -> CopilotMgr.isActive() && ServiceHost.running(MapsDownloadService.class) != null);

        app.startService(new Intent(app, ApiService.class).putExtra("action", "stopCopilot"));
        idleUntil(() -> ServiceHost.running(CopilotService.class) == null);
        assertNull(ServiceHost.running(MapsDownloadService.class));
        assertFalse(CopilotMgr.isActive());
    }
}
