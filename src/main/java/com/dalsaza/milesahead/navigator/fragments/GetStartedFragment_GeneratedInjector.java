/*
 * Hilt entry point installed in the fragment component whose single method injects
 * GetStartedFragment's @Inject fields.
 */
package com.dalsaza.milesahead.navigator.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GetStartedFragment_GeneratedInjector {
  void injectGetStartedFragment(GetStartedFragment getStartedFragment);
}
