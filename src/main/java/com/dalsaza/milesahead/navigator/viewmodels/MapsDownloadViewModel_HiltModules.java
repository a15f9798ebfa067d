/*
 * Registers MapsDownloadViewModel with Hilt's view-model lookup. BindsModule puts the injected
 * instance into a string-keyed ViewModel map, and KeyModule adds the same class name to the key
 * set, so the two strings must match exactly.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MapsDownloadViewModel_HiltModules {
  private MapsDownloadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalsaza.milesahead.navigator.viewmodels.MapsDownloadViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MapsDownloadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsaza.milesahead.navigator.viewmodels.MapsDownloadViewModel";
    }
  }
}
