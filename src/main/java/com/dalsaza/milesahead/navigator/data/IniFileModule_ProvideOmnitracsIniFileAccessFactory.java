/*
 * Lets Dagger obtain the omnitracs-named IniFileAccess: get takes the Application from the stored
 * provider and passes it through the static helper to the module method, and the helper rejects a
 * null result.
 */
package com.dalsaza.milesahead.navigator.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IniFileModule_ProvideOmnitracsIniFileAccessFactory implements Factory<IniFileAccess> {
  private final IniFileModule module;

  private final Provider<Application> applicationContextProvider;

  public IniFileModule_ProvideOmnitracsIniFileAccessFactory(IniFileModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IniFileAccess get() {
    // Each call asks the provider again and runs the module method again, because this class keeps
    // no built instance itself.
    return provideOmnitracsIniFileAccess(module, applicationContextProvider.get());
  }

  public static IniFileModule_ProvideOmnitracsIniFileAccessFactory create(IniFileModule module,
      Provider<Application> applicationContextProvider) {
    return new IniFileModule_ProvideOmnitracsIniFileAccessFactory(module, applicationContextProvider);
  }

  public static IniFileAccess provideOmnitracsIniFileAccess(IniFileModule instance,
      Application applicationContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOmnitracsIniFileAccess(applicationContext));
  }
}
