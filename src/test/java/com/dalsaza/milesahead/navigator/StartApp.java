/*
 * Launches the app from an intent built from system properties. It then repeatedly idles the main
 * looper, launches any activities the app starts in its own package, and takes a text snapshot of
 * the top screen. The snapshot is both the printed result and the settle detector: the run ends
 * once the snapshot has stayed the same for three seconds or the time limit passes. top, describe
 * and texts share the list of launched activities, in launch order, to find the newest one still
 * open. Finally the top window, and any showing dialog, are drawn into a fixed-size bitmap.
 */
package com.dalsaza.milesahead.navigator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: launches the app as Android does, under Robolectric, from the
 * manifest's launcher intent (or a VIEW intent for -Dstart.uri), with extras from
 * -Dstart.extras=key=value,... (true/false and whole numbers are typed). Permissions are granted
 * unless -Dstart.grant=false; -Dstart.log=true prints the app's log. Activities that the app starts are started too; services are
 * created, bound and started through ServiceHost. It runs the main looper until the screen
 * settles, prints the texts of the top screen and of any dialog, and writes target/start.png.
 * Not part of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            // Sends Android Log output to standard output.
            ShadowLog.stream = System.out;
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Any value other than exactly "false", including an absent property, grants the
        // permissions.
        if (!"false".equals(System.getProperty("start.grant"))) {
            String[] permissions = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
        }
        String uri = System.getProperty("start.uri", "");
        Intent intent = uri.isEmpty()
                ? pm.getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        if (intent.getComponent() == null) {
            // A launcher intent already names its activity; a VIEW intent gets one here by
            // resolving it against the package manager.
            intent.setComponent(intent.resolveActivity(pm));
        }
        // For example,
        // start.extras=appName=DRIVE,isCopilotEnabled=true,arrivedStopDistHundredths=7 adds a
        // String, a boolean and an int. An unset property splits into a single empty string, which
        // has no "=" and is skipped.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            // The limit of 2 keeps later "=" signs in the value, so "a=b=c" gives key "a" and
            // value "b=c"; a piece with no "=" is ignored.
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                if (kv[1].equals("true") || kv[1].equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else if (kv[1].matches("-?\\d+")) {
                    // parseInt throws NumberFormatException for digit strings outside the int
                    // range, such as "9999999999".
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        List<Activity> activities = new ArrayList<>();
        activities.add(launch(intent));
        String screen = "";
        long settledSince = System.currentTimeMillis();
        // The run stops at start.seconds (15 by default) even if the screen keeps changing.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 15) * 1000;
        // The loop ends once three seconds have passed since the last change of the snapshot;
        // settledSince is reset on every change.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - settledSince < 3000) {
            ShadowLooper.idleMainLooper();
            Intent started;
            // Robolectric only records the intents the app passes to startActivity. This loop pops
            // them in order and launches the ones in the app's package, appending them so that
            // top() sees the newest.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents without an explicit component, and those for other packages, are printed
                // rather than launched.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    activities.add(launch(started));
                } else {
                    System.out.println("[started outside the app] " + started);
                }
            }
            String now = describe(activities);
            if (!now.equals(screen)) {
                screen = now;
                settledSince = System.currentTimeMillis();
            }
            // The real-time sleep gives background threads time to post work before the next idle.
            Thread.sleep(100);
        }
        // Prints the last snapshot, which is the one that settled or the one current when time ran
        // out.
        System.out.println(screen);
        Activity top = top(activities);
        if (top != null) {
            View root = top.getWindow().getDecorView();
            // Measuring and laying out the decor view at exactly 1080x1920 gives it the bitmap's
            // size before it is drawn.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // AT_MOST lets the dialog take its own size. The translate then centres it: a
                // 900x600 dialog is drawn at (90, 660), since (1080-900)/2 = 90 and (1920-600)/2 =
                // 660.
                window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                canvas.translate((1080 - window.getMeasuredWidth()) / 2f, (1920 - window.getMeasuredHeight()) / 2f);
                window.draw(canvas);
            }
            // mkdirs returns false when the directory already exists; that case is fine here.
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[screenshot] target/start.png");
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so each started activity
        // reaches the resumed state as it would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity top(List<Activity> activities) {
        // Scans from the newest launch backwards and returns the first activity that is not
        // finishing, or null when all of them are.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    private static String describe(List<Activity> activities) {
        StringBuilder text = new StringBuilder();
        Activity top = top(activities);
        // The first line names the top activity's class, such as "[screen] InitializeActivity", or
        // says that none is left.
        text.append("[screen] ").append(top == null ? "none (every activity finished)" : top.getClass().getSimpleName()).append('\n');
        if (top != null) {
            texts(top.getWindow().getDecorView(), text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), text);
        }
        // Robolectric keeps the latest toast after it disappears, so once a toast is shown it
        // stays in every later snapshot.
        if (ShadowToast.getLatestToast() != null) {
            text.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Skipping a view that is not VISIBLE also skips its whole subtree, even children that are
        // themselves marked VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.append("  (").append(((TextView) view).getHint()).append(")\n");
        }
        // Views are visited depth first, a parent before its children, so the text appears in
        // layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
