/*
 * Builds a per-device queue of Android permissions and walks it one item at a time while storing
 * each answer through PermissionRepository. setupDefaultPermissions must run first: it resets the
 * shared cursor and fills the queue from live grant checks, API level and stored results. Callers
 * then read getCurrentPermission, ask the user, and pass the answer to handlePermissionResult.
 * That method records the result, moves the cursor, reports the outcome through
 * OnPermissionHandledListener and saves the repository. allRequiredPermissionsGranted and hasNext
 * read the same queue to decide whether the flow is complete.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.managers.models.Permission;
import com.dalsaza.milesahead.navigator.repositories.PermissionRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.Module;

@Module
public class PermissionManager {

    /**
     * Exactly one of these callbacks fires per handlePermissionResult call: granted, denied but
     * optional (cursor already advanced), or denied and required (cursor left in place).
     */
    public interface OnPermissionHandledListener {
        void onGranted();
        void onOptionalDenied();
        void onRequiredDenied();
    }

    // The index of the current permission in permissionGroup list
    private int currentPermissionIndex;

    // List of permissions to be handled
    private final List<Permission> permissionGroup = new ArrayList<>();

    private final PermissionRepository permissionRepository;
    private final Context appContext;

    @Inject
    public PermissionManager(PermissionRepository permissionRepository,
                             Context appContext) {
        this.permissionRepository = permissionRepository;
        this.appContext = appContext;
    }

    // Collects the permissions that still need to be requested into permissionGroup list.
    public void setupDefaultPermissions() {
        // The cursor and list are reset together so a repeated setup starts from the first entry,
        // with no leftovers from an earlier pass.
        currentPermissionIndex = 0;
        permissionGroup.clear();

        int rationaleMsgId;
        if (isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // On Android 12 (S) and above a different rationale text is chosen for fine location.
            rationaleMsgId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    R.string.rationale_access_fine_location_android_s_and_above :
                    R.string.rationale_access_fine_location;
            permissionGroup
                    .add(Permission.of(Manifest.permission.ACCESS_FINE_LOCATION, rationaleMsgId));
        }

        // Background location exists only from Android 10 (Q). This overload sets
        // showRationaleBeforeAsking to true, and the item is not optional.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isPermissionDenied(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                permissionGroup.add(Permission.of(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        R.string.rationale_background_location,
                        true));
            }
        }

        // Contacts and phone state are queued when the repository holds no stored answer for them,
        // not when the system reports a denial. Once answered, they are not queued again even if
        // still denied. Both use the overload that marks them optional.
        if (!permissionRepository.exists(Manifest.permission.READ_CONTACTS)) {
            permissionGroup.add(Permission.of(Manifest.permission.READ_CONTACTS,true));
        }

        if (!permissionRepository.exists(Manifest.permission.READ_PHONE_STATE)) {
            permissionGroup.add(Permission.of(Manifest.permission.READ_PHONE_STATE,true));
        }

        // Storage write permission is queued only up to Android 10 (Q).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionGroup.add(Permission.of(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        R.string.rationale_storage));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)) {
                permissionGroup.add(Permission.of(Manifest.permission.POST_NOTIFICATIONS,
                        R.string.rationale_notification));
            }
        }
    }

    // Stores the result and, when granted, skips ahead past permissions that are already granted.
    public void handlePermissionResult(Permission permission,
                                       boolean granted,
                                       @NonNull OnPermissionHandledListener onPermissionHandledListener) {
        // The answer is stored before branching, so a denied required permission is still
        // recorded.
        setPermissionIsGranted(permission.id(), granted);

        if (granted) {
            // The cursor is advanced, not looked up from the permission argument, so the result is
            // expected to belong to getCurrentPermission().
            next();

            Permission next = getCurrentPermission();
            // Skips queued items that the system already reports as granted and stores them as
            // granted. Example: the queue is [fine, background, contacts] and the user grants
            // fine. The cursor moves to background; if that is already granted it is stored and
            // skipped. The loop stops at contacts if that is still denied, or at the end of the
            // queue (null).
            while (next != null && !isPermissionDenied(next.id())) {
                setPermissionIsGranted(next.id(), true);
                next();
                next = getCurrentPermission();
            }

            onPermissionHandledListener.onGranted();
        } else {
            if (permission.isOptional()) {
                next();
                onPermissionHandledListener.onOptionalDenied();
            } else {
                // The cursor does not move, so the same required permission stays current for a
                // retry.
                onPermissionHandledListener.onRequiredDenied();
            }
        }

        // The repository is saved after every outcome, including a required denial.
        savePermissionsInfo();
    }

    public boolean allRequiredPermissionsGranted() {
        // Only non-optional entries are checked, against the live system state. An empty queue
        // returns true.
        for (Permission permission : permissionGroup) {
            if (!permission.isOptional() && isPermissionDenied(permission.id())) {
                return false;
            }
        }

        return true;
    }

    // Checks if this permission Id is denied
    public boolean isPermissionDenied(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    // Checks if a result for this permission Id was stored, which it is once it has been asked
    public boolean hasPermissionResult(@NonNull String permission) {
        // True once an answer was stored for this id, whether granted or denied.
        return permissionRepository.exists(permission);
    }

    // Checks if we still have more permission to check from permissionGroup list
    public boolean hasNext() {
        return currentPermissionIndex < permissionGroup.size();
    }

    // Moves on to the next permission from permissionGroup list
    public void next() {
        // The guard keeps the cursor at most equal to the list size, so extra calls at the end do
        // nothing.
        if (hasNext()) {
            currentPermissionIndex++;
        }
    }

    // Return the current permission that we are currently hovering over at the permissionGroup list
    @Nullable
    public Permission getCurrentPermission() {
        // Returns null once the cursor reaches the end of the list.
        if (hasNext()) {
            return permissionGroup.get(currentPermissionIndex);
        }

        return null;
    }

    public void setPermissionIsGranted(@NonNull String permission, boolean isGranted) {
        permissionRepository.setGranted(permission, isGranted);
    }

    public void savePermissionsInfo() {
        permissionRepository.save();
    }
}
