/*
 * Fills GetStartedFragment's single injected field: each injectMembers call asks the provider
 * given to create or the constructor for a MobileIntegrationAppManager and writes it through the
 * static helper.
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
public final class GetStartedFragment_MembersInjector implements MembersInjector<GetStartedFragment> {
  // Queried once per injectMembers call; whether that yields a shared or a new instance depends on
  // the binding's scope.
  private final Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider;

  public GetStartedFragment_MembersInjector(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    this.mobileIntegrationAppManagerProvider = mobileIntegrationAppManagerProvider;
  }

  public static MembersInjector<GetStartedFragment> create(
      Provider<MobileIntegrationAppManager> mobileIntegrationAppManagerProvider) {
    return new GetStartedFragment_MembersInjector(mobileIntegrationAppManagerProvider);
  }

  @Override
  public void injectMembers(GetStartedFragment instance) {
    injectMobileIntegrationAppManager(instance, mobileIntegrationAppManagerProvider.get());
  }

  // Writes the field directly, so the fragment must keep it non-private; the annotation names the
  // field it targets.
  @InjectedFieldSignature("com.dalsaza.milesahead.navigator.fragments.GetStartedFragment.mobileIntegrationAppManager")
  public static void injectMobileIntegrationAppManager(GetStartedFragment instance,
      MobileIntegrationAppManager mobileIntegrationAppManager) {
    instance.mobileIntegrationAppManager = mobileIntegrationAppManager;
  }
}
