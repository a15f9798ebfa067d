/*
 * Fills InitializeFragment's three injected fields, the integration app manager, the permission
 * manager and the application context, from providers handed to create or the constructor.
 * injectMembers asks each provider once per call and writes the results through the static helpers
 * in a fixed order: manager, permission manager, then context.
 */
package com.dalsaza.milesahead.navigator.fragments;

import android.content.Context;

import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.managers.PermissionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitializeFragment_MembersInjector implements MembersInjector<InitializeFragment> {
  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  // Supplies the Context that is written to the fragment's appContext field.
  private final Provider<Context> appContextProvider;

  public InitializeFragment_MembersInjector(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Context> appContextProvider) {
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<InitializeFragment> create(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Context> appContextProvider) {
    return new InitializeFragment_MembersInjector(mobileIntegrationAppManagerProvider, permissionManagerProvider, appContextProvider);
  }

  // Each provider is called on every injection; if one throws, the fields after it in this order
  // stay unset.
  @Override
  public void injectMembers(InitializeFragment instance) {
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  // Direct field write; the fragment field named in the annotation must therefore be non-private.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.fragments.InitializeFragment.mobileIntegrationAppManager")
  public static void injectMobileIntegrationAppManager(InitializeFragment instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }

  // Same direct write for the permissionManager field.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.fragments.InitializeFragment.permissionManager")
  public static void injectPermissionManager(InitializeFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  // Writes directly to the appContext field named in the annotation, so that field cannot be
  // private.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.fragments.InitializeFragment.appContext")
  public static void injectAppContext(InitializeFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
