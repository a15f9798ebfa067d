/*
 * Builds MobileIntegrationAppManager straight from its @Inject constructor, asking the Context
 * provider on each get() and returning a new instance every time.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileIntegrationAppManager_Factory implements Factory<MobileIntegrationAppManager> {
  private final Provider<Context> appContextProvider;

  public MobileIntegrationAppManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MobileIntegrationAppManager get() {
    return newInstance(appContextProvider.get());
  }

  public static MobileIntegrationAppManager_Factory create(Provider<Context> appContextProvider) {
    return new MobileIntegrationAppManager_Factory(appContextProvider);
  }

  /**
   * Builds an instance from an already-resolved Context; get() delegates here.
   */
  public static MobileIntegrationAppManager newInstance(Context applicationContext) {
    return new MobileIntegrationAppManager(applicationContext);
  }
}
