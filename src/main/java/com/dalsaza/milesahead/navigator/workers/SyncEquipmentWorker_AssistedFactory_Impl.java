/*
 * Implements the assisted factory by passing the runtime context and parameters to
 * SyncEquipmentWorker_Factory, which adds the injected repositories and facade.
 */
package com.dalsaza.milesahead.navigator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncEquipmentWorker_AssistedFactory_Impl implements SyncEquipmentWorker_AssistedFactory {
  private final SyncEquipmentWorker_Factory delegateFactory;

  SyncEquipmentWorker_AssistedFactory_Impl(SyncEquipmentWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncEquipmentWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one implementation in a Provider that returns that same instance on every get.
   */
  public static Provider<SyncEquipmentWorker_AssistedFactory> create(SyncEquipmentWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncEquipmentWorker_AssistedFactory_Impl(delegateFactory));
  }
}
