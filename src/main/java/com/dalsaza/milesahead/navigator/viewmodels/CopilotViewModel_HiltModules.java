/*
 * Registers CopilotViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the instance into a map keyed by the class's full name, and KeyModule adds that same name
 * to a key set. Both strings must match exactly for the lookup to find this view model.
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

public final class CopilotViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private CopilotViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalsaza.milesahead.navigator.viewmodels.CopilotViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CopilotViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsaza.milesahead.navigator.viewmodels.CopilotViewModel";
    }
  }
}
