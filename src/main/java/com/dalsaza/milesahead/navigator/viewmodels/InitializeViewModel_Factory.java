/*
 * Implements Dagger's Factory for InitializeViewModel. Each get call resolves all six constructor
 * dependencies from their providers, builds the view model, and then sets its appContext field
 * through the members injector. Whether repositories are shared between instances depends on how
 * each provider is scoped. appContext is only assigned after the constructor has returned.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import android.content.Context;

import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;
import com.dalsaza.milesahead.navigator.repositories.RoutingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitializeViewModel_Factory implements Factory<InitializeViewModel> {
  private final Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider;

  private final Provider<MapDownloadRepository> mapDownloadRepositoryProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<RoutingRepository> routingRepositoryProvider;

  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  private final Provider<CPIKFacade> cpikFacadeProvider;

  /**
   * Held apart from the other providers because Context is injected into a field rather than
   * passed to the constructor.
   */
  private final Provider<Context> appContextProvider;

  public InitializeViewModel_Factory(Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider,
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<CPIKFacade> cpikFacadeProvider, Provider<Context> appContextProvider) {
    this.copilotLicenseRepositoryProvider = copilotLicenseRepositoryProvider;
    this.mapDownloadRepositoryProvider = mapDownloadRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.routingRepositoryProvider = routingRepositoryProvider;
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
    this.cpikFacadeProvider = cpikFacadeProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Order matters: construction comes first and field injection second. Between the two steps
   * appContext is null.
   */
  @Override
  public InitializeViewModel get() {
    InitializeViewModel instance = newInstance(copilotLicenseRepositoryProvider.get(), mapDownloadRepositoryProvider.get(), networkRepositoryProvider.get(), routingRepositoryProvider.get(), mobileIntegrationAppManagerProvider.get(), cpikFacadeProvider.get());
    InitializeViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no dependency is resolved until get is called.
   */
  public static InitializeViewModel_Factory create(
      Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider,
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<CPIKFacade> cpikFacadeProvider, Provider<Context> appContextProvider) {
    return new InitializeViewModel_Factory(copilotLicenseRepositoryProvider, mapDownloadRepositoryProvider, networkRepositoryProvider, routingRepositoryProvider, mobileIntegrationAppManagerProvider, cpikFacadeProvider, appContextProvider);
  }

  /**
   * Builds an instance without appContext. Anything that uses this directly must inject the
   * context afterwards, or activateCPIKLicense will use a null context.
   */
  public static InitializeViewModel newInstance(CopilotLicenseRepository licenseRepository,
      MapDownloadRepository mapDownloadRepository, NetworkRepository networkRepository,
      RoutingRepository routingRepository, MobileIntegrationAppManager mobileIntegrationAppManager,
      CPIKFacade cpikFacade) {
    return new InitializeViewModel(licenseRepository, mapDownloadRepository, networkRepository, routingRepository, mobileIntegrationAppManager, cpikFacade);
  }
}
