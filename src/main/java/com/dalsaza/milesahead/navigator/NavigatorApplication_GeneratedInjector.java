/*
 * Hilt entry point in the singleton component; injectNavigatorApplication sets the application's
 * @Inject fields on the instance it is given.
 */
package com.dalsaza.milesahead.navigator;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NavigatorApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface NavigatorApplication_GeneratedInjector {
  void injectNavigatorApplication(NavigatorApplication navigatorApplication);
}
