/*
 * Adapts FacadeModule.provideXRSFacade to Dagger's Factory interface. get() needs no dependencies
 * and calls the module through the static helper, which throws if the module returns null.
 */
package com.dalsaza.milesahead.navigator.facade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacadeModule_ProvideXRSFacadeFactory implements Factory<XRSFacade> {
  private final FacadeModule module;

  public FacadeModule_ProvideXRSFacadeFactory(FacadeModule module) {
    this.module = module;
  }

  @Override
  public XRSFacade get() {
    return provideXRSFacade(module);
  }

  public static FacadeModule_ProvideXRSFacadeFactory create(FacadeModule module) {
    return new FacadeModule_ProvideXRSFacadeFactory(module);
  }

  public static XRSFacade provideXRSFacade(FacadeModule instance) {
    // The module method builds a new XRSFacade on each call, so this factory does no scoping
    // itself.
    return Preconditions.checkNotNullFromProvides(instance.provideXRSFacade());
  }
}
