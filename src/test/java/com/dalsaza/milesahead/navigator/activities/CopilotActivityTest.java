/*
 * Binds both CopilotService and ApiService before each test. The ApiService binder becomes api, on
 * which a callback is registered that records each status as a string in callbacks. Each test
 * opens CopilotActivity through open, drives it with geo links or api calls, and checks toasts,
 * dialogs, view texts and the recorded callback sequence. After each test, stopEngine destroys the
 * screen if it is still alive and then unbinds both services. await polls in real time for results
 * that come from a worker thread, and texts flattens a view tree into one string for comparison.
 */
package com.dalsaza.milesahead.navigator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.services.ApiService;
import com.dalsaza.milesahead.navigator.services.INavigatorService;
import com.dalsaza.milesahead.navigator.services.INavigatorServiceCallback;
import com.dalsaza.milesahead.navigator.services.models.CallbackResult;
import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.Stop;
import com.elrorio.cpik.guidance.GuidanceListener;
import com.elrorio.cpik.route.RouteMgr;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The navigation screen from behind the activation check: the engine is started by binding its
 * service, and the test plays the integration app bound to ApiService.
 */
@RunWith(RobolectricTestRunner.class)
public class CopilotActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The list is filled by the registered callback and read by the assertions; the copy-on-write
     * list keeps that consistent even if a callback runs on another thread.
     */
    private final List<String> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set only in integrationApp's onServiceConnected; it is null until the main looper has
     * delivered that callback.
     */
    private INavigatorService api;
    private ActivityController<CopilotActivity> screen;
    /**
     * The binding only creates CopilotService and keeps it running while it stays bound; the
     * binder itself is ignored.
     */
    private final ServiceConnection engine = new Connection();
    private final ServiceConnection integrationApp = new Connection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            api = INavigatorService.Stub.asInterface(service);
        }
    };

    @Before
    public void startEngineAndRegisterCallback() throws Exception {
        app.bindService(new Intent(app, CopilotService.class), engine, Context.BIND_AUTO_CREATE);
        app.bindService(new Intent(app, ApiService.class), integrationApp, Context.BIND_AUTO_CREATE);
        // Robolectric delivers onServiceConnected through the main looper, so api is still null
        // until this idle has run.
        ShadowLooper.idleMainLooper();
        api.registerCallback(new INavigatorServiceCallback.Stub() {
            @Override
            public void serviceStatus(CallbackResult result) {
                // For example, action "hosFailure" with extra "No value for violationText" is
                // recorded as "hosFailure:No value for violationText"; an action with a null extra
                // is recorded alone.
                callbacks.add(result.getExtra() == null ? result.getAction() : result.getAction() + ":" + result.getExtra());
            }
        });
    }

    @After
    public void stopEngine() {
        // geoLinkIsRoutedAndArrivalIsReported destroys the screen itself, so the lifecycle calls
        // are made here only when the screen is still alive.
        if (!screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        app.unbindService(integrationApp);
        app.unbindService(engine);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void geoLinkIsRoutedAndArrivalIsReported() {
        screen = open("geo:40.7,-74.0;u=35");
        ViewGroup copilotLayout = screen.get().findViewById(R.id.copilotLayout);
        // assertSame checks that the engine's own view object is the first child of copilotLayout,
        // not a copy of it.
        assertSame(CopilotMgr.getView(), copilotLayout.getChildAt(0));
        assertEquals("Loading destination…", ShadowToast.getTextOfLatestToast());

        // Routing finishes on the view model's worker thread, so the toast is polled for instead
        // of being read right away.
        await(() -> "Routing to destination.".equals(ShadowToast.getTextOfLatestToast()));
        Stop stop = RouteMgr.getStopList().get(0);
        assertEquals(40.7, stop.getLatitude(), 0);
        assertEquals(-74.0, stop.getLongitude(), 0);
        // Counting the toasts before the recreate and comparing after shows that the recreated
        // screen does not handle the same link again; a second "Loading destination…" toast would
        // raise the count.
        int toasts = ShadowToast.shownToastCount();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("a recreated screen opens the link again", toasts, ShadowToast.shownToastCount());

        // Reports arrival at the first stop; arrivedAtStop must then follow in the callbacks.
        GuidanceListener.arriveAtFirstStop();
        ShadowLooper.idleMainLooper();
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // navigationStarted and refreshHos appear twice, once for the first creation and once for
        // the recreated screen. navigationExited comes last, from the destroy.
        assertEquals(Arrays.asList("navigationStarted", "refreshHos", "navigationStarted", "refreshHos",
                "arrivedAtStop", "navigationExited"), callbacks);
    }

    @Test
    public void malformedOrUnroutableGeoLinksAreRefused() {
        screen = open(null);
        // "geo:abc" has no numbers and "geo:1,2,3" has three coordinates; both must give the same
        // invalid-data toast and add no stop.
        for (String link : new String[] {"geo:abc", "geo:1,2,3"}) {
            screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            ShadowLooper.idleMainLooper();
            assertEquals("Could not route to the location because its data is invalid.", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(RouteMgr.getStopList().isEmpty());

        // "geo:0,0" is well formed, so it gets past parsing; it is refused later, from the worker
        // thread, by a dialog saying map data is missing.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")));
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("map data is missing"));
    }

    @Test
    public void hosClocksAreDrawnFromJsonAndBadJsonIsReported() throws Exception {
        screen = open(null);
        // The fields both updates share, written once so that each JSON string differs only where
        // the test means it to.
        String texts = "\"notAvailableText\":\"N/A\",\"noTimeText\":\"0:00\",\"lessThan1MinText\":\"<1m\"";
        // Drive's 125 is shown as "2:05", which is 2 hours and 5 minutes, and Shift's negative
        // value -2 is shown as the violationText "VIOL".
        api.updateHOSClocks("{\"showClocks\":true," + texts + ",\"violationText\":\"VIOL\",\"clocks\":["
                + "{\"localizedTitle\":\"Drive\",\"value\":125,\"maxValue\":660},"
                + "{\"localizedTitle\":\"Shift\",\"value\":-2,\"maxValue\":840}]}");
        ShadowLooper.idleMainLooper();
        View top = screen.get().findViewById(R.id.topHosClocksLayout);
        View right = screen.get().findViewById(R.id.rightHosClocksLayout);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("2:05Drive|VIOLShift|", texts(top));

        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // top and right were looked up before the change and are still checked after it, so this
        // passes only if the activity keeps its views through the change. The clocks move to the
        // right panel and the top panel is left empty.
        screen.configurationChange(landscape);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("2:05Drive|VIOLShift|", texts(right));
        assertEquals("", texts(top));

        // Closing the panel sends closeHos and leaves the right panel GONE.
        right.findViewById(R.id.rightHosClocksClose).performClick();
        // This update leaves out violationText. It must be reported back as a hosFailure carrying
        // the parser's message, and it must not show the panel again.
        api.updateHOSClocks("{\"showClocks\":true," + texts + ",\"clocks\":[]}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(Arrays.asList("navigationStarted", "refreshHos", "closeHos",
                "hosFailure:No value for violationText"), callbacks);
    }

    private ActivityController<CopilotActivity> open(String link) {
        Intent intent = new Intent(app, CopilotActivity.class);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        // setup runs the full lifecycle up to resumed; the idle then runs whatever the activity
        // posted while starting.
        ActivityController<CopilotActivity> opened = Robolectric.buildActivity(CopilotActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** Waits for the view model's worker thread (5 s link delay, then routing). */
    private static void await(BooleanSupplier condition) {
        // The limit is 20 seconds of real time. The loop stops as soon as the condition holds, and
        // the final assert turns a timeout into a test failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the helper and its callers need not
                // declare InterruptedException.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Texts of the visible text views, each clock container closed by "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // A LinearLayout appends "|" after all of its children, which is what separates the clocks
        // in strings such as "2:05Drive|VIOLShift|".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            if (view instanceof android.widget.LinearLayout) {
                text.append('|');
            }
        }
        return text.toString();
    }

    /**
     * A connection that ignores both events. engine uses it directly, and integrationApp overrides
     * it to keep the binder.
     */
    private static class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
