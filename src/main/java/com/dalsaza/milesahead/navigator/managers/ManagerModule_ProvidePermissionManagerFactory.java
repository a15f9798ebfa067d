/*
 * Supplies PermissionManager via ManagerModule.providePermissionManager. The repository and
 * Context providers are read only when get() runs, and the static helper rejects a null return
 * from the module method.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.content.Context;

import com.dalsaza.milesahead.navigator.repositories.PermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final ManagerModule module;

  private final Provider<PermissionRepository> permissionRepositoryProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Parameter order here (repository, then Context) mirrors the module method; the constructor
   * only stores the providers.
   */
  public ManagerModule_ProvidePermissionManagerFactory(ManagerModule module,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PermissionManager get() {
    // permissionRepositoryProvider.get() is evaluated before appContextProvider.get(), following
    // Java's left-to-right argument evaluation.
    return providePermissionManager(module, permissionRepositoryProvider.get(), appContextProvider.get());
  }

  public static ManagerModule_ProvidePermissionManagerFactory create(ManagerModule module,
      Provider<PermissionRepository> permissionRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new ManagerModule_ProvidePermissionManagerFactory(module, permissionRepositoryProvider, appContextProvider);
  }

  public static PermissionManager providePermissionManager(ManagerModule instance,
      PermissionRepository permissionRepository, Context applicationContext) {
    // checkNotNullFromProvides throws if the @Provides method returns null, so get() never hands
    // back null.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionManager(permissionRepository, applicationContext));
  }
}
