/*
 * Dagger factory that builds a NavigatorApplication through its no-arg constructor, then fills its
 * five injected fields from providers, in the order get() lists them.
 */
package com.dalsaza.milesahead.navigator;

import androidx.work.WorkerFactory;

import com.dalsaza.milesahead.navigator.managers.HttpRequestManager;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.utils.LogPruner;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigatorApplication_Factory implements Factory<NavigatorApplication> {
  // Providers are kept rather than their values, so each get() asks every provider again; whether
  // that yields a shared instance depends on its binding's scope.
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  private final Provider<HttpRequestManager> httpRequestManagerProvider;

  private final Provider<WorkerFactory> workerFactoryProvider;

  private final Provider<LogPruner> logPrunerProvider;

  public NavigatorApplication_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<LogPruner> logPrunerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
    this.httpRequestManagerProvider = httpRequestManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.logPrunerProvider = logPrunerProvider;
  }

  // Every call makes a new application object and injects all five fields before returning it.
  @Override
  public NavigatorApplication get() {
    NavigatorApplication instance = newInstance();
    NavigatorApplication_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    NavigatorApplication_MembersInjector.injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
    NavigatorApplication_MembersInjector.injectHttpRequestManager(instance, httpRequestManagerProvider.get());
    NavigatorApplication_MembersInjector.injectWorkerFactory(instance, workerFactoryProvider.get());
    NavigatorApplication_MembersInjector.injectLogPruner(instance, logPrunerProvider.get());
    return instance;
  }

  // Static entry point for generated component code; it only stores the providers and resolves
  // none of them.
  public static NavigatorApplication_Factory create(Provider<NetworkManager> networkManagerProvider,
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<LogPruner> logPrunerProvider) {
    return new NavigatorApplication_Factory(networkManagerProvider, mobileIntegrationAppManagerProvider, httpRequestManagerProvider, workerFactoryProvider, logPrunerProvider);
  }

  // Returns an instance with every @Inject field still null; callers must inject the fields before
  // use.
  public static NavigatorApplication newInstance() {
    return new NavigatorApplication();
  }
}
