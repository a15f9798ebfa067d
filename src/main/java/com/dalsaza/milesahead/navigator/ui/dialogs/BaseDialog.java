package com.dalsaza.milesahead.navigator.ui.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalsaza.milesahead.navigator.utils.Logger;

/**
 * A base DialogFragment that more easily allows modal dialogs
 */
public class BaseDialog extends DialogFragment {

    private static final String TAG = "Navigator::BaseDialog";

    /**
     * Provides callback notifications
     */
    public interface BaseDialogListener {

        /**
         * Called when the dialog is dismissed
         *
         * @param baseDialog The reference to the dismissed dialog
         */
        void onDialogDismissed(BaseDialog baseDialog);

    }

    private BaseDialogListener listener;

    /**
     * Display the dialog using the given {@link FragmentManager} and add a listener to the dialog
     * for callback notifications
     *
     * @param fragmentManager The {@link FragmentManager} to use when showing the dialog
     * @param listener The class to register for callback notifications
     */
    public void showWithListener(final FragmentManager fragmentManager, BaseDialogListener listener) {

        // A dialog that is already added is not shown again, and the listener passed on that call
        // is ignored.
        if (!this.isAdded()) {
            Logger.d(TAG, "Showing dialog -> " + this);
            super.show(fragmentManager, null);
            // The listener is kept after dismissal, so it fires again on every later dismissal of
            // this same instance.
            this.listener = listener;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        super.onDismiss(dialogInterface);

        if (listener != null) {
            listener.onDialogDismissed(this);
        }

    }

    @Override
    public void dismiss() {

        // Calling dismiss on a dialog that is not added does nothing.
        if (this.isAdded()) {

            // super.dismiss() throws IllegalStateException once the host's state has been saved.
            // The code then retries with a state-loss dismissal and, if that also fails, only logs
            // a warning.
            try {
                super.dismiss();
            } catch (IllegalStateException ise) {

                try {
                    super.dismissAllowingStateLoss();
                } catch (IllegalStateException stateLossException) {
                    Logger.w(TAG, "Could not dismiss [" + this + "] dialog: " + stateLossException.getMessage(), stateLossException);
                }

            }
        }

    }

}
