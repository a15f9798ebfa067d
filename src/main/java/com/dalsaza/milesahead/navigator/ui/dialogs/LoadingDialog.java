package com.dalsaza.milesahead.navigator.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dalsaza.milesahead.navigator.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A custom full-screen loading dialog that allows customizable text.
 */
public class LoadingDialog extends BaseDialog {

    /**
     * Kept so that text set before the view exists is applied in onCreateDialog. Like the view
     * reference, it is not restored if the fragment is recreated.
     */
    private String message = "";
    private MaterialTextView messageTextView;

    public LoadingDialog() {
        // Public default constructor
    }

    /**
     * Set the loading message
     *
     * @param message The message to set
     */
    public void setMessage(String message) {

        this.message = message;

        // The reference is set only in onCreateDialog. After that, later calls update the shown
        // text directly.
        if (messageTextView != null) {
            // The view may not have been created yet, so check for it here.
            messageTextView.setText(message);
            messageTextView.invalidate();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final ViewGroup rootView = requireActivity().findViewById(android.R.id.content);
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, rootView, false);
        messageTextView = view.findViewById(R.id.loadingMessage);
        messageTextView.setText(message);

        Dialog dialog = new Dialog(requireActivity(), R.style.Theme_Navigator_Dialog_FullScreen);
        dialog.setContentView(view);
        // create() builds the window so the following setLayout makes it fill the screen.
        dialog.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public String toString() {
        return "Loading Dialog";
    }

}
