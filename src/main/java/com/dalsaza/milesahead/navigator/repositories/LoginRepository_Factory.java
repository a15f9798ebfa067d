/*
 * Dagger factory that builds LoginRepository from providers for the HTTP request manager and the
 * named INI accessor.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import com.dalsaza.milesahead.navigator.managers.HttpRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<HttpRequestManager> httpRequestManagerProvider;

  private final Provider<IniFileAccess> omnitracsIniProvider;

  public LoginRepository_Factory(Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<IniFileAccess> omnitracsIniProvider) {
    this.httpRequestManagerProvider = httpRequestManagerProvider;
    this.omnitracsIniProvider = omnitracsIniProvider;
  }

  @Override
  public LoginRepository get() {
    // Both providers are queried on every get(), so each call builds a new repository around
    // whatever instances the providers return.
    return newInstance(httpRequestManagerProvider.get(), omnitracsIniProvider.get());
  }

  public static LoginRepository_Factory create(
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<IniFileAccess> omnitracsIniProvider) {
    return new LoginRepository_Factory(httpRequestManagerProvider, omnitracsIniProvider);
  }

  public static LoginRepository newInstance(HttpRequestManager httpRequestManager,
      IniFileAccess omnitracsIni) {
    // Bypasses the providers and calls the constructor directly with the given dependencies.
    return new LoginRepository(httpRequestManager, omnitracsIni);
  }
}
