/*
 * Builds a CPIKFacade for Dagger. get() pulls a CopilotLicenseRepository from the stored provider
 * and passes it to the constructor through newInstance, so every call yields a fresh facade.
 */
package com.dalsaza.milesahead.navigator.facade;

import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CPIKFacade_Factory implements Factory<CPIKFacade> {
  private final Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider;

  public CPIKFacade_Factory(Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider) {
    this.copilotLicenseRepositoryProvider = copilotLicenseRepositoryProvider;
  }

  @Override
  public CPIKFacade get() {
    // The repository is fetched anew on each call and nothing is cached here, so any reuse depends
    // on the provider passed in.
    return newInstance(copilotLicenseRepositoryProvider.get());
  }

  public static CPIKFacade_Factory create(
      Provider<CopilotLicenseRepository> copilotLicenseRepositoryProvider) {
    return new CPIKFacade_Factory(copilotLicenseRepositoryProvider);
  }

  public static CPIKFacade newInstance(CopilotLicenseRepository copilotLicenseRepository) {
    return new CPIKFacade(copilotLicenseRepository);
  }
}
