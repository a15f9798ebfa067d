/*
 * Builds ManageStorageViewModel for Dagger. get asks the context provider for a Context on every
 * call and passes it to newInstance, so each call yields a new view model. create wraps a provider
 * in a factory, and newInstance builds straight from a given Context.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageStorageViewModel_Factory implements Factory<ManageStorageViewModel> {
  private final Provider<Context> appContextProvider;

  public ManageStorageViewModel_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ManageStorageViewModel get() {
    return newInstance(appContextProvider.get());
  }

  public static ManageStorageViewModel_Factory create(Provider<Context> appContextProvider) {
    return new ManageStorageViewModel_Factory(appContextProvider);
  }

  public static ManageStorageViewModel newInstance(Context appContext) {
    return new ManageStorageViewModel(appContext);
  }
}
