/*
 * Signs a driver in from a worker ID and a device ID, then fetches the driver's configuration and
 * equipment in two steps before handing the result back. Each step is submitted to a single-thread
 * executor through LoginViewModel, and its outcome arrives on LiveData observers registered in
 * onViewCreated. resultConfig is the shared state: the driver step sets it, the equipment step
 * adds a routing profile, it is saved across recreation, and sendLoginResult publishes it as a
 * fragment result before leaving. Validation outcomes and failures open dialogs. A failed
 * equipment step leads into the no-equipment warning, whose Continue still sends the result.
 */
package com.dalsaza.milesahead.navigator.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.constants.NavCommResponseErrorCode;
import com.dalsaza.milesahead.navigator.repositories.models.DriverInfo;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.dalsaza.milesahead.navigator.ui.dialogs.CopilotDialog;
import com.dalsaza.milesahead.navigator.ui.dialogs.LoadingDialog;
import com.dalsaza.milesahead.navigator.utils.BundleBuilder;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.viewmodels.LoginViewModel;
import com.dalsaza.milesahead.navigator.viewmodels.models.CopilotStandaloneConfig;
import com.dalsaza.milesahead.navigator.viewmodels.models.ResponseError;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LoginFragment extends Hilt_LoginFragment {

    public final static String FRAGMENT_NAME = "LoginFragment";
    private static final String TAG = "Navigator::" + FRAGMENT_NAME;
    /**
     * Bundle key under which resultConfig is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_RESULT_CONFIG = "resultConfig";

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private LoginViewModel loginViewModel;
    private TextInputLayout workerIdTextInput;
    private TextInputLayout deviceIdTextInput;
    private LoadingDialog loadingDialog;

    /**
     * One worker thread, so the driver and equipment requests run one at a time in the order they
     * are submitted.
     */
    private ExecutorService executor;
    /**
     * Holds only the most recent submission, so terminateLoginExecutor can cancel only that task.
     */
    private Future<?> executorFuture;

    /**
     * Built on each valid Continue click, and read by the submitted task when it runs.
     */
    private DriverInfo inDriverInfo;
    /**
     * Null until the driver step succeeds; after that it is the object the equipment step fills in
     * and sendLoginResult publishes.
     */
    private CopilotStandaloneConfig resultConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so its LiveData and in-flight work are shared with the
        // recreated fragment.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The view model outlives a recreation (e.g. a rotation), and so may a result that still
        // needs the driver step's config.
        if (savedInstanceState != null) {
            resultConfig = savedInstanceState.getParcelable(KEY_RESULT_CONFIG);
        }
        // Created per fragment rather than per view, so requests survive view destruction and stop
        // only in onDestroy.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.d(TAG, "onViewCreated");

        super.onViewCreated(view, savedInstanceState);

        // Observers use the view lifecycle owner. A recreated view re-attaches and LiveData
        // replays the last value, and the isHandled checks stop that value from being processed
        // twice.
        registerDriverAttributesObservables();
        registerEquipmentAttributesObservables();

        final MaterialToolbar loginToolbar = view.findViewById(R.id.loginToolbar);
        // The back arrow appears only when GetStartedFragment is present in the parent manager,
        // meaning there is a screen to return to.
        final boolean showBackButton = getParentFragmentManager().findFragmentByTag(GetStartedFragment.FRAGMENT_NAME) != null;

        if (showBackButton) {
            loginToolbar.setNavigationIcon(R.drawable.ic_back);
            loginToolbar.setNavigationOnClickListener(v -> removeFragment());
        }
        // The callback is always enabled, so it consumes every back press; when there is no
        // GetStartedFragment the press does nothing and the user stays on login.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (showBackButton) LoginFragment.this.removeFragment();
                    }
                }
        );

        loadingDialog = new LoadingDialog();

        workerIdTextInput = view.findViewById(R.id.workerInput);
        deviceIdTextInput = view.findViewById(R.id.deviceIdInput);

        MaterialButton continueButton = view.findViewById(R.id.continueButton);
        // Both fields are checked before returning, so an empty worker ID and an empty device ID
        // are flagged together on one click.
        continueButton.setOnClickListener(v -> {
            String workerId = cleanTextInput(workerIdTextInput);
            if (workerId.isEmpty()) showTextInputError(workerIdTextInput, R.string.error_text_input_cannot_be_empty);

            String deviceId = cleanTextInput(deviceIdTextInput);
            if (deviceId.isEmpty()) showTextInputError(deviceIdTextInput, R.string.error_text_input_cannot_be_empty);

            if (!workerId.isEmpty() && !deviceId.isEmpty()) {
                // Clears errors left over from an earlier empty submission.
                workerIdTextInput.setErrorEnabled(false);
                deviceIdTextInput.setErrorEnabled(false);
                hideKeyboard(view);

                loadingDialog.setMessage(getString(R.string.retrieving_your_driver_configuration));
                showDialog(loadingDialog);

                Logger.i(TAG, "Retrieving DriverAttributes for Login");

                inDriverInfo = new DriverInfo(workerId, deviceId);

                // The network lookup runs off the main thread; its result comes back through the
                // driver observers.
                executorFuture = executor.submit(() -> loginViewModel.getDriverAttributes(inDriverInfo));
            }
        });
    }

    // Normalizes the field in place (trimmed, no spaces, upper case) and returns its text.
    private String cleanTextInput(TextInputLayout textInput) {
        // getEditText can be null, in which case the field counts as empty.
        EditText editText = textInput.getEditText();
        if (editText != null) {
            // Example: " ab 12x " becomes "AB12X".
            String text = editText
                    .getText()
                    .toString()
                    .trim()
                    .replaceAll(" ", "")
                    .toUpperCase();
            // Writes the cleaned value back so the user sees exactly what will be sent, then
            // returns the text re-read from the field.
            editText.setText(text);
            return editText.getText().toString();
        }
        return "";
    }

    private void showTextInputError(TextInputLayout textInput, @StringRes int error) {
        // Enables the error slot before setting its text, so the message is displayed.
        textInput.setErrorEnabled(true);
        textInput.setError(getString(error));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null if the driver step has not finished, and onCreate then restores null.
        outState.putParcelable(KEY_RESULT_CONFIG, resultConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending work for good when the fragment dies; a mere view destruction leaves the
        // executor running.
        terminateLoginExecutor();
    }

    private void terminateLoginExecutor() {
        // cancel(true) interrupts the task if it is already running.
        if (executorFuture != null) executorFuture.cancel(true);
        if (executor != null) {
            executor.shutdownNow();
            // Nulling the field makes a second call skip shutdown.
            executor = null;
        }
    }

    private void registerDriverAttributesObservables() {
        loginViewModel.getDriverAttributesDone().observe(getViewLifecycleOwner(), driverAttributes -> {
            if (driverAttributes == null || driverAttributes.isHandled()) return;

            Logger.i(TAG, "Retrieval of DriveAttributes was successful");
            // Stored before validation because onValid and a later sendLoginResult both read the
            // field.
            resultConfig = driverAttributes.getContentIfNotHandled();
            // Exactly one listener callback decides the next step: continue to equipment, or stop
            // with a dialog.
            loginViewModel.validateDriverAttributes(resultConfig, new LoginViewModel.DriverValidationListener() {
                @Override
                public void onValid() {
                    Logger.i(TAG, "DriverAttributes are valid. Retrieving Equipment attributes...");
                    loadingDialog.setMessage(getString(R.string.retrieving_your_equipment_configuration));
                    // The loading dialog stays up between the two steps and only its message
                    // changes.
                    showDialog(loadingDialog);

                    // The equipment request is keyed by tenant, truck and region taken from the
                    // driver configuration, so it cannot start before resultConfig is set.
                    final String tenantId = resultConfig.getConfiguration().getTenantId();
                    final String truckId = resultConfig.getFleetPortalConfig().getTruckId();
                    final long regionEntityKey = resultConfig.getRegionEntityKey();

                    executorFuture = executor.submit(() -> loginViewModel.getEquipmentAttributes(new EquipmentInfo(tenantId, truckId, regionEntityKey)));
                }

                @Override
                public void onCoPilotIsNotEnabled() {
                    Logger.i(TAG, "DriverAttributes has CoPilot is not enabled.");
                    dismissDialog(loadingDialog);
                    showCoPilotIsNotEnabledDialog();
                }

                @Override
                public void onEquipmentIsNotAssigned() {
                    Logger.i(TAG, "DriverAttributes doesn't have an equipment assigned.");
                    dismissDialog(loadingDialog);
                    showNoEquipmentAssignedWarning();
                }

                @Override
                public void onInvalid() {
                    Logger.i(TAG, "DriverAttributes is invalid, Configuration is null.");
                    dismissDialog(loadingDialog);
                    showCouldNotValidateDownloadedConfigurations();
                }
            });
        });

        loginViewModel.getDriverAttributesError().observe(getViewLifecycleOwner(), driverAttributesError -> {
            if (driverAttributesError == null || driverAttributesError.isHandled()) return;

            Logger.i(TAG, "Retrieval of DriverAttributes failed.");
            dismissDialog(loadingDialog);
            ResponseError responseError = driverAttributesError.getContentIfNotHandled();
            // INVALID_CODE means the response content could not be used, so its message is shown.
            // Otherwise HTTP code 0 means no usable reply, and any other HTTP code is shown as a
            // number, for example 503 yields the status-code text formatted with 503. Non-HTTP
            // codes go through getLoginErrorCodeMessage.
            if (responseError.getErrorCode() != ResponseError.INVALID_CODE) {
                if (responseError.isErrorCodeHttp()) {
                    int errorCode = responseError.getErrorCode();
                    showLoginFailedDialog(
                            errorCode == 0
                                    ? getString(R.string.could_not_get_a_successful_response_from_the_server_please_try_again)
                                    : getString(R.string.server_returned_status_code, errorCode)
                    );
                } else showLoginFailedDialog(getLoginErrorCodeMessage(responseError.getErrorCode()));
            } else showLoginFailedDialog(getString(R.string.invalid_content_response_received, responseError.getErrorMessage()));
        });
    }

    private void registerEquipmentAttributesObservables() {
        loginViewModel.getEquipmentAttributesDone().observe(getViewLifecycleOwner(), equipmentAttributes -> {
            if (equipmentAttributes == null || equipmentAttributes.isHandled()) return;

            Log.i(TAG, "Retrieval of EquipmentAttributes was successful");
            // Completes the configuration produced by the driver step; resultConfig must already
            // be set, and a recreation restores it from the saved bundle.
            resultConfig.setRoutingProfile(equipmentAttributes.getContentIfNotHandled());
            dismissDialog(loadingDialog);
            sendLoginResult();
        });

        loginViewModel.getEquipmentAttributesError().observe(getViewLifecycleOwner(), equipmentAttributesError -> {
            if (equipmentAttributesError == null || equipmentAttributesError.isHandled()) return;

            Logger.i(TAG, "Retrieval of EquipmentAttributes failed.");
            dismissDialog(loadingDialog);

            ResponseError responseError = equipmentAttributesError.getContentIfNotHandled();
            // Same decision as the driver error observer, but non-HTTP codes use the equipment
            // mapping.
            if (responseError.getErrorCode() != ResponseError.INVALID_CODE) {
                if (responseError.isErrorCodeHttp()) {
                    showEquipmentRequestFailed(
                            responseError.getErrorCode() == 0
                                    ? getString(R.string.could_not_get_a_successful_response_from_the_server)
                                    : getString(R.string.server_returned_status_code, responseError.getErrorCode())
                    );
                } else showEquipmentRequestFailed(getEquipmentErrorCodeMessage(responseError.getErrorCode()));
            } else showEquipmentRequestFailed(getString(R.string.invalid_content_response_received, responseError.getErrorMessage()));
        });
    }

    /**
     * Translates a non-HTTP login error code into a message; any unlisted code is shown by its
     * number through unknown_error_code.
     */
    private String getLoginErrorCodeMessage(int code) {
        String message;
        switch (code) {
            case NavCommResponseErrorCode.WORKER_ID_NOT_FOUND:
                message = getString(R.string.worker_id_not_found);
                break;
            case NavCommResponseErrorCode.WORKER_ID_INACTIVE:
                message = getString(R.string.worker_id_is_inactive);
                break;
            case NavCommResponseErrorCode.DEVICE_ID_NOT_FOUND:
                message = getString(R.string.device_id_not_found);
                break;
            case NavCommResponseErrorCode.DEVICE_ID_INACTIVE:
                message = getString(R.string.device_id_is_inactive);
                break;
            case NavCommResponseErrorCode.REGION_NOT_FOUND:
                message = getString(R.string.region_not_found);
                break;
            default:
                message = getString(R.string.unknown_error_code, code);
        }
        return message;
    }

    private void showLoginFailedDialog(String errorMessage) {
        CopilotDialog errorDialog = new CopilotDialog();
        errorDialog.setTitle(getString(R.string.login_failed));
        errorDialog.setBody(errorMessage);
        errorDialog.setPositiveButton(
                getString(R.string.ok),
                v -> dismissDialog(errorDialog)
        );
        showDialog(errorDialog);
    }

    private void showCoPilotIsNotEnabledDialog() {
        CopilotDialog errorDialog = new CopilotDialog();
        errorDialog.setTitle(getString(R.string.nav_is_not_enabled));
        errorDialog.setBody(getString(R.string.youre_not_allowed_to_use_nav_please_contact_your_administrator));
        errorDialog.setPositiveButton(
                getString(R.string.ok),
                v -> dismissDialog(errorDialog)
        );
        showDialog(errorDialog);
    }

    private void showNoEquipmentAssignedWarning() {
        CopilotDialog warningDialog = new CopilotDialog();
        warningDialog.setTitle(getString(R.string.warning));
        warningDialog.setBody(getString(R.string.equipment_no_assigned_warning));
        // Continuing here publishes resultConfig without a routing profile from the equipment
        // step.
        warningDialog.setPositiveButton(getString(R.string._continue), v -> {
            dismissDialog(warningDialog);
            sendLoginResult();
        });
        showDialog(warningDialog);
    }

    private void showCouldNotValidateDownloadedConfigurations() {
        CopilotDialog errorDialog = new CopilotDialog();
        errorDialog.setTitle(getString(R.string.login_failed));
        errorDialog.setBody(getString(R.string.could_not_validate_downloaded_configurations));
        errorDialog.setPositiveButton(
                getString(R.string.ok),
                v -> dismissDialog(errorDialog)
        );
        showDialog(errorDialog);
    }

    private void sendLoginResult() {
        // Published under keyLoginFinished with the configuration under
        // paramCopilotStandaloneConfig; a listener must use these keys to receive it.
        setFragmentResult(
                "keyLoginFinished",
                new BundleBuilder()
                        .addParcelable("paramCopilotStandaloneConfig", resultConfig)
                        .build()
        );
        try {
            // If GetStartedFragment is present, the fragment leaves via removeUntilFragment with
            // that name; otherwise it uses removeFragment.
            if (getParentFragmentManager().findFragmentByTag(GetStartedFragment.FRAGMENT_NAME) != null)
                removeUntilFragment(GetStartedFragment.FRAGMENT_NAME);
            else removeFragment();
        } catch (IllegalStateException e) {
            // getParentFragmentManager throws IllegalStateException when the fragment is no longer
            // attached; in that case the result is already set and only navigation is skipped.
            Logger.w(TAG, "Could not remove LoginFragment because fragment manager is not available.");
        }
    }

    /**
     * Translates a non-HTTP code from the equipment step; anything unmatched is shown by its
     * number.
     */
    private String getEquipmentErrorCodeMessage(int code) {
        String message;
        switch (code) {
            case NavCommResponseErrorCode.CUSTOMER_NOT_FOUND:
                message = getString(R.string.customer_not_found);
                break;
            case 26:
                message = getString(R.string.device_id_not_found);
                break;
            case 25:
                message = getString(R.string.device_id_is_inactive);
                break;
            case NavCommResponseErrorCode.REGION_NOT_FOUND:
                message = getString(R.string.region_not_found);
                break;
            default:
                message = getString(R.string.unknown_error_code, code);
        }
        return message;
    }

    private void showEquipmentRequestFailed(String errorMessage) {
        CopilotDialog errorDialog = new CopilotDialog();
        errorDialog.setTitle(getString(R.string.equipment_failed));
        errorDialog.setBody(errorMessage);
        errorDialog.setPositiveButton(
                getString(R.string.ok),
                v -> {
                    dismissDialog(errorDialog);
                    // Acknowledging the failure opens the no-equipment warning, so the driver can
                    // still continue without equipment data.
                    showNoEquipmentAssignedWarning();
                }
        );
        showDialog(errorDialog);
    }
}
