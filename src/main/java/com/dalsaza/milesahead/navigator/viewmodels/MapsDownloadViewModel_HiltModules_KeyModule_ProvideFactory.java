/*
 * Dagger factory for KeyModule's string. create returns one shared factory, and get and provide
 * both return the class-name key after Preconditions rejects a null result from the module method.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapsDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapsDownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method ever returned null, this call would throw instead of letting a null key
    // enter the set.
    return Preconditions.checkNotNullFromProvides(MapsDownloadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapsDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapsDownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
