/*
 * Fills ApiService's five @Inject fields from Dagger providers. The constructor and create() only
 * store the providers, and nothing is resolved until injectMembers runs. injectMembers calls get()
 * once on each provider and assigns the result to the matching field in a fixed order: integration
 * manager, license repository, routing repository, CPIK facade, XRS facade. Each static inject
 * method sets one field directly, so a single field can be set without the providers. ApiService's
 * fields have no access modifier, so they are package-private, which is why this class must share
 * their package.
 */
package com.dalsaza.milesahead.navigator.services;

import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.facade.XRSFacade;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.RoutingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiService_MembersInjector implements MembersInjector<ApiService> {
  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  private final Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider;

  private final Provider<RoutingRepository> routingRepositoryProvider;

  private final Provider<CPIKFacade> copilotFacadeProvider;

  private final Provider<XRSFacade> xrsFacadeProvider;

  public ApiService_MembersInjector(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<CPIKFacade> copilotFacadeProvider, Provider<XRSFacade> xrsFacadeProvider) {
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
    this.copilotLicenseRepositoryProvider = copilotLicenseRepositoryProvider;
    this.routingRepositoryProvider = routingRepositoryProvider;
    this.copilotFacadeProvider = copilotFacadeProvider;
    this.xrsFacadeProvider = xrsFacadeProvider;
  }

  public static MembersInjector<ApiService> create(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<CPIKFacade> copilotFacadeProvider, Provider<XRSFacade> xrsFacadeProvider) {
    return new ApiService_MembersInjector(mobileIntegrationAppManagerProvider, copilotLicenseRepositoryProvider, routingRepositoryProvider, copilotFacadeProvider, xrsFacadeProvider);
  }

  // Each get() may return a new or a shared instance depending on the provider's scope. Nothing is
  // cached here, so calling this twice on one service can replace its fields with different
  // objects.
  @Override
  public void injectMembers(ApiService instance) {
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
    injectCopilotLicenseRepository(instance, copilotLicenseRepositoryProvider.get());
    injectRoutingRepository(instance, routingRepositoryProvider.get());
    injectCopilotFacade(instance, copilotFacadeProvider.get());
    injectXrsFacade(instance, xrsFacadeProvider.get());
  }

  // Plain field assignment with no null check, so passing null leaves the field null.
  public static void injectMobileIntegrationAppManager(ApiService instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }

  public static void injectCopilotLicenseRepository(ApiService instance,
      CopilotLicenseRepository copilotLicenseRepository) {
    instance.copilotLicenseRepository = copilotLicenseRepository;
  }

  public static void injectRoutingRepository(ApiService instance,
      RoutingRepository routingRepository) {
    instance.routingRepository = routingRepository;
  }

  public static void injectCopilotFacade(ApiService instance, CPIKFacade copilotFacade) {
    instance.copilotFacade = copilotFacade;
  }

  public static void injectXrsFacade(ApiService instance, XRSFacade xrsFacade) {
    instance.xrsFacade = xrsFacade;
  }
}
