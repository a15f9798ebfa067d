/*
 * Fills CopilotFragment's single injected field: each injectMembers call asks the provider given
 * to create or the constructor for a MobileIntegrationAppManager, and the static helper writes it
 * straight into the fragment.
 */
package com.dalsaza.milesahead.navigator.fragments;

import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;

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
public final class CopilotFragment_MembersInjector implements MembersInjector<CopilotFragment> {
  // Queried once per injectMembers call; whether that yields a shared or a new instance depends on
  // how the binding is scoped.
  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  public CopilotFragment_MembersInjector(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
  }

  public static MembersInjector<CopilotFragment> create(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    return new CopilotFragment_MembersInjector(mobileIntegrationAppManagerProvider);
  }

  @Override
  public void injectMembers(CopilotFragment instance) {
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
  }

  // Writes the field directly, which is why it cannot be private in the fragment; the annotation
  // names the exact field targeted.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.fragments.CopilotFragment.mobileIntegrationAppManager")
  public static void injectMobileIntegrationAppManager(CopilotFragment instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }
}
