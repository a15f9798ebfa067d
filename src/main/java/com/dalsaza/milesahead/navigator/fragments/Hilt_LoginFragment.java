/*
 * Directs the inherited attach-time injection to LoginFragment's Hilt injector, running it only
 * once.
 */
package com.dalsaza.milesahead.navigator.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. Its superclass is an entry point too, so only the injection differs.
 */
public abstract class Hilt_LoginFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_LoginFragment() {
    super();
  }

  /**
   * Replaces BaseFragment's inject entirely; without a super call, the base injector is skipped
   * and only this flag guards repeats.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginFragment_GeneratedInjector) this.generatedComponent()).injectLoginFragment(UnsafeCasts.<LoginFragment>unsafeCast(this));
    }
  }
}
