/*
 * Plays the system's part for services in tests, on top of Robolectric's handling of bound
 * services. startService and stopService first do Robolectric's default work. They then post the
 * real start or stop to the main looper, so it happens only when a test idles the looper. Both
 * reach Robolectric's private service records by reflection. A start adds the STARTED connection,
 * which keeps the service counted as in use. A stop removes it and destroys the service only if no
 * bound client remains.
 */
package com.dalsaza.milesahead.navigator;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Test side: plays Android's part for the app's services. With robolectric.bindRealServices,
 * Robolectric creates the services that the app binds; this shadow hands the app's startService
 * and stopService calls to the same instances, and keeps a started service alive after its last
 * unbind until it is stopped, as a device does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceHost extends ShadowContextImpl {
    /**
     * A marker connection whose callbacks do nothing; its presence in a record's connection set
     * stands for "started".
     */
    private static final ServiceConnection STARTED = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Goes up by one for each start that is delivered, so every onStartCommand gets a new id (1,
     * 2, 3…); it is never reset here.
     */
    private static int startId;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        // The intent is copied before posting, so changes the caller makes to its intent
        // afterwards do not reach the service.
        Intent copy = new Intent(intent);
        new Handler(Looper.getMainLooper()).post(() -> start(copy));
        return name;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        boolean stopped = super.stopService(intent);
        Intent copy = new Intent(intent);
        new Handler(Looper.getMainLooper()).post(() -> stop(copy));
        return stopped;
    }

    /** The running instance of a service of the app, or null. */
    public static Service running(Class<? extends Service> type) {
        Object record = records().get(new ComponentName(RuntimeEnvironment.getApplication(), type));
        return record == null ? null : (Service) get(record, "service");
    }

    private static void start(Intent intent) {
        try {
            ComponentName name = resolve(intent);
            // An intent that matches no service of the app is ignored.
            if (name == null) {
                return;
            }
            Map<ComponentName, Object> records = records();
            Object record = records.get(name);
            // With no record yet, the service is neither bound nor started. The record goes into
            // the map before create runs, so starters and binders share this single instance.
            if (record == null) {
                Constructor<?> constructor = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord")
                        .getDeclaredConstructor(ComponentName.class);
                constructor.setAccessible(true);
                record = constructor.newInstance(name);
                records.put(name, record);
                call(record, "create");
            }
            ((Set<ServiceConnection>) get(record, "connections")).add(STARTED);
            ((Service) get(record, "service")).onStartCommand(intent, 0, ++startId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void stop(Intent intent) {
        ComponentName name = resolve(intent);
        Object record = name == null ? null : records().get(name);
        if (record == null) {
            return;
        }
        Set<ServiceConnection> connections = (Set<ServiceConnection>) get(record, "connections");
        // remove returns false if the service was never started, so a stop for a service that is
        // only bound does nothing. While other connections remain, the service stays alive until
        // they unbind.
        if (connections.remove(STARTED) && connections.isEmpty()) {
            records().remove(name);
            call(record, "unbindAndDestroy");
        }
    }

    private static ComponentName resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static Map<ComponentName, Object> records() {
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        // The map sits in Robolectric's shadow of the instrumentation, under the private fields
        // realBoundServices and records. If either name changes there, get throws
        // IllegalStateException.
        return (Map<ComponentName, Object>) get(get(instrumentation, "realBoundServices"), "records");
    }

    private static Object get(Object target, String field) {
        try {
            // getDeclaredField looks only at the object's own class and not at its superclasses,
            // so the field must be declared there.
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(Object target, String method) {
        try {
            Method m = target.getClass().getDeclaredMethod(method);
            m.setAccessible(true);
            m.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
