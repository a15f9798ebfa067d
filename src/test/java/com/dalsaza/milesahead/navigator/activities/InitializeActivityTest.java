/*
 * Tests InitializeActivity's start-up walk. This covers the runtime permission steps and their
 * rationale dialogs, and standalone against integrated launches, which are chosen by intent
 * extras. It also covers the local.ini written under the external files directory, the services
 * started, the status sent back through ApiService, the fragments kept across recreation, and a
 * geo link handed on to CopilotActivity. Every test builds the activity with Robolectric and then
 * polls with idleUntil. The checks look at dialogs found through the fragment manager, at
 * permission requests recorded by the activity's shadow, and at intents recorded by the
 * application's shadow.
 */
package com.dalsaza.milesahead.navigator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.dalsaza.milesahead.navigator.NavigatorApplication;
import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.ServiceHost;
import com.dalsaza.milesahead.navigator.fragments.InitializeFragment;
import com.dalsaza.milesahead.navigator.fragments.LoginFragment;
import com.dalsaza.milesahead.navigator.services.ApiService;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.dalsaza.milesahead.navigator.services.models.CallbackResult;
import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.CopilotMgr;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InitializeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 300 times with 20 ms sleeps, which is at least 6 seconds. The last idle and
     * check after the loop catch a condition that only turns true on the final round.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private void grantAll() throws Exception {
        // Grants everything the manifest asks for, so the walk skips every permission step.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private InitializeActivity launch(Intent intent) {
        // Turns any intent, even one that carries only extras, into a launcher intent for
        // InitializeActivity while keeping its extras.
        intent.setClass(app, InitializeActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(InitializeActivity.class, intent).setup().get();
    }

    /**
     * Returns the dialog of the first DialogFragment that has one, in the fragment manager's
     * order. Dialogs shown outside fragments are not found, and the result is null when there is
     * none.
     */
    private static Dialog shownDialog(InitializeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    private String localIni() {
        try {
            // The file is read from the root of the app's external files directory. Before it
            // exists the IOException yields "", so the regex polls simply keep failing until it is
            // written.
            return new String(Files.readAllBytes(new File(app.getExternalFilesDir(""), "local.ini").toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    public void standaloneFirstStartIsInjectedAndShowsLogin() throws Exception {
        grantAll();
        InitializeActivity activity = launch(new Intent());
        NavigatorApplication application = (NavigatorApplication) app;

        // A launch with no extras is the standalone case, and the walk is expected to end on
        // LoginFragment.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
        assertNotNull(activity.mobileIntegrationAppManager);
        assertNotNull(application.getWorkManagerConfiguration().getWorkerFactory());
        assertFalse(activity.mobileIntegrationAppManager.isIntegrated());
    }

    @Test
    public void integrationLaunchSavesConfigStartsServicesAndActivationIsRefused() throws Exception {
        grantAll();
        // These extras make the launch integrated; the 7 must reach the engine's
        // ArrivedStopDistHundredths setting.
        InitializeActivity activity = launch(new Intent()
                .putExtra("appName", "DRIVE").putExtra("deviceId", "D1").putExtra("tenantId", "T1")
                .putExtra("isCopilotEnabled", true).putExtra("copilotUSACANMapDataRegions", "NA_US")
                .putExtra("arrivedStopDistHundredths", 7));

        // the engine starts through the bound CopilotService; its licence server refuses the activation
        idleUntil(() -> localIni().matches("(?s).*\\bstatus\\s*=\\s*false.*"));
        // (?s) lets .* span the ini's lines. The pattern also requires deviceId to come before
        // tenantId in the file.
        assertTrue(localIni().matches("(?s).*deviceId\\s*=\\s*D1.*tenantId\\s*=\\s*T1.*"));
        assertTrue(localIni().matches("(?s).*activationMode\\s*=\\s*INTEGRATED.*"));
        assertNotNull(ServiceHost.running(CopilotService.class));
        assertNotNull(ServiceHost.running(MapsDownloadService.class));
        // CopilotService must have gone to the foreground with notification id 101.
        assertEquals(101, shadowOf(ServiceHost.running(CopilotService.class)).getLastForegroundNotificationId());
        assertEquals(7, CopilotMgr.getConfigurationSetting("ArrivedStopDistHundredths").getIntegerValue());
        // a refused activation leaves the engine's own view on the start screen
        idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.copilotLayout)).getChildCount() == 1);
        // After the refused activation the activity must stay open rather than finish.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void navigationNotEnabledReportsFailureToTheIntegrationApp() throws Exception {
        grantAll();
        // With isCopilotEnabled false, the walk must stop at a navigation-not-enabled dialog.
        InitializeActivity activity = launch(new Intent()
                .putExtra("appName", "RN").putExtra("deviceId", "D1").putExtra("tenantId", "T1")
                .putExtra("isCopilotEnabled", false));

        idleUntil(() -> shownDialog(activity) != null);
        Dialog dialog = shownDialog(activity);
        assertEquals(app.getString(R.string.nav_is_not_enabled), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // getNextStartedService pops recorded service intents in order, so this empty loop clears
        // everything queued before the OK click.
        while (shadowOf(app).getNextStartedService() != null) {
            // only the status sent after OK counts
        }
        dialog.findViewById(R.id.acceptanceButton).performClick();
        ShadowLooper.idleMainLooper();

        // The status reaches the integration app as a startService intent for ApiService, carrying
        // a CallbackResult under "callbackResult" with action initializationStatus and extra
        // "false".
        Intent callback = shadowOf(app).getNextStartedService();
        assertEquals(ApiService.class.getName(), callback.getComponent().getClassName());
        CallbackResult result = callback.getParcelableExtra("callbackResult");
        assertEquals("initializationStatus", result.getAction());
        assertEquals("false", result.getExtra());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedLocationLeadsToSettingsRationaleThenExit() throws Exception {
        // When no rationale should be shown after a denial, Android treats the permission as
        // permanently denied, so the app can only send the user to Settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        InitializeActivity activity = launch(new Intent());
        // Nothing is granted, so the first request must be for fine location.
        idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The denial is delivered by calling the result callback directly with the request code
        // the activity used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        idleUntil(() -> shownDialog(activity) != null);
        Dialog rationale = shownDialog(activity);
        // the rationale may not be dismissed with Back: the walk would stall
        rationale.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back must leave the rationale on screen.
        assertTrue(rationale.isShowing());
        assertEquals(app.getString(R.string.settings), ((TextView) rationale.findViewById(android.R.id.button1)).getText().toString());

        // Declining the Settings rationale must lead to a second, fatal dialog whose negative
        // button exits.
        rationale.findViewById(android.R.id.button2).performClick();
        // Comparing against the rationale makes sure the dialog found is the new one and not the
        // rationale still listed.
        idleUntil(() -> shownDialog(activity) != null && shownDialog(activity) != rationale);
        Dialog fatal = shownDialog(activity);
        assertEquals(app.getString(R.string.exit), ((TextView) fatal.findViewById(android.R.id.button2)).getText().toString());
        fatal.findViewById(android.R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void neverAskedBackgroundLocationShowsItsRationaleThenThePrompt() throws Exception {
        // Only fine location is granted and background location has never been asked for, so a
        // rationale with Continue comes before the system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        InitializeActivity activity = launch(new Intent());
        idleUntil(() -> shownDialog(activity) != null);
        Dialog rationale = shownDialog(activity);
        assertEquals(app.getString(R.string._continue), ((TextView) rationale.findViewById(android.R.id.button1)).getText().toString());

        rationale.findViewById(android.R.id.button1).performClick();
        idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void recreatedScreenKeepsItsOneInitializeFragment() throws Exception {
        grantAll();
        // The controller is kept, unlike in launch, because recreate needs it.
        ActivityController<InitializeActivity> controller = Robolectric.buildActivity(InitializeActivity.class,
                new Intent(app, InitializeActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag(LoginFragment.FRAGMENT_NAME) != null);

        InitializeActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        // After recreation exactly one InitializeFragment must remain; a restored fragment
        // together with a newly added one would make two.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InitializeFragment).count());
    }

    @Test
    public void geoLinkArrivingDuringInitializationGoesToTheNavigationScreen() throws Exception {
        grantAll();
        ActivityController<InitializeActivity> controller = Robolectric.buildActivity(InitializeActivity.class,
                new Intent(app, InitializeActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The geo link arrives through onNewIntent before initialization has reported that it
        // finished.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:40.7,-74.0")));

        // as InitializeFragment reports a finished initialization
        Bundle success = new Bundle();
        success.putBoolean("paramSuccess", true);
        // Setting the fragment result under this key with paramSuccess true mimics
        // InitializeFragment's report; the activity's listener receives it on the next idle.
        controller.get().getSupportFragmentManager().setFragmentResult("keyInitializationFinished", success);
        ShadowLooper.idleMainLooper();
        // The link must be passed on as the data of an intent that starts CopilotActivity.
        Intent copilot = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CopilotActivity.class.getName(), copilot.getComponent().getClassName());
        assertEquals(Uri.parse("geo:40.7,-74.0"), copilot.getData());
    }

    @Test
    public void deniedContactsLetsTheWalkGoOn() throws Exception {
        // Everything before contacts is granted, so READ_CONTACTS must be the first request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        InitializeActivity activity = launch(new Intent());
        idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_DENIED});
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
        // A contacts denial must show no dialog, and the walk must carry on to LoginFragment.
        assertNull(shownDialog(activity));
    }
}
