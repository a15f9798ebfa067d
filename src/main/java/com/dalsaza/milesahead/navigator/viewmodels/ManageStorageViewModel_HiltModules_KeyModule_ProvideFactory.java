/*
 * Supplies ManageStorageViewModel's key string to Dagger. get and provide both call
 * KeyModule.provide, and checkNotNullFromProvides throws if it returns null. One shared factory
 * sits in InstanceHolder, which the JVM initializes on the first create call.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageStorageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageStorageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageStorageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManageStorageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageStorageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
