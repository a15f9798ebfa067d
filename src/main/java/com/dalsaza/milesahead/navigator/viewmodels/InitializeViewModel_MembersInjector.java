/*
 * Assigns InitializeViewModel's injected appContext field after the object is built. The static
 * injectAppContext is the same routine the factory's get calls, so both paths set the field
 * identically.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializeViewModel_MembersInjector implements MembersInjector<InitializeViewModel> {
  private final Provider<Context> appContextProvider;

  public InitializeViewModel_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<InitializeViewModel> create(Provider<Context> appContextProvider) {
    return new InitializeViewModel_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(InitializeViewModel instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectAppContext(InitializeViewModel instance, Context appContext) {
    // Writes the package-private field directly, which works only because this class shares the
    // view model's package.
    instance.appContext = appContext;
  }
}
