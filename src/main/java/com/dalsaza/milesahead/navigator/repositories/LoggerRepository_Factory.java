/*
 * Dagger factory that builds LoggerRepository from a provider of the named INI accessor.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggerRepository_Factory implements Factory<LoggerRepository> {
  private final Provider<IniFileAccess> omnitracsIniProvider;

  public LoggerRepository_Factory(Provider<IniFileAccess> omnitracsIniProvider) {
    this.omnitracsIniProvider = omnitracsIniProvider;
  }

  @Override
  public LoggerRepository get() {
    // Queries the provider each time, so every get() returns a new repository.
    return newInstance(omnitracsIniProvider.get());
  }

  public static LoggerRepository_Factory create(Provider<IniFileAccess> omnitracsIniProvider) {
    return new LoggerRepository_Factory(omnitracsIniProvider);
  }

  public static LoggerRepository newInstance(IniFileAccess omnitracsIni) {
    return new LoggerRepository(omnitracsIni);
  }
}
