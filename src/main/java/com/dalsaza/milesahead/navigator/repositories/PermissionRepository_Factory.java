/*
 * Supplies PermissionRepository objects to Dagger through its Factory interface, using the class's
 * @Inject constructor. get() takes one IniFileAccess from the local provider and passes it to the
 * static newInstance. Each call builds a new repository, and nothing is cached here.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionRepository_Factory implements Factory<PermissionRepository> {
  private final Provider<IniFileAccess> localIniProvider;

  public PermissionRepository_Factory(Provider<IniFileAccess> localIniProvider) {
    this.localIniProvider = localIniProvider;
  }

  @Override
  public PermissionRepository get() {
    return newInstance(localIniProvider.get());
  }

  public static PermissionRepository_Factory create(Provider<IniFileAccess> localIniProvider) {
    return new PermissionRepository_Factory(localIniProvider);
  }

  public static PermissionRepository newInstance(IniFileAccess localIni) {
    return new PermissionRepository(localIni);
  }
}
