package com.dalsaza.milesahead.navigator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.dalsaza.milesahead.navigator.ui.dialogs.BaseDialog;
import com.dalsaza.milesahead.navigator.utils.Logger;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

@AndroidEntryPoint
public class BaseFragment extends Hilt_BaseFragment {

    private static final String TAG = "Navigator::BaseFragment";

    /**
     * Dropping a dismissed dialog from the queue is what stops onResume from showing it again.
     */
    private final BaseDialog.BaseDialogListener baseDialogListener = new BaseDialog.BaseDialogListener() {
        @Override
        public void onDialogDismissed(final BaseDialog dialog) {
            dialogsQueue.remove(dialog);
        }
    };

    /**
     * This is a concurrent queue because showDialog and dismissDialog change it on the caller's
     * thread while onResume iterates on the main thread. Nulls are rejected. Duplicates are kept,
     * so showing the same dialog twice queues it twice.
     */
    private final ConcurrentLinkedQueue<BaseDialog> dialogsQueue =
            new ConcurrentLinkedQueue<>();

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        // resume any dialogs that have been queued
        for (final BaseDialog dialog : dialogsQueue) {
            if (dialog != null) {
                dialog.showWithListener(getParentFragmentManager(), baseDialogListener);
            }
        }
    }

    /**
     * Add a fragment to the fragment manager on this fragment's activity UI thread.
     *
     * @param containerViewId    the container to display the fragment in
     * @param fragment           the fragment to add
     * @param fragmentTag        the tag of the fragment, also used as its back stack entry name
     */
    protected void addFragment(int containerViewId, final Fragment fragment, final String fragmentTag) {
        // The work is wrapped in a Runnable so it always runs on the main thread. If it is posted,
        // the fragment may detach before it runs, and that case is caught inside.
        final Runnable fragmentAdd = () -> {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.add(containerViewId, fragment, fragmentTag);
                // The tag doubles as the back stack name, so removeUntilFragment(tag) can pop back
                // to this entry.
                fragmentTransaction.addToBackStack(fragmentTag);
                fragmentTransaction.setReorderingAllowed(true);

                // commit() throws IllegalStateException once the manager has saved its state. In
                // that case the fragment is simply not added and the failure is only logged.
                fragmentTransaction.commit();
            } catch (final IllegalStateException e) {
                Logger.e(TAG, "Could not add a fragment " + fragmentTag + " because fragment manager is not available.");
            }
        };

        // run on this fragment's activity UI thread
        try {
            // requireActivity() throws IllegalStateException when the fragment is detached. The
            // catch below then skips the whole action.
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                fragmentAdd.run();
            } else {
                activity.runOnUiThread(fragmentAdd);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not add a fragment " + fragmentTag + " because fragment is not attached to activity.");
        }
    }

    /**
     * Set the fragment result on the parent fragment manager on this fragment's activity UI thread.
     *
     * @param requestKey the key to return a result to
     * @param result     the result
     */
    protected void setFragmentResult(final String requestKey, final Bundle result) {
        final Runnable fragmentResultSet = () -> {
            try {
                // The result goes to the parent manager, so only a listener registered there under
                // requestKey receives it.
                getParentFragmentManager().setFragmentResult(requestKey, result);
            } catch (final IllegalStateException e) {
                Logger.w(TAG, "Could not set fragment result with request key " + requestKey + " because fragment manager is not available.");
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                fragmentResultSet.run();
            } else {
                activity.runOnUiThread(fragmentResultSet);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not set fragment result with request key " + requestKey + " because fragment is not attached to activity.");
        }
    }

    /**
     * Show a toast via the fragment context on the fragment's activity UI thread.
     *
     * @param text     the text
     * @param duration the duration
     */
    protected void showToast(final String text, final int duration) {
        final Runnable toastShow = () -> {
            try {
                // The context is looked up only when the Runnable runs, so a detach between
                // posting and running is caught here.
                Toast.makeText(requireContext(), text, duration).show();
            } catch (final IllegalStateException e) {
                Logger.w(TAG, "Toast '" + text + "' will not be shown because fragment is not attached to context.");
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                toastShow.run();
            } else {
                activity.runOnUiThread(toastShow);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Toast '" + text + "' will not be shown because fragment is not attached to activity.");
        }
    }

    /**
     * Show a base dialog on the fragment manager of this fragment's activity.
     * The dialog is queued and shown again on resume until it is dismissed.
     *
     * @param dialog the dialog to show
     */
    protected void showDialog(final BaseDialog dialog) {
        // The dialog is queued before the lifecycle check, so a dialog requested while not resumed
        // is shown by the next onResume. A null dialog throws NullPointerException here.
        dialogsQueue.add(dialog);

        final Runnable dialogShow = () -> {
            // Below RESUMED the dialog is not shown now but stays queued.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                try {
                    dialog.showWithListener(getParentFragmentManager(), baseDialogListener);
                } catch (final IllegalStateException e) {
                    Logger.w(TAG, "Could not show " + dialog + " because fragment manager is not available.");
                }
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                dialogShow.run();
            } else {
                activity.runOnUiThread(dialogShow);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not show " + dialog + " because fragment is not attached to activity.");
        }
    }

    /**
     * Dismiss a shown base dialog.
     *
     * @param dialog the dialog to dismiss
     */
    protected void dismissDialog(final BaseDialog dialog) {
        // The dialog leaves the queue first, so a later onResume will not show it again even if
        // dismiss() fails.
        dialogsQueue.remove(dialog);

        final Runnable dialogDismiss = () -> {
            try {
                dialog.dismiss();
            } catch (final IllegalStateException e) {
                Logger.w(TAG, "Could not dismiss " + dialog + " because fragment manager is not available.");
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                dialogDismiss.run();
            } else {
                activity.runOnUiThread(dialogDismiss);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not dismiss " + dialog + " because fragment manager is not available.");
        }
    }

    /**
     * Dismiss all shown base dialogs.
     */
    protected void dismissAllDialogs() {
        // dismissDialog removes entries during this loop. The queue's weakly consistent iterator
        // allows that without ConcurrentModificationException.
        for (final BaseDialog dialog : dialogsQueue) {
            dismissDialog(dialog);
        }
    }

    /**
     * Get the fragment at the "top" of the fragment manager back stack, which is the last fragment
     * in the parent fragment manager.
     *
     * @return the fragment at the top of the fragment manager back stack, or null if unavailable
     */
    protected Fragment getTopFragmentInBackStack() {
        Fragment topFragment = null;

        try {
            final List<Fragment> activeFragments = getParentFragmentManager().getFragments();
            // This is the last element of getFragments(). An empty list raises
            // IndexOutOfBoundsException, which is caught below and yields null.
            topFragment = activeFragments.get(activeFragments.size() - 1);
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not get top fragment in stack because fragment manager is not available.");
        } catch (final IndexOutOfBoundsException e) {
            Logger.w(TAG, "Could not get top fragment in stack because there are no fragments in the stack.");
        }

        return topFragment;
    }

    /**
     * Remove this fragment from the fragment manager on this fragment's activity UI thread.
     */
    protected void removeFragment() {
        final Runnable fragmentRemove = () -> {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                // popBackStack() only queues the pop. commitNow() removes this fragment at once,
                // and executePendingTransactions() then runs the queued pop.
                fragmentManager.popBackStack();
                fragmentManager
                        .beginTransaction()
                        .remove(this)
                        .commitNow();
                fragmentManager.executePendingTransactions();
            } catch (final IllegalStateException e) {
                Logger.w(TAG, "Could not remove fragment because fragment manager is not available.");
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                fragmentRemove.run();
            } else {
                activity.runOnUiThread(fragmentRemove);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not remove fragment because it is not attached to activity.");
        }
    }

    /**
     * Pop the back stack up to and including the given entry on this fragment's activity UI thread.
     *
     * @param untilFragmentTag name of the back stack entry to pop; it and all entries after it are removed
     */
    protected void removeUntilFragment(final String untilFragmentTag) {
        final Runnable fragmentRemoveUntil = () -> {
            try {
                final FragmentManager fragmentManager = getParentFragmentManager();
                // This pops the named entry and everything above it. An unknown name pops nothing,
                // and the returned false is ignored.
                fragmentManager.popBackStackImmediate(untilFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (final IllegalStateException e) {
                Logger.e(TAG, "Could not remove fragments until " + untilFragmentTag + " because fragment manager is not available.");
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                fragmentRemoveUntil.run();
            } else {
                activity.runOnUiThread(fragmentRemoveUntil);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not remove fragments until " + untilFragmentTag + " because fragment is not attached to activity.");
        }
    }

    /**
     * A convenience method to hide the soft keyboard.
     *
     * @param v - the view to hide the keyboard on top of
     */
    protected void hideKeyboard(final View v) {
        final Runnable keyboardHide = () -> {
            // Catches every exception, including the NullPointerException from a null view, so
            // hiding the keyboard never propagates a failure.
            try {
                final InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            } catch (final Exception e) {
                Logger.w(TAG, "Caught an exception when trying to hide keyboard: " + e.getMessage());
            }
        };

        // run on this fragment's activity UI thread
        try {
            final FragmentActivity activity = requireActivity();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                keyboardHide.run();
            } else {
                activity.runOnUiThread(keyboardHide);
            }
        } catch (final IllegalStateException e) {
            Logger.w(TAG, "Could not hide keyboard because fragment is not attached to activity.");
        }
    }
}
