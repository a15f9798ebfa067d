/*
 * Adapts FacadeModule.provideCPIKFacade to Dagger's Factory interface. get() resolves the
 * repository from its provider, then hands it and the module to the static provideCPIKFacade,
 * which calls the module method and checks the result.
 */
package com.dalsaza.milesahead.navigator.facade;

import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacadeModule_ProvideCPIKFacadeFactory implements Factory<CPIKFacade> {
  private final FacadeModule module;

  private final Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider;

  public FacadeModule_ProvideCPIKFacadeFactory(FacadeModule module,
      Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider) {
    this.module = module;
    this.copilotLicenseRepositoryProvider = copilotLicenseRepositoryProvider;
  }

  @Override
  public CPIKFacade get() {
    return provideCPIKFacade(module, copilotLicenseRepositoryProvider.get());
  }

  public static FacadeModule_ProvideCPIKFacadeFactory create(FacadeModule module,
      Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider) {
    return new FacadeModule_ProvideCPIKFacadeFactory(module, copilotLicenseRepositoryProvider);
  }

  public static CPIKFacade provideCPIKFacade(FacadeModule instance,
      CopilotLicenseRepository copilotLicenseRepository) {
    // A @Provides method must not return null unless marked nullable, so a null facade throws a
    // NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCPIKFacade(copilotLicenseRepository));
  }
}
