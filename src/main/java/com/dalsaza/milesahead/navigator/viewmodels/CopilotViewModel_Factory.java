/*
 * Dagger factory for CopilotViewModel that reads both facades from their providers on every get
 * call and passes them to the constructor. Each get therefore builds a new view model, which
 * registers itself with the facades. The static create wraps the providers, and newInstance builds
 * the view model directly from facade objects.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.facade.XRSFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopilotViewModel_Factory implements Factory<CopilotViewModel> {
  private final Provider<CPIKFacade> cpikFacadeProvider;

  private final Provider<XRSFacade> xrsFacadeProvider;

  public CopilotViewModel_Factory(Provider<CPIKFacade> cpikFacadeProvider,
      Provider<XRSFacade> xrsFacadeProvider) {
    this.cpikFacadeProvider = cpikFacadeProvider;
    this.xrsFacadeProvider = xrsFacadeProvider;
  }

  @Override
  public CopilotViewModel get() {
    // The CPIK provider is read before the XRS provider, then both go to newInstance.
    return newInstance(cpikFacadeProvider.get(), xrsFacadeProvider.get());
  }

  public static CopilotViewModel_Factory create(Provider<CPIKFacade> cpikFacadeProvider,
      Provider<XRSFacade> xrsFacadeProvider) {
    return new CopilotViewModel_Factory(cpikFacadeProvider, xrsFacadeProvider);
  }

  public static CopilotViewModel newInstance(CPIKFacade cpikFacade, XRSFacade xrsFacade) {
    return new CopilotViewModel(cpikFacade, xrsFacade);
  }
}
