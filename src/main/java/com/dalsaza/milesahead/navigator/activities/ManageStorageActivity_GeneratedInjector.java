/*
 * Hilt entry point installed in the activity component, whose single method injects
 * ManageStorageActivity's dependencies; the annotations tie it to that activity.
 */
package com.dalsaza.milesahead.navigator.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ManageStorageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ManageStorageActivity_GeneratedInjector {
  void injectManageStorageActivity(ManageStorageActivity manageStorageActivity);
}
