/*
 * Registers ManageStorageViewModel with Hilt's view-model lookup. BindsModule places the injected
 * instance into the ViewModel map under the class's fully qualified name, and KeyModule
 * contributes that same name to the key set, so the two strings agree.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ManageStorageViewModel_HiltModules {
  private ManageStorageViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.dalsaza.milesahead.navigator.viewmodels.ManageStorageViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ManageStorageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The provider is static, so the module needs no instance.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsaza.milesahead.navigator.viewmodels.ManageStorageViewModel";
    }
  }
}
