package com.dalsaza.milesahead.navigator.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A wrapper for an alert dialog built with {@link MaterialAlertDialogBuilder}.
 * This class can display a one or two-button dialog and can have customizable body text.
 */
public class MaterialDialog extends BaseDialog {

    private String title = "";
    /**
     * CharSequence, so styled text can be passed through to setMessage unchanged.
     */
    private CharSequence body = "";
    private String positiveButtonLabel = "";
    private DialogInterface.OnClickListener positiveListener = null;
    private String negativeButtonLabel = "";
    private DialogInterface.OnClickListener negativeListener = null;
    private boolean cancelable = true;

    public MaterialDialog() {
        // Public default constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(this.title);
        alertDialogBuilder.setMessage(this.body);

        // The setters store a listener only together with a non-blank label, so a shown button
        // always has a label.
        if(positiveListener != null) { // So the button will display
            alertDialogBuilder.setPositiveButton(positiveButtonLabel, positiveListener);
        }

        if(negativeListener != null) { // So the button will display
            alertDialogBuilder.setNegativeButton(negativeButtonLabel, negativeListener);
        }

        // The flag goes to the built alert dialog and, through setCancelable below, to the
        // fragment, which re-applies its own flag to the dialog it shows.
        alertDialogBuilder.setCancelable(cancelable);

        return alertDialogBuilder.create();
    }

    /**
     * Set the dialog title
     *
     * @param title The title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the body text of the dialog
     * 
     * @param body The body to set
     */
    public void setBody(CharSequence body) {
        this.body = body;
    }

    /**
     * Configure the positive button call-to-action by setting the title of the button and the
     * on click listener. A NULL value for the on click listener will prevent the button from
     * displaying
     * 
     * @param positiveButtonLabel The title of the button
     * @param positiveListener The listener to call back on if the button is clicked
     */
    public void setPositiveButton(String positiveButtonLabel, DialogInterface.OnClickListener positiveListener) {

        // A null or blank label, or a null listener, keeps the previous label and listener.
        if(positiveButtonLabel != null && !positiveButtonLabel.isBlank() && positiveListener != null) {
            this.positiveButtonLabel = positiveButtonLabel;
            this.positiveListener = positiveListener;
        }

    }

    /**
     * Configure the negative button by setting the title of the button and the on click listener.
     * Setting this turns this dialog into a two-button dialog. A NULL value for the on click
     * listener will prevent the button from displaying
     * 
     * @param negativeButtonLabel The title of the button
     * @param negativeListener The listener to call back on if the button is clicked
     */
    public void setNegativeButton(String negativeButtonLabel, DialogInterface.OnClickListener negativeListener) {

        // As with the positive button, an incomplete pair is ignored. A dialog can also show only
        // the negative button.
        if(negativeButtonLabel != null && !negativeButtonLabel.isBlank() && negativeListener != null) {
            this.negativeButtonLabel = negativeButtonLabel;
            this.negativeListener = negativeListener;
        }

    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public String toString() {

        // Produces e.g. "MaterialDialog { Title - Body, OK/Cancel }". If only the negative button
        // is set, the output is "Title - Body, /Cancel".
        StringBuilder sb = new StringBuilder();
        sb.append("MaterialDialog").append(" { ");
        sb.append(title).append(" - ").append(body).append(", ");

        if(!positiveButtonLabel.isBlank()) {
            sb.append(positiveButtonLabel);
        }

        if(!negativeButtonLabel.isBlank()) {
            sb.append("/").append(negativeButtonLabel);
        }

        sb.append(" }");

        return sb.toString();
    }

}
