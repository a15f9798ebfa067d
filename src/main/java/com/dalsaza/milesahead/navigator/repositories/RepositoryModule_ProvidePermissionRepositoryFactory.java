/*
 * Supplies PermissionRepository objects to Dagger by calling
 * RepositoryModule.providePermissionRepository on the held module. get() takes one IniFileAccess
 * from the local provider and passes it, together with the module, to the static method of the
 * same name.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePermissionRepositoryFactory implements Factory<PermissionRepository> {
  private final RepositoryModule module;

  private final Provider<IniFileAccess> localIniProvider;

  public RepositoryModule_ProvidePermissionRepositoryFactory(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider) {
    this.module = module;
    this.localIniProvider = localIniProvider;
  }

  @Override
  public PermissionRepository get() {
    return providePermissionRepository(module, localIniProvider.get());
  }

  public static RepositoryModule_ProvidePermissionRepositoryFactory create(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider) {
    return new RepositoryModule_ProvidePermissionRepositoryFactory(module, localIniProvider);
  }

  public static PermissionRepository providePermissionRepository(RepositoryModule instance,
      IniFileAccess localIni) {
    // Dagger's Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
    // method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionRepository(localIni));
  }
}
