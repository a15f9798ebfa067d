/*
 * Lets Dagger obtain HttpRequestManager from ManagerModule: get() goes through the static
 * provideHttpRequestManager, which calls the module method and throws if it returns null.
 */
package com.dalsaza.milesahead.navigator.managers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideHttpRequestManagerFactory implements Factory<HttpRequestManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideHttpRequestManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public HttpRequestManager get() {
    return provideHttpRequestManager(module);
  }

  /**
   * create only stores the module; nothing is built until get() is called.
   */
  public static ManagerModule_ProvideHttpRequestManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideHttpRequestManagerFactory(module);
  }

  public static HttpRequestManager provideHttpRequestManager(ManagerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpRequestManager());
  }
}
