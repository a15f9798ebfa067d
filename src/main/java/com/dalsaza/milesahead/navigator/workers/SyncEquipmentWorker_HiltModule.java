/*
 * Adds SyncEquipmentWorker's assisted factory to a map of worker factories keyed by the worker's
 * fully qualified class name, so the factory can be found under that exact string.
 */
package com.dalsaza.milesahead.navigator.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncEquipmentWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dalsaza.milesahead.navigator.workers.SyncEquipmentWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncEquipmentWorker_AssistedFactory factory);
}
