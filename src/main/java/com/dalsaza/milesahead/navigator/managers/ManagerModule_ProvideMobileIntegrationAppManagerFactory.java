/*
 * Supplies MobileIntegrationAppManager through ManagerModule. Each get() pulls a Context from its
 * provider and hands it to the module method. The static helper checks that the result is
 * non-null, so a null from the module surfaces here as an exception and not later at the point of
 * use.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideMobileIntegrationAppManagerFactory implements Factory<MobileIntegrationAppManager> {
  private final ManagerModule module;

  private final Provider<Context> appContextProvider;

  public ManagerModule_ProvideMobileIntegrationAppManagerFactory(ManagerModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MobileIntegrationAppManager get() {
    // The Context provider is queried only when get() runs, not when the factory is created.
    return provideMobileIntegrationAppManager(module, appContextProvider.get());
  }

  public static ManagerModule_ProvideMobileIntegrationAppManagerFactory create(
      ManagerModule module, Provider<Context> appContextProvider) {
    return new ManagerModule_ProvideMobileIntegrationAppManagerFactory(module, appContextProvider);
  }

  public static MobileIntegrationAppManager provideMobileIntegrationAppManager(ManagerModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideMobileIntegrationAppManager(applicationContext));
  }
}
