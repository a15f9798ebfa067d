/*
 * Gives the application object its Hilt singleton component and injects its fields once at
 * startup. The component's builder is found by class name through reflection and given an
 * ApplicationContextModule that wraps this application. The component is built only when the
 * component manager first asks its supplier. onCreate triggers the injection before the platform's
 * own onCreate work runs.
 */
package com.dalsaza.milesahead.navigator;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class. It names the
 * Dagger component only by string, so nothing but NavigatorApplication_HiltComponents waits for the Dagger pass.
 */
public abstract class Hilt_NavigatorApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Fully qualified name of the component class; it must match the built class exactly or get()
   * fails.
   */
  private static final String COMPONENT =
      "com.dalsaza.milesahead.navigator.DaggerNavigatorApplication_HiltComponents_SingletonC";

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      try {
        // Calls the component's static builder() method, which is why the invocation receiver is
        // null.
        Object builder = Class.forName(COMPONENT).getMethod("builder").invoke(null);
        builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
            .invoke(builder, new ApplicationContextModule(Hilt_NavigatorApplication.this));
        return builder.getClass().getMethod("build").invoke(builder);
      } catch (ReflectiveOperationException e) {
        // Any reflective failure, such as a missing class or method, is rethrown unchecked with
        // the original exception kept as its cause.
        throw new IllegalStateException("cannot build " + COMPONENT, e);
      }
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the fields are already set when an overriding onCreate
    // continues past its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns repeated calls into no-ops, so the injector touches this object at most once.
    if (!injected) {
      injected = true;
      ((NavigatorApplication_GeneratedInjector) generatedComponent()).injectNavigatorApplication(UnsafeCasts.<NavigatorApplication>unsafeCast(this));
    }
  }
}
