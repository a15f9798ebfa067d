/*
 * Builds NetworkManager through ManagerModule.provideNetworkManager. It keeps one provider per
 * dependency (Application, NetworkRepository and MapDownloadRepository) and resolves all three
 * only inside get(), left to right, before passing them to the module method. The static
 * provideNetworkManager can also be called directly with resolved values, and it rejects a null
 * result from the module.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.app.Application;

import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationContextProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<MapDownloadRepository> mapDownloadRepositoryProvider;

  /**
   * Holds providers rather than instances, so each get() asks for the dependencies again; whether
   * that yields the same objects depends on their own bindings.
   */
  public ManagerModule_ProvideNetworkManagerFactory(ManagerModule module,
      Provider<Application> applicationContextProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.mapDownloadRepositoryProvider = mapDownloadRepositoryProvider;
  }

  @Override
  public NetworkManager get() {
    // Argument order must match the module method's parameters: Application, then
    // NetworkRepository, then MapDownloadRepository.
    return provideNetworkManager(module, applicationContextProvider.get(), networkRepositoryProvider.get(), mapDownloadRepositoryProvider.get());
  }

  public static ManagerModule_ProvideNetworkManagerFactory create(ManagerModule module,
      Provider<Application> applicationContextProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider) {
    return new ManagerModule_ProvideNetworkManagerFactory(module, applicationContextProvider, networkRepositoryProvider, mapDownloadRepositoryProvider);
  }

  public static NetworkManager provideNetworkManager(ManagerModule instance,
      Application applicationContext, NetworkRepository networkRepository,
      MapDownloadRepository mapDownloadRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(applicationContext, networkRepository, mapDownloadRepository));
  }
}
