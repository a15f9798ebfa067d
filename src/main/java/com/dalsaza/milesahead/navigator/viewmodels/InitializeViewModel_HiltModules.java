/*
 * Registers InitializeViewModel with Hilt's view-model lookup. BindsModule puts the view model
 * into a map keyed by its fully qualified class name, and KeyModule adds that same name to the key
 * set. The two strings must be identical for the lookup to match.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class InitializeViewModel_HiltModules {
  private InitializeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalsaza.milesahead.navigator.viewmodels.InitializeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(InitializeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsaza.milesahead.navigator.viewmodels.InitializeViewModel";
    }
  }
}
