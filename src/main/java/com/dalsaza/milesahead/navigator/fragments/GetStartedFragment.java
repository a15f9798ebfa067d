/*
 * Start screen offering to launch an installed integrated app or to open the login screen. The
 * login button disables itself and adds LoginFragment to the parent back stack; a back-stack
 * listener, registered with the view and removed in onDestroyView, enables it again once
 * getTopFragmentInBackStack returns a GetStartedFragment.
 */
package com.dalsaza.milesahead.navigator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dalsaza.milesahead.navigator.R;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class GetStartedFragment extends Hilt_GetStartedFragment implements FragmentManager.OnBackStackChangedListener {
    public static final String FRAGMENT_NAME = "GetStartedFragment";

    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;

    private final static String TAG = "Navigator::GetStartedFragment";

    private MaterialButton loginButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_get_started, container, false);
    }

    public static GetStartedFragment newInstance() {
        return new GetStartedFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // The app found here is both named on the button and launched on click; the lookup runs
        // once per view creation.
        MobileIntegrationAppManager.App integratedApp = mobileIntegrationAppManager.findAnyIntegratedAppInstalled();
        MaterialButton launchButton = view.findViewById(R.id.launchButton);
        launchButton.setText(getString(R.string.launch_app, mobileIntegrationAppManager.getAppName(integratedApp)));
        launchButton.setOnClickListener(v -> mobileIntegrationAppManager.launchApp(integratedApp));

        loginButton = view.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(v -> {
            // Disabled first so repeated taps do not add more LoginFragments before the
            // transaction commits.
            loginButton.setEnabled(false);
            // Added rather than replaced, so this fragment stays underneath and popping the back
            // stack returns to it.
            getParentFragmentManager().beginTransaction()
                    .add(R.id.initializeFragmentContainer, LoginFragment.newInstance())
                    .addToBackStack(LoginFragment.FRAGMENT_NAME)
                    .setReorderingAllowed(true)
                    .commit();
        });

        getParentFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {
        // Enables login again once this fragment is on top, e.g. after LoginFragment is popped off
        // the back stack.
        if (getTopFragmentInBackStack() instanceof GetStartedFragment && loginButton != null) {
            loginButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView");
        super.onDestroyView();
        // Removed together with the view, so the parent manager stops calling back into this
        // fragment while it has no view.
        getParentFragmentManager().removeOnBackStackChangedListener(this);
    }
}
