/*
 * Hands out the key string from LoginViewModel_HiltModules.KeyModule.provide through Dagger's
 * Factory interface. The factory keeps no state, so all callers of create can share it. get
 * forwards to the static provide, which asks KeyModule again on every call.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view model key string to the KeyModule set.
 */
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * One shared instance, created when InstanceHolder is first loaded.
   */
  public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null.
    return Preconditions.checkNotNullFromProvides(LoginViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
