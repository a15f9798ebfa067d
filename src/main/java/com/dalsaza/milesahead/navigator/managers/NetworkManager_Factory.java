/*
 * Creates NetworkManager directly through its @Inject constructor, without going through
 * ManagerModule. Each get() resolves the Application, NetworkRepository and MapDownloadRepository
 * providers in that order and returns a new instance. Any reuse of a single NetworkManager
 * therefore comes from scoping where this factory is used, not from the factory itself.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.app.Application;

import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<Application> applicationContextProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<MapDownloadRepository> mapDownloadRepositoryProvider;

  public NetworkManager_Factory(Provider<Application> applicationContextProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.mapDownloadRepositoryProvider = mapDownloadRepositoryProvider;
  }

  @Override
  public NetworkManager get() {
    // Unlike the module path, no null check is applied here, since a constructor call cannot
    // return null.
    return newInstance(applicationContextProvider.get(), networkRepositoryProvider.get(), mapDownloadRepositoryProvider.get());
  }

  public static NetworkManager_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider) {
    return new NetworkManager_Factory(applicationContextProvider, networkRepositoryProvider, mapDownloadRepositoryProvider);
  }

  /**
   * Lets callers build a NetworkManager from already-resolved values without going through
   * providers.
   */
  public static NetworkManager newInstance(Application applicationContext,
      NetworkRepository networkRepository, MapDownloadRepository mapDownloadRepository) {
    return new NetworkManager(applicationContext, networkRepository, mapDownloadRepository);
  }
}
