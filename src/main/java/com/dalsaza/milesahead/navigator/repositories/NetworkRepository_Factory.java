/*
 * Supplies NetworkRepository objects to Dagger through its Factory interface, using the class's
 * @Inject constructor. get() takes one IniFileAccess from the omnitracs provider and passes it to
 * the static newInstance. Each call builds a new repository, and nothing is cached here.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkRepository_Factory implements Factory<NetworkRepository> {
  private final Provider<IniFileAccess> omnitracsIniProvider;

  public NetworkRepository_Factory(Provider<IniFileAccess> omnitracsIniProvider) {
    this.omnitracsIniProvider = omnitracsIniProvider;
  }

  @Override
  public NetworkRepository get() {
    return newInstance(omnitracsIniProvider.get());
  }

  public static NetworkRepository_Factory create(Provider<IniFileAccess> omnitracsIniProvider) {
    return new NetworkRepository_Factory(omnitracsIniProvider);
  }

  public static NetworkRepository newInstance(IniFileAccess omnitracsIni) {
    return new NetworkRepository(omnitracsIni);
  }
}
