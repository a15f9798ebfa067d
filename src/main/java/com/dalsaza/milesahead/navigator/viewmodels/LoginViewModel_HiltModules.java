/*
 * Registers LoginViewModel with Hilt's view-model lookup. BindsModule puts the injected instance
 * into the ViewModel map, keyed by the class's fully qualified name, and KeyModule adds that same
 * name to the key set.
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

public final class LoginViewModel_HiltModules {
  /**
   * The class only holds the two modules; the private constructor blocks instances.
   */
  private LoginViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.dalsaza.milesahead.navigator.viewmodels.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsaza.milesahead.navigator.viewmodels.LoginViewModel";
    }
  }
}
