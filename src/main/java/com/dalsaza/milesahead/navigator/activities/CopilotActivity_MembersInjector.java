/*
 * Fills CopilotActivity's mobileIntegrationAppManager field. injectMembers asks the stored
 * Provider for an instance on every call and hands it to the static injector, which assigns the
 * field directly. That direct assignment only compiles while the field stays non-private and both
 * classes share this package.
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
public final class CopilotActivity_MembersInjector implements MembersInjector<CopilotActivity> {
  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  public CopilotActivity_MembersInjector(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
  }

  public static MembersInjector<CopilotActivity> create(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    return new CopilotActivity_MembersInjector(mobileIntegrationAppManagerProvider);
  }

  @Override
  public void injectMembers(CopilotActivity instance) {
    // get() is called once per injection, so whether activities share one manager depends on how
    // the provider's binding is scoped.
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
  }

  // The annotation records the fully qualified field that this method writes.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.activities.CopilotActivity.mobileIntegrationAppManager")
  public static void injectMobileIntegrationAppManager(CopilotActivity instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }
}
