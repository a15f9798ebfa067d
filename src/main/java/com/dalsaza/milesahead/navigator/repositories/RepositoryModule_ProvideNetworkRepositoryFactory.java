/*
 * Supplies NetworkRepository objects to Dagger by calling
 * RepositoryModule.provideNetworkRepository on the held module. get() takes one IniFileAccess from
 * the omnitracs provider and passes it, together with the module, to the static method of the same
 * name.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNetworkRepositoryFactory implements Factory<NetworkRepository> {
  private final RepositoryModule module;

  private final Provider<IniFileAccess> omnitracsIniProvider;

  public RepositoryModule_ProvideNetworkRepositoryFactory(RepositoryModule module,
      Provider<IniFileAccess> omnitracsIniProvider) {
    this.module = module;
    this.omnitracsIniProvider = omnitracsIniProvider;
  }

  @Override
  public NetworkRepository get() {
    return provideNetworkRepository(module, omnitracsIniProvider.get());
  }

  public static RepositoryModule_ProvideNetworkRepositoryFactory create(RepositoryModule module,
      Provider<IniFileAccess> omnitracsIniProvider) {
    return new RepositoryModule_ProvideNetworkRepositoryFactory(module, omnitracsIniProvider);
  }

  public static NetworkRepository provideNetworkRepository(RepositoryModule instance,
      IniFileAccess omnitracsIni) {
    // Dagger's Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
    // method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkRepository(omnitracsIni));
  }
}
