/*
 * Renders up to six countdown clocks, each a progress bar with a centered time text and a caption,
 * inside a ConstraintLayout and close button handed in by the caller, all driven by one JSON
 * object. updateClocks is the single entry point: it reads the display strings, removes the views
 * from the last call, then builds the views in layers: containers, progress-bar holders, bars,
 * time texts, labels. Each pass indexes the same six-slot parallel arrays and uses what the
 * previous pass stored, so the passes must run in that order. The theme is applied after the views
 * exist, and values are applied last. Tapping the layout switches between two color themes, and
 * the choice is kept in a field, so it survives later refreshes.
 */
package com.dalsaza.milesahead.navigator.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HosClocksView {
    static private final String TAG = "Navigator::HosClocksView";
    final private Context copilotContext;
    /**
     * Parallel slots: index i in each of these arrays belongs to the same clock, and a slot is
     * null when unused or cleared.
     */
    final private LinearLayout[] clockContainers = { null, null, null, null, null, null };
    final private RelativeLayout[] progressBarContainers = {  null, null, null, null, null, null };
    final private ProgressBar[] progressBars = { null, null, null, null, null, null };
    final private MaterialTextView[] clockTimes = { null, null, null, null, null, null };
    final private MaterialTextView[] clockLabels = { null, null, null, null, null, null };
    /**
     * Row indices into hosColors, chosen per clock by updateValues.
     */
    final private int HOS_COLOR_TYPE_UNKNOWN = 0;
    final private int HOS_COLOR_TYPE_NORMAL = 1;
    final private int HOS_COLOR_TYPE_WARNING = 2;
    final private int HOS_COLOR_TYPE_VIOLATION = 3;
    /**
     * Each row holds the tint for progress-drawable layer 0 and then layer 1, and the row order
     * must match the HOS_COLOR_TYPE constants.
     */
    final private static int[][] hosColors = {
            {Color.LTGRAY, Color.LTGRAY},
            {0xFF97A71D, 0xFFC5E1A5},
            {0xFFEF6C00, 0xFFFFB74D},
            {0xFFB71C1C, 0xFFB71C1C}
    }; // background,progress
    /**
     * Matches the array lengths; updateClocks rejects longer clock lists, so every index used
     * stays in bounds.
     */
    final private int maxClocks = 6;
    /**
     * Row 0 and row 1 are the two themes that a tap toggles between, selected by hosClocksTheme.
     */
    final private static int[][] themeColors = {
            {0xFFBBBBBB, Color.WHITE, Color.BLACK}, // background layer 0, background layer 1, text color
            {Color.BLACK, 0xFF333333, Color.WHITE}
    };
    /**
     * Set by updateClocks from the JSON before updateValues reads them.
     */
    String notAvailableText;
    String violationText;
    String noTimeText;
    String lessThan1MinText;
    /**
     * Index into themeColors; the tap toggle only ever sets 0 or 1.
     */
    private int hosClocksTheme = 0;
    private ConstraintLayout hosClocksLayout;
    private ImageButton hosClocksCloseImgButton;
    // Portrait: clocks placed side by side, landscape: clocks stacked below the close button
    private Integer orientation = null;

    public HosClocksView(Context copilotContext) {
        this.copilotContext = copilotContext;
    }

    /**
     * Removing each container from its parent also takes its bar, time and label with it, and
     * nulling every slot makes setHOSClockTheme skip views that are gone.
     */
    private void clearClocks() {
        for (int i = 0; i < maxClocks; i++) {
            if (clockContainers[i] != null)
                ((ViewGroup) clockContainers[i].getParent()).removeView(clockContainers[i]);
            clockContainers[i] = null;
            progressBarContainers[i] = null;
            progressBars[i] = null;
            clockTimes[i] = null;
            clockLabels[i] = null;
        }
    }

    /**
     * Constraints are gathered on a clone of the layout's current constraints, so existing
     * children such as the close button keep theirs. They are applied in one call after the loop.
     * Portrait chains the containers left to right; landscape chains them top to bottom, starting
     * under the close button.
     */
    private void generateClockContainers(JSONArray clocks) {
        Logger.d(TAG, "Generating clock containers");
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(hosClocksLayout);
        LinearLayout container;
        LinearLayout containerPrior = null;
        // The clocks share 94% of the parent's width (portrait) or height (landscape); for
        // example, 4 clocks get 0.94 / 4 = 0.235 each.
        float orientationFactor = 0.94f;
        float orientationPercent = orientationFactor / clocks.length();
        for (int i = 0; i < clocks.length(); i++) {
            try {
                container = new LinearLayout(copilotContext);
                container.setId(View.generateViewId());
                // Added before reading layout params, because addView supplies default params and
                // a fresh view has none.
                hosClocksLayout.addView(container);
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                containerParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                containerParams.width = ConstraintSet.WRAP_CONTENT;
                container.setLayoutParams(containerParams);
                // Any orientation other than portrait or landscape adds the container without
                // percent size or connections.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    container.setOrientation(LinearLayout.VERTICAL);
                    constraintSet.constrainPercentWidth(container.getId(), orientationPercent);
                    constraintSet.connect(container.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(container.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    // The first container anchors to the parent's left edge and each later one to
                    // the right edge of the one before it.
                    if (containerPrior == null)
                        constraintSet.connect(container.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    else
                        constraintSet.connect(container.getId(), ConstraintSet.LEFT, containerPrior.getId(), ConstraintSet.RIGHT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    container.setOrientation(LinearLayout.HORIZONTAL);
                    constraintSet.constrainPercentHeight(container.getId(), orientationPercent);
                    constraintSet.connect(container.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(container.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    // The first container starts below the close button so the button does not
                    // cover it.
                    if (containerPrior == null)
                        constraintSet.connect(container.getId(), ConstraintSet.TOP, hosClocksCloseImgButton.getId(), ConstraintSet.BOTTOM);
                    else
                        constraintSet.connect(container.getId(), ConstraintSet.TOP, containerPrior.getId(), ConstraintSet.BOTTOM);
                }
                clockContainers[i] = container;
                // Tracked so the next clock can attach to this container.
                containerPrior = container;
            } catch (Exception e) {
                // A failure is logged and the loop moves on to the next clock.
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        constraintSet.applyTo(hosClocksLayout);
    }

    /**
     * Each RelativeLayout holds a bar with its time text laid over it. In portrait it is full
     * width with weight 1, taking the height left after the label. In landscape its width is
     * MATCH_CONSTRAINT (0) with weight 0.5, so it splits the row evenly with the label, whose
     * weight is also 0.5.
     */
    private void generateProgressBarContainers(JSONArray clocks) {
        Logger.d(TAG, "Generating progress bar containers");
        RelativeLayout progressBarContainer;
        for (int i = 0; i < clocks.length(); i++) {
            progressBarContainer = new RelativeLayout(copilotContext);
            progressBarContainer.setId(View.generateViewId());
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
                layoutParams.weight = 1;
                progressBarContainer.setLayoutParams(layoutParams);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 0.5f;
                progressBarContainer.setLayoutParams(layoutParams);
            }
            progressBarContainers[i] = progressBarContainer;
            // Relies on the container that generateClockContainers stored in the same slot.
            clockContainers[i].addView(progressBarContainer);
        }
    }

    /**
     * Each bar uses the hos_circular drawable, which updateValues casts to a LayerDrawable and
     * tints layer by layer. Max 100 makes progress a percentage, and each bar starts full.
     */
    private void generateProgressBars(JSONArray clocks) {
        Logger.d(TAG, "Generating progress bars");
        for (int i = 0; i < clocks.length(); i++) {
            ProgressBar progressBar = new ProgressBar(copilotContext, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            progressBar.setProgressDrawable(AppCompatResources.getDrawable(copilotContext, R.drawable.hos_circular));
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(100);
            progressBars[i] = progressBar;
            // Added before the time text, so the text draws on top in the RelativeLayout.
            progressBarContainers[i].addView(progressBar);
        }
    }

    /**
     * The time text fills the same RelativeLayout as its bar and is centered over it. It starts
     * black until setHOSClockTheme recolors it, and its size comes from a dimension resource, read
     * in pixels and set as pixels.
     */
    private void generateClockTimes(JSONArray clocks) {
        Logger.d(TAG, "Generating clock times");
        MaterialTextView clockTime;
        for (int i = 0; i < clocks.length(); i++) {
            clockTime = new MaterialTextView(copilotContext);
            clockTime.setId(View.generateViewId());
            clockTime.setTextColor(Color.BLACK);
            clockTime.setGravity(Gravity.CENTER);
            clockTime.setTypeface(null, Typeface.BOLD);
            clockTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, copilotContext.getResources().getDimension(R.dimen.hos_clocks_text_size));
            clockTime.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            clockTimes[i] = clockTime;
            progressBarContainers[i].addView(clockTime);
        }
    }

    /**
     * In portrait the label sits under the bar, because the container is vertical; in landscape it
     * sits beside it.
     */
    private void generateClockLabels(JSONArray clocks) {
        Logger.d(TAG, "Generating clock labels");
        MaterialTextView clockLabel;
        for (int i = 0; i < clocks.length(); i++) {
            clockLabel = new MaterialTextView(copilotContext);
            clockLabel.setId(View.generateViewId());
            clockLabel.setTextColor(Color.BLACK);
            clockLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, copilotContext.getResources().getDimension(R.dimen.hos_clocks_name_size));
            clockLabel.setGravity(Gravity.CENTER);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // With five or six clocks side by side, every label keeps at least two lines, so
                // all labels share one height.
                if (clocks.length() > 4)
                    clockLabel.setMinLines(2);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 0.5f;
                clockLabel.setLayoutParams(layoutParams);
                // Padding is in pixels, keeping landscape text off the edges next to the bar.
                clockLabel.setPadding(5, 0, 5, 0);
            }
            clockLabels[i] = clockLabel;
            clockContainers[i].addView(clockLabel);
        }
    }

    /**
     * Fills each clock from its JSON object: title, value and maxValue. -1 (also used when either
     * number is missing) shows notAvailableText in grey with a full bar. -2 shows violationText
     * with an empty bar. 0 shows noTimeText. Up to 1 shows lessThan1MinText. Anything larger shows
     * H:MM. Values below 60 use the warning colors and 60 or more the normal ones.
     */
    private void updateValues(JSONArray clocks) {
        Logger.d(TAG, "Updating values");
        for (int i = 0; i < clocks.length(); i++) {
            try {
                JSONObject clock = clocks.getJSONObject(i);
                double current;
                double max;
                int percent = 100;
                String labelText;
                String clockText;
                int colorType;
                try {
                    labelText = clock.getString("localizedTitle");
                } catch (Exception e) {
                    // A missing title shows "Error" instead of failing the clock.
                    Logger.e(TAG, "", e);
                    labelText = "Error";
                }
                try {
                    current = clock.getDouble("value");
                    max = clock.getDouble("maxValue");
                } catch (JSONException e) {
                    Logger.e(TAG, "Get Current/Max Exception", e);
                    current = -1;
                    max = -1;
                }
                if (current == -1) {
                    colorType = HOS_COLOR_TYPE_UNKNOWN;
                    clockText = notAvailableText;
                } else if (current == -2) {
                    colorType = HOS_COLOR_TYPE_VIOLATION;
                    clockText = violationText;
                    percent = 0;
                } else {
                    colorType = HOS_COLOR_TYPE_WARNING;
                    if (current == 0) {
                        clockText = noTimeText;
                    } else if (current <= 1) {
                        // Truncated to an int; for example, max 660 and current 165 give (495 /
                        // 660) * 100 = 75.
                        percent = (int) (((max - current)/max) * 100);
                        clockText = lessThan1MinText;
                    } else {
                        percent = (int) (((max - current)/max) * 100);
                        // The value is truncated and split by 60; for example, 135 becomes "2:15".
                        // Locale.US keeps the digits ASCII.
                        clockText = String.format(Locale.US, "%d:%02d", (int)current/60, (int)current%60);
                        // For example, 59 stays a warning ("0:59") and 60 becomes normal ("1:00").
                        if (!(current < 60))
                            colorType = HOS_COLOR_TYPE_NORMAL;
                    }
                }
                progressBars[i].setProgress(percent);
                LayerDrawable layerDrawable = (LayerDrawable) progressBars[i].getProgressDrawable();
                // SRC_IN replaces each layer's color but keeps its shape: layer 0 takes the
                // background tint, layer 1 the progress tint.
                layerDrawable.getDrawable(0).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(hosColors[colorType][0],
                        BlendModeCompat.SRC_IN));
                layerDrawable.getDrawable(1).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(hosColors[colorType][1],
                        BlendModeCompat.SRC_IN));
                clockTimes[i].setText(clockText);
                clockLabels[i].setText(labelText);
            } catch (Exception e) {
                // One malformed clock is logged and the rest still update.
                Logger.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Does nothing until updateClocks has supplied a layout. The layout's background must be a
     * LayerDrawable with at least two layers. The theme index is stored first, so the next tap
     * toggles from the new value.
     */
    private void setHOSClockTheme(int theme) {
        if (hosClocksLayout != null) {
            hosClocksTheme = theme;
            int[] colorScheme = themeColors[hosClocksTheme];
            LayerDrawable layerDrawable = (LayerDrawable) hosClocksLayout.getBackground();
            layerDrawable.getDrawable(0).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme[0],
                    BlendModeCompat.SRC_IN));
            layerDrawable.getDrawable(1).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme[1],
                    BlendModeCompat.SRC_IN));
            hosClocksCloseImgButton.setColorFilter(colorScheme[2], PorterDuff.Mode.SRC_IN);
            for (int i = 0; i < maxClocks; i++) {
                // Labels and times are created and cleared in the same call, so one null check
                // covers both.
                if (clockLabels[i] != null) {
                    clockLabels[i].setTextColor(colorScheme[2]);
                    clockTimes[i].setTextColor(colorScheme[2]);
                }
            }
        }
    }

    /**
     * Throws JSONException if any of the four text keys is missing, before any view changes. A
     * missing, empty or over-six clock list is logged and returns without rebuilding, leaving the
     * current clock views in place.
     */
    public void updateClocks(JSONObject hosClocksDict, ConstraintLayout constraintLayout, ImageButton closeButton, int orientationType) throws JSONException {
        Logger.d(TAG, "Updating clocks");
        hosClocksLayout = constraintLayout;
        hosClocksCloseImgButton = closeButton;
        notAvailableText = hosClocksDict.getString("notAvailableText");
        violationText = hosClocksDict.getString("violationText");
        noTimeText = hosClocksDict.getString("noTimeText");
        lessThan1MinText = hosClocksDict.getString("lessThan1MinText");
        JSONArray clocks = hosClocksDict.optJSONArray("clocks");
        if (clocks == null || clocks.length() == 0) {
            Logger.e(TAG, "clocks is empty or null");
            return;
        }

        if (clocks.length() > maxClocks) {
            Logger.e(TAG, "Too many clocks, must be 6 or fewer");
            return;
        }

        // Replaces any earlier listener, so repeated calls never stack toggles; each tap flips the
        // theme between 0 and 1.
        hosClocksLayout.setOnClickListener(view -> setHOSClockTheme(hosClocksTheme == 1 ? 0 : 1));
        // Must be set before the generate passes, which branch on it.
        orientation = orientationType;
        clearClocks();
        generateClockContainers(clocks);
        generateProgressBarContainers(clocks);
        generateProgressBars(clocks);
        generateClockTimes(clocks);
        generateClockLabels(clocks);
        // Reapplies the kept theme, because the new text views were created black.
        setHOSClockTheme(hosClocksTheme);
        updateValues(clocks);
        // Requests a redraw so the new views and tints appear.
        hosClocksLayout.invalidate();
    }
}
