/*
 * Moves the single view returned by CopilotMgr.getView into and out of a RelativeLayout, always on
 * the UI thread. Attaching first removes that view from whatever parent holds it, since an Android
 * view can have only one parent. It then clears the layout, makes it visible and adds the view.
 */
package com.dalsaza.milesahead.navigator.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.elrorio.cpik.CopilotMgr;

public class CopilotViewAttacher {
    public static void attachToViewAsync(FragmentActivity activity, RelativeLayout copilotLayout) {
        if (activity != null && copilotLayout != null) {
            activity.runOnUiThread(() -> {
                detachFromView(copilotLayout, true);
                copilotLayout.setVisibility(View.VISIBLE);

                View copilotView = CopilotMgr.getView();
                copilotLayout.removeAllViews();
                copilotLayout.addView(copilotView);
                copilotLayout.requestFocus();
            });
        }
    }

    public static void detachFromViewAsync(FragmentActivity activity, RelativeLayout copilotLayout, boolean forceDetach) {
        // Visibility is checked on the calling thread, so a hidden layout is never queued for
        // detaching. Detaching does not hide the layout.
        if (activity != null && copilotLayout != null && copilotLayout.getVisibility() == View.VISIBLE) {
            activity.runOnUiThread(() -> detachFromView(copilotLayout, forceDetach));
        }
    }

    private static void detachFromView(RelativeLayout copilotLayout, boolean forceDetach) {
        View copilotView = CopilotMgr.getView();

        if (copilotView != null) {
            ViewGroup parentView = (ViewGroup) copilotView.getParent();
            // Without forceDetach, a view held by some other container is left where it is.
            if (parentView != null && (copilotLayout.equals(parentView) || forceDetach)) {
                parentView.removeView(copilotView);
            }
        }
    }
}
