/*
 * Sets MapsDownloadService's two injected fields from Dagger providers. injectMembers asks each
 * provider for a value on every call, the repository first and then the network manager. It hands
 * the values to static setters that callers can also use directly.
 */
package com.dalsaza.milesahead.navigator.services;

import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapsDownloadService_MembersInjector implements MembersInjector<MapsDownloadService> {
  // Kept as providers rather than values, so the binding decides whether each get() returns a
  // shared or a new instance.
  private final Provider<MapDownloadRepository> mapDownloadRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public MapsDownloadService_MembersInjector(
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.mapDownloadRepositoryProvider = mapDownloadRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<MapsDownloadService> create(
      Provider<MapDownloadRepository> mapDownloadRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new MapsDownloadService_MembersInjector(mapDownloadRepositoryProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(MapsDownloadService instance) {
    // The calls run in sequence, so a provider that throws here leaves the network manager field
    // unset.
    injectMapDownloadRepository(instance, mapDownloadRepositoryProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  public static void injectMapDownloadRepository(MapsDownloadService instance,
      MapDownloadRepository mapDownloadRepository) {
    // Assigns the field directly, so that field on MapsDownloadService cannot be private.
    instance.mapDownloadRepository = mapDownloadRepository;
  }

  public static void injectNetworkManager(MapsDownloadService instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
