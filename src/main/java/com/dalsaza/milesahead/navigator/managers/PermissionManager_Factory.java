/*
 * Dagger factory for PermissionManager: it holds providers for the repository and application
 * context and builds a new manager from them on each request.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.content.Context;

import com.dalsaza.milesahead.navigator.repositories.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionManager_Factory implements Factory<PermissionManager> {
  private final Provider<PermissionRepository> permissionRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public PermissionManager_Factory(Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PermissionManager get() {
    // Both providers are queried on every get(), so every call constructs a separate
    // PermissionManager.
    return newInstance(permissionRepositoryProvider.get(), appContextProvider.get());
  }

  public static PermissionManager_Factory create(
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new PermissionManager_Factory(permissionRepositoryProvider, appContextProvider);
  }

  /**
   * Bypasses the providers and passes the given dependencies straight to the constructor.
   */
  public static PermissionManager newInstance(PermissionRepository permissionRepository,
      Context appContext) {
    return new PermissionManager(permissionRepository, appContext);
  }
}
