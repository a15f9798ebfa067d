/*
 * Hilt entry point installed in the fragment component; it declares the method that performs
 * injection into LoginFragment.
 */
package com.dalsaza.milesahead.navigator.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
