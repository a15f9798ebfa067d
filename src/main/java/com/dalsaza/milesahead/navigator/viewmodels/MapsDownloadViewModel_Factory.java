/*
 * Supplies MapsDownloadViewModel instances to Dagger: get and newInstance each build a new view
 * model with no arguments, while create returns one shared factory.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import dagger.internal.Factory;

public final class MapsDownloadViewModel_Factory implements Factory<MapsDownloadViewModel> {
  @Override
  public MapsDownloadViewModel get() {
    return newInstance();
  }

  public static MapsDownloadViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapsDownloadViewModel newInstance() {
    return new MapsDownloadViewModel();
  }

  /**
   * The nested holder builds the shared factory only when create is first called.
   */
  private static final class InstanceHolder {
    private static final MapsDownloadViewModel_Factory INSTANCE = new MapsDownloadViewModel_Factory();
  }
}
