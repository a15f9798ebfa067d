/*
 * Dagger factory that supplies KeyModule's key string and checks that it is not null. It holds no
 * state, so create always returns the same shared instance.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CopilotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CopilotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CopilotViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is first initialized on the first create call, which builds the shared
   * instance lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CopilotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CopilotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
