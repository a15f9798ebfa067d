/*
 * Tells Dagger which concrete objects answer two interface requests in the singleton graph.
 */
package com.dalsaza.milesahead.navigator;

import android.app.Application;
import android.content.Context;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.WorkerFactory;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NavigatorModule {
    /**
     * Every WorkerFactory request, including NavigatorApplication's workerFactory field, receives
     * the HiltWorkerFactory.
     */
    @Binds
    abstract public WorkerFactory bindWorkerFactory(HiltWorkerFactory hiltWorkerFactory);

    /**
     * Plain Context requests resolve to the application.
     */
    @Binds
    abstract public Context bindContext(Application application);
}
