/*
 * Supplies RoutingRepository objects to Dagger by calling
 * RepositoryModule.provideRoutingRepository on the held module, with one IniFileAccess drawn from
 * the local provider. RoutingRepository's constructor carries no @Inject, so unlike the others it
 * is built through the module method.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRoutingRepositoryFactory implements Factory<RoutingRepository> {
  private final RepositoryModule module;

  private final Provider<IniFileAccess> localIniProvider;

  public RepositoryModule_ProvideRoutingRepositoryFactory(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider) {
    this.module = module;
    this.localIniProvider = localIniProvider;
  }

  @Override
  public RoutingRepository get() {
    return provideRoutingRepository(module, localIniProvider.get());
  }

  public static RepositoryModule_ProvideRoutingRepositoryFactory create(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider) {
    return new RepositoryModule_ProvideRoutingRepositoryFactory(module, localIniProvider);
  }

  public static RoutingRepository provideRoutingRepository(RepositoryModule instance,
      IniFileAccess localIni) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRoutingRepository(localIni));
  }
}
