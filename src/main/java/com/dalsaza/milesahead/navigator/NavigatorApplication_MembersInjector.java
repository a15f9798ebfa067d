/*
 * Fills the five injected fields of a NavigatorApplication from Dagger providers. create or the
 * constructor stores one provider per dependency. injectMembers then pulls a value from each
 * provider and hands it to the matching static setter, which assigns the field directly.
 */
package com.dalsaza.milesahead.navigator;

import androidx.work.WorkerFactory;

import com.dalsaza.milesahead.navigator.managers.HttpRequestManager;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.utils.LogPruner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigatorApplication_MembersInjector implements MembersInjector<NavigatorApplication> {
  /**
   * Providers are held instead of values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  private final Provider<HttpRequestManager> httpRequestManagerProvider;

  private final Provider<WorkerFactory> workerFactoryProvider;

  private final Provider<LogPruner> logPrunerProvider;

  public NavigatorApplication_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<LogPruner> logPrunerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
    this.httpRequestManagerProvider = httpRequestManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.logPrunerProvider = logPrunerProvider;
  }

  public static MembersInjector<NavigatorApplication> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<HttpRequestManager> httpRequestManagerProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<LogPruner> logPrunerProvider) {
    return new NavigatorApplication_MembersInjector(networkManagerProvider, mobileIntegrationAppManagerProvider, httpRequestManagerProvider, workerFactoryProvider, logPrunerProvider);
  }

  /**
   * Calls get on every provider on each invocation, so whether repeated calls yield the same
   * objects depends on each binding's scope. Fields are assigned one at a time in this order; if
   * any get throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(NavigatorApplication instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
    injectHttpRequestManager(instance, httpRequestManagerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectLogPruner(instance, logPrunerProvider.get());
  }

  /**
   * These setters write the fields directly, so NavigatorApplication must keep the fields visible
   * to this package. Each setter can also be called alone to set a single field.
   */
  public static void injectNetworkManager(NavigatorApplication instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectMobileIntegrationAppManager(NavigatorApplication instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }

  public static void injectHttpRequestManager(NavigatorApplication instance,
      HttpRequestManager httpRequestManager) {
    instance.httpRequestManager = httpRequestManager;
  }

  public static void injectWorkerFactory(NavigatorApplication instance,
      WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  /**
   * Like the other setters, this one does no null check, so a null argument is stored as is.
   */
  public static void injectLogPruner(NavigatorApplication instance, LogPruner logPruner) {
    instance.logPruner = logPruner;
  }
}
