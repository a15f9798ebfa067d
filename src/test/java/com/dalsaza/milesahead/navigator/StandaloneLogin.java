/*
 * Drives the app's standalone login the way a user would, inside a Robolectric test. startServer
 * brings up a NavCommServer from a JSON data file, with the keystore path taken from a system
 * property. startApp launches InitializeActivity from its launcher intent. enter and loginDialog
 * then type the worker and device ids and read back the dialog that answers them. Calls go in that
 * order: server, app, then login. dialogText reads Robolectric's global latest-dialog state, so it
 * reflects whichever dialog was shown last anywhere in the test, not only one raised by this
 * class.
 */
package com.dalsaza.milesahead.navigator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dalsaza.milesahead.navigator.activities.InitializeActivity;
import com.google.android.material.textfield.TextInputLayout;


import java.util.function.Consumer;
import navcomm.NavCommServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test side: starts the back end's stand-in and walks the app's standalone login as a user does. */
public final class StandaloneLogin {

    public static NavCommServer startServer() throws Exception {
        // The keystore path comes from the navcomm.keystore system property, which is null when
        // the property was not set; the value is passed on unchanged.
        return NavCommServer.start(443, "stubs/navcomm/navcomm-data.json", System.getProperty("navcomm.keystore"));
    }

    /** Starts the app from its launcher intent with its permissions granted. */
    public static InitializeActivity startApp() throws Exception {
        // A hook that does nothing, so this is a plain launch.
        return startApp(created -> { });
    }

    /** The same, handing the created activity to beforeStart before it starts. */
    public static InitializeActivity startApp(Consumer<InitializeActivity> beforeStart) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Granting every permission the manifest requests lets the app find them already granted,
        // so the walk does not stop at runtime permission requests.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityController<InitializeActivity> controller = Robolectric.buildActivity(InitializeActivity.class,
                pm.getLaunchIntentForPackage(app.getPackageName())).create();
        // The hook sees the activity after onCreate and before onStart, so anything it changes is
        // in place when the rest of the lifecycle runs.
        beforeStart.accept(controller.get());
        InitializeActivity activity = controller.start().postCreate(null).resume().visible().get();
        // Runs the tasks posted to the main looper during start and resume, so the caller gets the
        // activity after that first round of work.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Types the ids into the login screen and taps Continue. */
    public static void enter(Activity activity, String workerId, String deviceId) {
        ((TextInputLayout) activity.findViewById(R.id.workerInput)).getEditText().setText(workerId);
        ((TextInputLayout) activity.findViewById(R.id.deviceIdInput)).getEditText().setText(deviceId);
        // performClick calls the click listener at once, but any result the app posts comes later,
        // which is why loginDialog waits instead of reading immediately.
        activity.findViewById(R.id.continueButton).performClick();
    }

    /** Enters the ids and returns "title: body" of the next dialog that has a title. */
    public static String loginDialog(Activity activity, String workerId, String deviceId) throws InterruptedException {
        // Remembering the latest dialog before the click lets the wait tell a new dialog from one
        // already on screen; the comparison is by identity, so the same dialog shown again would
        // not count as new.
        Dialog before = ShadowDialog.getLatestDialog();
        enter(activity, workerId, deviceId);
        // The non-empty check keeps waiting past new dialogs that have no title view or are not
        // showing, until a titled one is on screen.
        MainLooper.waitFor(() -> ShadowDialog.getLatestDialog() != before && !dialogText().isEmpty());
        return dialogText();
    }

    /** "title: body" of the dialog on top, "" when it has no title or is not showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric keeps the latest dialog even after it is dismissed, so isShowing is checked
        // to avoid reporting a dialog that has already gone.
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.title);
        // The body is read only when a title was found, so the result has the form "Title: Body".
        return title == null ? "" : title.getText() + ": " + ((TextView) dialog.findViewById(R.id.body)).getText();
    }
}
