/*
 * Dagger factory that builds CopilotLicenseRepository from a provider of the local INI accessor.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopilotLicenseRepository_Factory implements Factory<CopilotLicenseRepository> {
  private final Provider<IniFileAccess> localIniProvider;

  public CopilotLicenseRepository_Factory(Provider<IniFileAccess> localIniProvider) {
    this.localIniProvider = localIniProvider;
  }

  @Override
  public CopilotLicenseRepository get() {
    // Each get() creates a new repository. Because the constructor deletes keys and saves, every
    // call also rewrites the INI file.
    return newInstance(localIniProvider.get());
  }

  public static CopilotLicenseRepository_Factory create(Provider<IniFileAccess> localIniProvider) {
    return new CopilotLicenseRepository_Factory(localIniProvider);
  }

  /**
   * Direct construction without a provider; the constructor's cleanup and save still run.
   */
  public static CopilotLicenseRepository newInstance(IniFileAccess localIni) {
    return new CopilotLicenseRepository(localIni);
  }
}
