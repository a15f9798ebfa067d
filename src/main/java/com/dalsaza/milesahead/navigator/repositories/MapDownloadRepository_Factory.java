/*
 * Supplies MapDownloadRepository objects to Dagger through its Factory interface by way of the
 * class's @Inject constructor. get() draws one IniFileAccess from each provider, local first, and
 * hands both to the static newInstance, which calls that constructor.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDownloadRepository_Factory implements Factory<MapDownloadRepository> {
  private final Provider<IniFileAccess> localIniProvider;

  private final Provider<IniFileAccess> omnitracsIniProvider;

  public MapDownloadRepository_Factory(
      Provider<IniFileAccess> localIniProvider,
      Provider<IniFileAccess> omnitracsIniProvider) {
    this.localIniProvider = localIniProvider;
    this.omnitracsIniProvider = omnitracsIniProvider;
  }

  @Override
  public MapDownloadRepository get() {
    // A new repository is built on every call, because this factory keeps no instance of its own.
    return newInstance(localIniProvider.get(), omnitracsIniProvider.get());
  }

  public static MapDownloadRepository_Factory create(
      Provider<IniFileAccess> localIniProvider,
      Provider<IniFileAccess> omnitracsIniProvider) {
    return new MapDownloadRepository_Factory(localIniProvider, omnitracsIniProvider);
  }

  public static MapDownloadRepository newInstance(IniFileAccess localIni,
      IniFileAccess omnitracsIni) {
    return new MapDownloadRepository(localIni, omnitracsIni);
  }
}
