/*
 * Fills InitializeActivity's mobileIntegrationAppManager. injectMembers pulls an instance from the
 * stored Provider each time it runs and passes it to the static method, which writes the field
 * directly. That write depends on the field staying non-private and both classes sharing this
 * package.
 */
package com.dalsaza.milesahead.navigator.activities;

import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InitializeActivity_MembersInjector implements MembersInjector<InitializeActivity> {
  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  public InitializeActivity_MembersInjector(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
  }

  public static MembersInjector<InitializeActivity> create(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    return new InitializeActivity_MembersInjector(mobileIntegrationAppManagerProvider);
  }

  @Override
  public void injectMembers(InitializeActivity instance) {
    // Because get() runs per injection, a recreated activity receives whatever instance the
    // binding scope yields, not necessarily the earlier one.
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
  }

  // Names, in fully qualified form, the field this method assigns.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.activities.InitializeActivity.mobileIntegrationAppManager")
  public static void injectMobileIntegrationAppManager(InitializeActivity instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }
}
