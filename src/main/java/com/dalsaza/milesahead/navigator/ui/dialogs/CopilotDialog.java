package com.dalsaza.milesahead.navigator.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalsaza.milesahead.navigator.R;

/**
 * The CoPilot dialog used, which allows for custom theming. The dialog can have 1 or 2 buttons and
 * always takes up the entire screen.
 */
public class CopilotDialog extends BaseDialog {

    /**
     * These values live only in instance fields and are not written to the saved state Bundle, so
     * a recreated dialog starts with these defaults. With no positive button configured, the
     * acceptance button still shows, with an empty label and a null listener.
     */
    private String title = "";
    private String body = "";
    private String positiveButtonLabel = "";
    private View.OnClickListener positiveListener = null;
    private String negativeButtonLabel = "";
    private View.OnClickListener negativeListener = null;
    private Type dialogType = Type.ONE_BUTTON;

    public CopilotDialog() {
        // Public default constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The content view is used only as the inflation parent for layout params. attachToRoot is
        // false, so the view is never added to the activity.
        final ViewGroup rootView = requireActivity().findViewById(android.R.id.content);
        View view = getLayoutInflater().inflate(R.layout.dialog_copilot, rootView, false);

        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(title);

        TextView bodyView = view.findViewById(R.id.body);
        bodyView.setText(body);

        Button acceptanceButton = view.findViewById(R.id.acceptanceButton);
        acceptanceButton.setText(positiveButtonLabel);
        acceptanceButton.setOnClickListener(positiveListener);

        View divider = view.findViewById(R.id.dividerButtonTwo);
        Button denyButton = view.findViewById(R.id.denyButton);

        // Only TWO_BUTTONS shows the deny button and divider. Otherwise both are GONE and the
        // acceptance button stands alone.
        if (dialogType == Type.TWO_BUTTONS) {
            denyButton.setText(negativeButtonLabel);
            denyButton.setOnClickListener(negativeListener);
        } else {
            divider.setVisibility(View.GONE);
            denyButton.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(requireActivity(), R.style.Theme_Navigator_Dialog_FullScreen);
        dialog.setContentView(view);
        // create() builds the window now, so the setLayout call below is applied to an existing
        // window and overrides the theme's size to fill the screen.
        dialog.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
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
     * Set the dialog body text
     *
     * @param body The body to set
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Configure the positive button call-to-action by setting the title of the button and the
     * on click listener. A blank label or NULL listener leaves the button unchanged
     *
     * @param positiveButtonLabel The title of the button
     * @param positiveListener The listener to call back on if the button is clicked
     */
    public void setPositiveButton(String positiveButtonLabel, View.OnClickListener positiveListener) {

        // A null or blank label, or a null listener, leaves both previous values untouched.
        if (positiveButtonLabel != null && !positiveButtonLabel.isBlank() && positiveListener != null) {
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
    public void setNegativeButton(String negativeButtonLabel, View.OnClickListener negativeListener) {

        if (negativeButtonLabel != null && !negativeButtonLabel.isBlank() && negativeListener != null) {
            // Only a complete label and listener pair switches the type, and nothing switches it
            // back to ONE_BUTTON.
            this.dialogType = Type.TWO_BUTTONS;
            this.negativeButtonLabel = negativeButtonLabel;
            this.negativeListener = negativeListener;
        }

    }

    @Override
    public String toString() {

        // Produces e.g. "CopilotDialog { Title - Body, OK/Cancel }"; the "/Cancel" part appears
        // only for TWO_BUTTONS.
        StringBuilder sb = new StringBuilder();
        sb.append("CopilotDialog").append(" { ");
        sb.append(title).append(" - ").append(body).append(", ");
        sb.append(positiveButtonLabel);

        if (this.dialogType == Type.TWO_BUTTONS) {
            sb.append("/").append(negativeButtonLabel);
        }

        sb.append(" }");

        return sb.toString();
    }

    /**
     * Allows internal differentiation between two different button layouts
     *
     */
    private enum Type {
        ONE_BUTTON,
        TWO_BUTTONS
    }

}
