/*
 * Lets the user export log data as a zip file and share it, or wipe the app's user data. Either
 * export button disables all three buttons and records the chosen export type, which also shows
 * that export's progress views. It then either starts the export through the view model or first
 * asks for storage access with the intent the view model builds. Progress, completion and failure
 * arrive through the view model's LiveData in processExportStatus. That method sends percentages
 * to the selected export's views and, on completion or failure, re-enables the buttons and resets
 * the selection to NONE. The selection is saved across recreation so the picker's result can
 * resume it.
 */
package com.dalsaza.milesahead.navigator.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.viewmodels.ManageStorageViewModel;
import com.dalsaza.milesahead.navigator.viewmodels.models.ExportStatus;
import com.dalsaza.milesahead.navigator.viewmodels.models.ExportType;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ManageStorageActivity extends Hilt_ManageStorageActivity {
    private static final String TAG = "Navigator::ManageStorageActivity";

    /**
     * Set as the share intent's type, so the chooser offers apps that accept zip content.
     */
    private static final String ZIP_MIME_TYPE = "application/zip";
    /**
     * Bundle key holding exportTypeSelected's enum name, which onCreate reads back with valueOf,
     * so renaming an ExportType constant stops older saved state from restoring.
     */
    private static final String KEY_EXPORT_TYPE_SELECTED = "exportTypeSelected";

    /**
     * Set in onCreate; the launcher callback and every click handler go through it, so none of
     * them may run before onCreate.
     */
    private ManageStorageViewModel viewModel;

    private Button exportBaseLogButton;
    private Button exportFullLogButton;
    private Button clearStorageButton;

    private LinearProgressIndicator exportBaseLogLinearProgress;
    private TextView exportBaseLogPercentageTextView;

    private LinearProgressIndicator exportFullLogLinearProgress;
    private TextView exportFullLogPercentageTextView;

    /**
     * Which export is running or waiting for storage access, NONE when idle; it picks which
     * progress views receive updates and which export the picker result starts, and it is changed
     * only through setExportTypeSelected so view visibility stays in step.
     */
    private ExportType exportTypeSelected;

    /**
     * Registered in a field initializer, so the registration happens before the activity starts,
     * as AndroidX requires. An OK result with data saves the URI and resumes the selected export;
     * every other outcome resets the screen with a denied message.
     */
    final ActivityResultLauncher<Intent> storageAccessLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    final Intent resultIntent = result.getData();

                    if (resultIntent != null) {
                        final Uri selectedDirectoryUri = resultIntent.getData();
                        // When the view model rejects the chosen URI, the dialog is shown again
                        // with the wrong-selection title; the buttons stay disabled because that
                        // dialog either relaunches the picker or resets the screen.
                        if (viewModel.saveSelectedUri(this, selectedDirectoryUri)) {
                            // Any type other than BASE runs the full export.
                            if (exportTypeSelected == ExportType.BASE) {
                                viewModel.exportBaseLogData();
                            } else {
                                viewModel.exportFullLogData();
                            }
                        } else {
                            showAccessPermissionDialog(true);
                        }
                    } else {
                        // An OK result without an intent is treated the same as a refusal.
                        onPermissionNotGranted(R.string.document_storage_permission_denied);
                    }

                } else {
                    onPermissionNotGranted(R.string.document_storage_permission_denied);
                }
            });

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_storage);

        // The up arrow enabled below is handled in onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.manageStorageToolbar));

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The provider is scoped to this activity, so a recreated screen gets the same view model
        // and an export in progress keeps reporting to it.
        viewModel = new ViewModelProvider(this).get(ManageStorageViewModel.class);

        // Bound to this activity's lifecycle, so status updates reach processExportStatus only
        // while the screen is active and stop once it is destroyed.
        viewModel.getZipStatusUpdateLiveData().observe(this, this::processExportStatus);

        exportBaseLogLinearProgress = findViewById(R.id.exportBaseLogProgressIndicator);
        exportBaseLogPercentageTextView = findViewById(R.id.exportBaseLogPercentageTextView);

        exportFullLogLinearProgress = findViewById(R.id.exportFullLogProgressIndicator);
        exportFullLogPercentageTextView = findViewById(R.id.exportFullLogPercentageTextView);

        // Must run after the progress views are looked up, because it changes their visibility.
        // A recreated screen (e.g. rotated while the directory picker is open) keeps the export
        // chosen before, so the picker's result resumes that one.
        setExportTypeSelected(savedInstanceState == null ? ExportType.NONE
                : ExportType.valueOf(savedInstanceState.getString(KEY_EXPORT_TYPE_SELECTED)));

        exportBaseLogButton = findViewById(R.id.exportBaseLogButton);
        // All buttons are disabled first so a second export or a clear cannot start alongside this
        // one; they come back only on COMPLETED, FAILED or a refused permission.
        exportBaseLogButton.setOnClickListener(view -> {
            setUIActionsEnabled(false);
            setExportTypeSelected(ExportType.BASE);

            // Without document access the export waits for the picker result in
            // storageAccessLauncher, which reads exportTypeSelected set just above.
            if (viewModel.isDocumentPermissionMissing(this)) {
                showAccessPermissionDialog(false);
            } else {
                viewModel.exportBaseLogData();
            }
        });

        exportFullLogButton = findViewById(R.id.exportFullLogButton);
        exportFullLogButton.setOnClickListener(view -> {
            setUIActionsEnabled(false);
            setExportTypeSelected(ExportType.FULL);

            if (viewModel.isDocumentPermissionMissing(this)) {
                showAccessPermissionDialog(false);
            } else {
                viewModel.exportFullLogData();
            }
        });

        clearStorageButton = findViewById(R.id.clearStorageButton);
        // Clearing user data is confirmed in a dialog first; this path never disables the buttons,
        // so neither outcome has anything to restore.
        clearStorageButton.setOnClickListener(view ->
                new MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.warning))
                        .setMessage(R.string.clear_storage_warning)
                        .setPositiveButton(R.string.clear, (dialog, which) -> {
                            // The boolean result of the clear request picks the success or failure
                            // toast.
                            final boolean success = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                            Toast.makeText(this, success ? R.string.storage_cleaned_successfully : R.string.clear_storage_failed, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            Toast.makeText(this, R.string.clear_storage_cancelled, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        })
                        .setOnCancelListener((dialogInterface -> Toast.makeText(this, R.string.clear_storage_cancelled, Toast.LENGTH_SHORT).show()))
                        .show()
        );
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as the enum name so onCreate can rebuild it with ExportType.valueOf.
        outState.putString(KEY_EXPORT_TYPE_SELECTED, exportTypeSelected.name());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow goes through the back dispatcher, so it behaves exactly like a back press,
        // including any registered back callbacks.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The three actions are always toggled together, so only one operation can be in progress at a
     * time.
     */
    private void setUIActionsEnabled(final boolean isEnabled) {
        exportBaseLogButton.setEnabled(isEnabled);
        exportFullLogButton.setEnabled(isEnabled);
        clearStorageButton.setEnabled(isEnabled);
    }

    /**
     * Stores the type and shows only that export's progress bar and percentage; for example BASE
     * makes the base views VISIBLE and the full views GONE, while NONE hides all four.
     */
    private void setExportTypeSelected(final ExportType exportTypeSelected) {
        this.exportTypeSelected = exportTypeSelected;

        switch (exportTypeSelected) {
            case NONE:
                exportBaseLogLinearProgress.setVisibility(View.GONE);
                exportBaseLogPercentageTextView.setVisibility(View.GONE);

                exportFullLogLinearProgress.setVisibility(View.GONE);
                exportFullLogPercentageTextView.setVisibility(View.GONE);
                break;
            case BASE:
                exportBaseLogLinearProgress.setVisibility(View.VISIBLE);
                exportBaseLogPercentageTextView.setVisibility(View.VISIBLE);

                exportFullLogLinearProgress.setVisibility(View.GONE);
                exportFullLogPercentageTextView.setVisibility(View.GONE);
                break;
            case FULL:
                exportBaseLogLinearProgress.setVisibility(View.GONE);
                exportBaseLogPercentageTextView.setVisibility(View.GONE);

                exportFullLogLinearProgress.setVisibility(View.VISIBLE);
                exportFullLogPercentageTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Passing true swaps the title to the wrong-selection text. Continue launches the
     * storage-access intent, and both Cancel and dismissal reset the screen with the cancelled
     * message.
     */
    private void showAccessPermissionDialog(final boolean requiresDifferentSelection) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(requiresDifferentSelection ? R.string.document_storage_access_wrong_selection : R.string.document_storage_access_required)
                .setMessage(R.string.document_storage_access_message)
                .setPositiveButton(R.string._continue, (dialog, which) -> storageAccessLauncher.launch(viewModel.buildStorageAccessIntent()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onPermissionNotGranted(R.string.document_storage_permission_cancelled))
                .setOnCancelListener((dialogInterface) -> onPermissionNotGranted(R.string.document_storage_permission_cancelled))
                .show();
    }

    /**
     * Undoes what an export click set up: re-enables the buttons, hides the progress views through
     * NONE, then shows the given message.
     */
    private void onPermissionNotGranted(final int stringId) {
        setUIActionsEnabled(true);
        setExportTypeSelected(ExportType.NONE);
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles statuses from the view model's LiveData; only COMPLETED and FAILED end an export and
     * restore the idle state.
     */
    private void processExportStatus(final ExportStatus exportStatus) {
        switch (exportStatus.getType()) {
            case PROGRESS_UPDATE:
                // Uses the current selection, so an update that arrives while it is NONE falls
                // through updateProgressIndicator without changing anything.
                updateProgressIndicator(exportTypeSelected, exportStatus.getPercentageProgressUpdate());
                break;
            case COMPLETED:
                Toast.makeText(this, R.string.logs_exported_successfully, Toast.LENGTH_SHORT).show();
                final File zipFile = new File(exportStatus.getExportedPath());
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app, and the file must lie under a path that provider exposes;
                // otherwise getUriForFile throws IllegalArgumentException.
                final Uri zipFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", zipFile);

                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, zipFileUri);
                shareIntent.setType(ZIP_MIME_TYPE);
                // Without this grant the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The chooser is only started here; the screen resets right away without waiting
                // for the share to finish.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                setUIActionsEnabled(true);
                setExportTypeSelected(ExportType.NONE);
                break;
            case FAILED:
                setUIActionsEnabled(true);
                setExportTypeSelected(ExportType.NONE);
                // A long toast is used because the message comes from the export's error, not from
                // a fixed resource.
                Toast.makeText(this, exportStatus.getErrorMessage(), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Writes the same value to the bar and to the label; for example 42 sets the bar to 42 and
     * formats 42 through the percentage_number string, while NONE updates neither.
     */
    private void updateProgressIndicator(final ExportType exportTypeSelected, final int percentageProgressUpdate) {
        switch (exportTypeSelected) {
            case BASE:
                exportBaseLogLinearProgress.setProgress(percentageProgressUpdate);
                exportBaseLogPercentageTextView.setText(getString(R.string.percentage_number, percentageProgressUpdate));
                break;
            case FULL:
                exportFullLogLinearProgress.setProgress(percentageProgressUpdate);
                exportFullLogPercentageTextView.setText(getString(R.string.percentage_number, percentageProgressUpdate));
                break;
        }
    }
}
