package com.dalsaza.milesahead.navigator.data;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.List;

/**
 * <p>
 *     This class is responsible for building an intent to open the Documents folder in the system folder picker,
 *     so the user can grant access to that folder.
 * </p>
 * <p>
 *     Also has methods to verify if user has already selected a directory
 * </p>
 */

public class DocumentStorageAccess {

    /**
     * Content authority of the shared-storage documents provider; buildIntent uses it to point the
     * picker at the Documents folder.
     */
    private static final String SAF_AUTHORITY = "com.android.externalstorage.documents";
    private static final String SAF_BASE_PATH_ALTERNATE = "home:";
    private static final String SAF_BASE_PATH = "primary:Documents";
    private static final String TREE_BASE = "/tree/";
    private static final String SAF_FOLDER_NAME = "Documents";

    /**
     * True when no persisted grant with both read and write matches the Documents folder;
     * Uri.EMPTY is the "not found" marker.
     */
    public boolean isPermissionMissing(Context context) {
        return getPersistedFolder(context).equals(Uri.EMPTY);
    }

    /**
     * The first grant that passes isCorrectFolder and has both read and write wins. Returns
     * Uri.EMPTY when none match or the list is empty.
     */
    private Uri getPersistedFolder(Context context) {
        Uri uri = Uri.EMPTY;
        List<UriPermission> list = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission perm : list) {
            if(isCorrectFolder(context, perm.getUri()) && (perm.isReadPermission() && perm.isWritePermission())) {
                return perm.getUri();
            }
        }
        return uri;
    }

    /**
     * Accepts only tree URIs whose display name is "Documents" and whose path, minus "/tree/", is
     * exactly "primary:Documents" or "home:". For example, "/tree/primary:Documents" becomes
     * "primary:Documents" and is accepted. A null URI is rejected.
     */
    private boolean isCorrectFolder(Context context, Uri uri) {
        boolean uriIsCorrect = false;
        if(uri == null || !DocumentsContract.isTreeUri(uri)) {
            return uriIsCorrect;
        }

        DocumentFile df = DocumentFile.fromTreeUri(context,uri);
        if(df != null) {
            // Must have the name Documents
            String documents = df.getName();
            if(!SAF_FOLDER_NAME.equals(documents)) {
                return false;
            }
            String path = uri.getPath();
            if(path != null && path.startsWith(TREE_BASE)) {
                path = path.substring(TREE_BASE.length());
            }

            // path must be exactly SAF_BASE_PATH or SAF_BASE_PATH_ALTERNATE
            if(SAF_BASE_PATH.equals(path) || SAF_BASE_PATH_ALTERNATE.equals(path)) {
                uriIsCorrect = true;
            }
        }
        return uriIsCorrect;
    }

    public Intent buildIntent() {
        Uri startDir = Uri.parse("content://" + SAF_AUTHORITY + "/document/" + Uri.encode(SAF_BASE_PATH));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // EXTRA_INITIAL_URI exists only from API 26. Older versions open the picker at its default
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, startDir);
        }
        return intent;
    }

    /**
     * Takes nothing and returns false for any folder other than Documents, so isPermissionMissing
     * stays true until the right folder is picked.
     */
    public boolean takePersistablePermission(Context context, Uri treeUri) {
        if(!isCorrectFolder(context,treeUri)) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        // Both read and write must be persisted, or getPersistedFolder will not match this grant
        // later.
        final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        resolver.takePersistableUriPermission(treeUri, takeFlags);
        return true;
    }

    /**
     * Use this directory to read/write files with the standard java File API, which may require you
     * to create the directory
     * @return the directory path
     */
    public String getSelectedDir() {
        // Path for plain File access. The directory may not exist yet.
        File saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        return saveDirectory.toString();
    }
}
