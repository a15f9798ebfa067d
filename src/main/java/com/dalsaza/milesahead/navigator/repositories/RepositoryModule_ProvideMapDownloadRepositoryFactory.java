/*
 * Supplies MapDownloadRepository objects to Dagger by calling
 * RepositoryModule.provideMapDownloadRepository on the held module. This is a second route to the
 * same type, beside MapDownloadRepository_Factory, which goes through the @Inject constructor
 * instead.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMapDownloadRepositoryFactory implements Factory<MapDownloadRepository> {
  private final RepositoryModule module;

  private final Provider<IniFileAccess> localIniProvider;

  private final Provider<IniFileAccess> omnitracsIniProvider;

  public RepositoryModule_ProvideMapDownloadRepositoryFactory(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider, Provider<IniFileAccess> omnitracsIniProvider) {
    this.module = module;
    this.localIniProvider = localIniProvider;
    this.omnitracsIniProvider = omnitracsIniProvider;
  }

  @Override
  public MapDownloadRepository get() {
    // Local is drawn before omnitracs, matching the order of the module method's parameters.
    // Swapping them would give the repository the wrong INI for each role.
    return provideMapDownloadRepository(module, localIniProvider.get(), omnitracsIniProvider.get());
  }

  public static RepositoryModule_ProvideMapDownloadRepositoryFactory create(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider, Provider<IniFileAccess> omnitracsIniProvider) {
    return new RepositoryModule_ProvideMapDownloadRepositoryFactory(module, localIniProvider, omnitracsIniProvider);
  }

  public static MapDownloadRepository provideMapDownloadRepository(RepositoryModule instance,
      IniFileAccess localIni, IniFileAccess omnitracsIni) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideMapDownloadRepository(localIni, omnitracsIni));
  }
}
