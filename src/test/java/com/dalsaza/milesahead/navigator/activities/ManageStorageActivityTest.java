/*
 * Drives the storage screen under Robolectric: each test clicks a button, answers the access
 * dialog and the system folder picker, waits for a toast, then checks the zip written under public
 * Documents or the share intent that points at it. A local DocumentsProvider is registered under
 * the external-storage documents authority, so the screen's queries about the picked tree get
 * answers. Setup clears FileProvider's cached roots and moves the external storage root before the
 * activity is built, so each test's share URIs resolve against that test's own directories.
 * Exports finish asynchronously, so await polls the main looper until a condition holds. The last
 * test drives the view model directly and watches its status LiveData.
 */
package com.dalsaza.milesahead.navigator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.viewmodels.ManageStorageViewModel;
import com.dalsaza.milesahead.navigator.viewmodels.models.ExportStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ManageStorageActivityTest {
    /**
     * Used both to register the local provider and to build the tree URIs the picker returns.
     * Document ids take the form "primary:Documents", with the root before the colon.
     */
    private static final String DOCUMENTS_AUTHORITY = "com.android.externalstorage.documents";

    /** Test side: plays the system's documents provider, naming a document after its path. */
    public static class DocumentsProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets a cursor over the requested columns with a single row, whose one
            // value is the id after its first colon. For example, "primary:Download" gives
            // "Download". An id with no colon gives indexOf -1, plus 1, so the whole id is used.
            String documentId = DocumentsContract.getDocumentId(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor.addRow throws if the row length differs from the column count, so this
            // only works for queries that project exactly one column.
            cursor.addRow(new Object[] {documentId.substring(documentId.indexOf(':') + 1)});
            return cursor;
        }

        /**
         * The other provider operations do nothing and report that nothing was found or changed.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Kept so a test can recreate the activity. After a recreate, activity must be reassigned to
     * the new instance.
     */
    private ActivityController<ManageStorageActivity> controller;
    private ManageStorageActivity activity;

    @Before
    public void openScreen() throws Exception {
        // Registered before the activity is built, so the screen's first lookup of a picked tree
        // already reaches this provider.
        Robolectric.setupContentProvider(DocumentsProvider.class, DOCUMENTS_AUTHORITY);
        // FileProvider keeps the roots it read per authority while the class lives; each test has other storage dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is static, so it is read with a null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // as on a device, public Documents lies under the external storage root (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // setup() runs create, start and resume, leaving the screen ready for clicks.
        controller = Robolectric.buildActivity(ManageStorageActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void baseExportZipsLogsInisAndCfgsIntoDocumentsAndShares() throws Exception {
        // The app's external files root. Files written here appear in the zip under their path
        // relative to this directory.
        File files = activity.getExternalFilesDir("");
        write(new File(files, "product.cfg"));
        write(new File(files, "user.cfg"));

        // The base export shows the access dialog first. pickFolder confirms it and returns the
        // Documents tree.
        activity.findViewById(R.id.exportBaseLogButton).performClick();
        pickFolder("primary:Documents");
        // await gives up after about five seconds (100 rounds of 50 ms) and fails the assertion.
        await(() -> activity.getString(R.string.logs_exported_successfully).equals(ShadowToast.getTextOfLatestToast()));

        // The export goes into a fixed subfolder below the public Documents directory, not into
        // the picked tree itself.
        File logs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Omnitracs/Navigation 2.0/Logs");
        File[] zips = logs.listFiles();
        assertEquals(1, zips.length);
        // The name is "navigation2.0-", then eight digits, a dash, six digits, a dot, three
        // digits, and finally "local.zip".
        assertTrue(zips[0].getName(), zips[0].getName().matches("navigation2\\.0-\\d{8}-\\d{6}\\.\\d{3}local\\.zip"));
        List<String> entries = entries(zips[0]);
        // A log entry comes first. The last four entries, in this order, are two ini files the
        // screen writes itself and the two cfg files written above.
        assertTrue(entries.toString(), entries.get(0).startsWith("log_navigator/otnav2.0-"));
        assertEquals(List.of("omnitracs.ini", "local.ini", "product.cfg", "user.cfg"), entries.subList(entries.size() - 4, entries.size()));

        // The share goes out wrapped in a chooser. The wrapped intent carries the zip as a
        // FileProvider content URI whose last segment is the zip's file name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("application/zip", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.dalsaza.milesahead.navigator.provider", stream.getAuthority());
        assertEquals(zips[0].getName(), stream.getLastPathSegment());
    }

    @Test
    public void baseExportChosenBeforeTheScreenTurnsStaysBase() throws Exception {
        File files = activity.getExternalFilesDir("");
        write(new File(files, "log/engine.log"));
        write(new File(files, "user.cfg"));
        activity.findViewById(R.id.exportBaseLogButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The request code is saved so the result can be delivered through the new activity's
        // result registry after recreation.
        int picker = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        // the screen turns while the picker is open; the picked tree comes back to the new one
        activity = controller.recreate().get();
        // dispatchResult routes the picked tree to whatever launcher the recreated activity
        // registered under that code. The export that follows must still be a base one.
        activity.getActivityResultRegistry().dispatchResult(picker, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(DOCUMENTS_AUTHORITY, "primary:Documents")));
        await(() -> activity.getString(R.string.logs_exported_successfully).equals(ShadowToast.getTextOfLatestToast()));

        File[] zips = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Omnitracs/Navigation 2.0/Logs").listFiles();
        List<String> entries = entries(zips[0]);
        // A base export takes cfg files but leaves out log/engine.log; the full export test shows
        // that a full export adds it.
        assertTrue(entries.toString(), entries.contains("user.cfg") && !entries.contains("log/engine.log"));
    }

    @Test
    public void wrongFolderAsksAgainAndCancelShowsCancelled() {
        activity.findViewById(R.id.exportFullLogButton).performClick();
        // Download is not the Documents folder, so the screen rejects it and shows a dialog asking
        // again.
        pickFolder("primary:Download");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.document_storage_access_wrong_selection),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Cancelling that dialog must show the cancelled toast, re-enable the export button and
        // leave no persisted URI permission behind.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.document_storage_permission_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.exportFullLogButton).isEnabled());
        assertTrue(activity.getContentResolver().getPersistedUriPermissions().isEmpty());
    }

    @Test
    public void pickerClosedWithoutAFolderShowsDenied() {
        activity.findViewById(R.id.exportBaseLogButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // RESULT_CANCELED with no data is what the picker returns when it is closed without a
        // choice.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.document_storage_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.exportBaseLogButton).isEnabled());
    }

    @Test
    public void clearStorageCancelledShowsCancelledAndClearClearsAppData() {
        // The first pass cancels the confirmation. The second accepts it, and the shadow
        // ActivityManager then records that user data was cleared.
        activity.findViewById(R.id.clearStorageButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.clear_storage_cancelled), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.clearStorageButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    @Test
    public void fullExportAddsTheEngineLogAndSaveFolders() throws Exception {
        File files = activity.getExternalFilesDir("");
        write(new File(files, "log/engine.log"));
        write(new File(files, "save/trip.dat"));
        // The view model is built directly on the activity, which exercises the zip work without
        // the dialog or the picker.
        ManageStorageViewModel viewModel = new ManageStorageViewModel(activity);
        List<ExportStatus> statuses = Collections.synchronizedList(new ArrayList<>());
        // Every posted ExportStatus is collected in order. The last one is the one checked for
        // COMPLETED and its exported path.
        viewModel.getZipStatusUpdateLiveData().observeForever(statuses::add);

        viewModel.exportFullLogData();
        await(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1).getType() == ExportStatus.Type.COMPLETED);

        List<String> entries = entries(new File(statuses.get(statuses.size() - 1).getExportedPath()));
        // A full export keeps the relative paths of the log and save folders as entry names.
        assertTrue(entries.toString(), entries.contains("log/engine.log") && entries.contains("save/trip.dat"));
    }

    /** Continue on the access dialog, then the system picker returns the given tree. */
    private void pickFolder(String documentId) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's picker launch run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Guards against the click having started something other than the tree picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(DOCUMENTS_AUTHORITY, documentId);
        // receiveResult matches the result to the launch by its intent and delivers it to the
        // screen's registered callback.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        ShadowLooper.idleMainLooper();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms, then idles the main looper so toasts and LiveData posts queued
        // by background work run on it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition still false after 100 rounds fails the
        // test.
        assertTrue(done.getAsBoolean());
    }

    private static void write(File file) throws Exception {
        // Creates parent folders first, so paths such as "log/engine.log" work.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the file's own name in UTF-8, so no written file is empty.
            out.write(file.getName().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        // Entry names are returned in the order ZipFile lists them, which the first test relies on
        // when it reads the first and last entries.
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                names.add(entry.getName());
            }
        }
        return names;
    }
}
