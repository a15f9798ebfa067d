/*
 * Assisted factory that Hilt's WorkManager integration uses to build SyncEquipmentWorker from a
 * context and WorkerParameters.
 */
package com.dalsaza.milesahead.navigator.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncEquipmentWorker_AssistedFactory extends WorkerAssistedFactory<SyncEquipmentWorker> {}
