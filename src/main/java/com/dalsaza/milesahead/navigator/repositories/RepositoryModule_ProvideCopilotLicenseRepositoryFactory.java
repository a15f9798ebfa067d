/*
 * Supplies CopilotLicenseRepository objects to Dagger by calling
 * RepositoryModule.provideCopilotLicenseRepository on the held module instance. get() takes one
 * IniFileAccess from the local provider and passes it, together with the module, to the static
 * method of the same name.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCopilotLicenseRepositoryFactory implements Factory<CopilotLicenseRepository> {
  private final RepositoryModule module;

  private final Provider<IniFileAccess> localIniProvider;

  public RepositoryModule_ProvideCopilotLicenseRepositoryFactory(RepositoryModule module,
      Provider<IniFileAccess> localIniProvider) {
    this.module = module;
    this.localIniProvider = localIniProvider;
  }

  @Override
  public CopilotLicenseRepository get() {
    return provideCopilotLicenseRepository(module, localIniProvider.get());
  }

  public static RepositoryModule_ProvideCopilotLicenseRepositoryFactory create(
      RepositoryModule module, Provider<IniFileAccess> localIniProvider) {
    return new RepositoryModule_ProvideCopilotLicenseRepositoryFactory(module, localIniProvider);
  }

  public static CopilotLicenseRepository provideCopilotLicenseRepository(RepositoryModule instance,
      IniFileAccess localIni) {
    // Dagger's Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
    // method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCopilotLicenseRepository(localIni));
  }
}
