/*
 * Builds SyncEquipmentWorker instances by combining the two runtime arguments, context and
 * WorkerParameters, with four injected dependencies. The providers are stored at construction, and
 * each get call asks every provider again. Whether workers share a repository or facade therefore
 * depends on how those providers are scoped. newInstance takes the dependencies directly and calls
 * the worker constructor with them in order.
 */
package com.dalsaza.milesahead.navigator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.LoginRepository;
import com.dalsaza.milesahead.navigator.repositories.RoutingRepository;

import javax.inject.Provider;

public final class SyncEquipmentWorker_Factory {
  /**
   * Held as providers rather than instances, so each dependency is resolved only when a worker is
   * created.
   */
  private final Provider<CopilotLicenseRepository> licenseRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<RoutingRepository> routingRepositoryProvider;

  private final Provider<CPIKFacade> cpikFacadeProvider;

  public SyncEquipmentWorker_Factory(Provider<CopilotLicenseRepository> licenseRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<CPIKFacade> cpikFacadeProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.routingRepositoryProvider = routingRepositoryProvider;
    this.cpikFacadeProvider = cpikFacadeProvider;
  }

  /**
   * Called by the assisted factory once per worker. The argument order must match newInstance and
   * the worker constructor.
   */
  public SyncEquipmentWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, licenseRepositoryProvider.get(), loginRepositoryProvider.get(), routingRepositoryProvider.get(), cpikFacadeProvider.get());
  }

  /**
   * Static entry point used during wiring; it does the same as the constructor.
   */
  public static SyncEquipmentWorker_Factory create(
      Provider<CopilotLicenseRepository> licenseRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<RoutingRepository> routingRepositoryProvider,
      Provider<CPIKFacade> cpikFacadeProvider) {
    return new SyncEquipmentWorker_Factory(licenseRepositoryProvider, loginRepositoryProvider, routingRepositoryProvider, cpikFacadeProvider);
  }

  public static SyncEquipmentWorker newInstance(Context appContext, WorkerParameters workerParams,
      CopilotLicenseRepository licenseRepository, LoginRepository loginRepository,
      RoutingRepository routingRepository, CPIKFacade cpikFacade) {
    return new SyncEquipmentWorker(appContext, workerParams, licenseRepository, loginRepository, routingRepository, cpikFacade);
  }
}
