/*
 * Application object that starts and stops the navigation stack: it binds CopilotService, starts
 * the map download service and asks ApiService to stop. startNavigatorApp starts these services at
 * once only while the process is visible; otherwise it sets a flag that the process lifecycle
 * observer checks on the next onResume. When the binding connects, the callback moves the CoPilot
 * service to the foreground with a notification on the channel made in onCreate, then tells each
 * registered CoPilotServiceListener. A CoPilot shutdown callback runs stopNavigatorApp, which
 * tears down listeners, managers and services and calls Logger.createNewFile. WorkManager gets its
 * worker factory from this class.
 */
package com.dalsaza.milesahead.navigator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import com.elrorio.copilot.CopilotService;
import com.elrorio.cpik.CopilotListener;
import com.elrorio.cpik.CopilotMgr;
import com.elrorio.cpik.CopilotStartupParams;
import com.elrorio.cpik.speech.SpeechMgr;
import com.dalsaza.milesahead.navigator.managers.HttpRequestManager;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.services.ApiService;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService;
import com.dalsaza.milesahead.navigator.utils.LogPruner;
import com.dalsaza.milesahead.navigator.utils.Logger;

import dagger.hilt.android.HiltAndroidApp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

@HiltAndroidApp
public class NavigatorApplication extends Hilt_NavigatorApplication implements Configuration.Provider {

    private static final String TAG = "Navigator::NavigatorApplication";

    @Inject
    NetworkManager networkManager;

    @Inject
    WorkerFactory workerFactory;

    /**
     * Set in onServiceConnected; onServiceDisconnected uses it to leave the foreground, so it must
     * have connected first.
     */
    private CopilotService.CopilotBinder copilotBinder;
    /**
     * Guards bind and unbind so repeated starts bind only once and unbind runs only after a bind;
     * it is set before bindService returns.
     */
    private boolean isCopilotServiceBound = false;

    private static final String SERVICE_CHANNEL_ID = "com.dalsaza.milesahead.navigator.SERVICE_NOTIFICATION";
    private static final String SERVICE_CHANNEL_NAME = "NAVIGATION";

    @Inject
    MobileIntegrationAppManager mobileIntegrationAppManager;
    @Inject
    HttpRequestManager httpRequestManager;

    @Inject
    LogPruner logPruner;

    /**
     * Pending-start flag: set when a start is asked for in the background, cleared after the
     * observer's onResume has started the services.
     */
    private final AtomicBoolean startServicesInForeground = new AtomicBoolean(false);

    private final CopilotStartupParams copilotStartupParams = new CopilotStartupParams() {
        @Override
        protected boolean useTabletLayout() {
            // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size class; e.g. a
            // normal-size phone matches neither LARGE nor XLARGE, so this returns false.
            boolean xlargeScreen = (getApplicationContext().getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE;
            boolean largeScreen = (getApplicationContext().getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
            return xlargeScreen || largeScreen;
        }
    };

    private final CopilotListener cpikStartupListener = new CopilotListener() {
        @Override
        public void onCPStartup() {
            Logger.d(TAG, "onCPStartup");
            // Speech output starts muted each time this listener is registered and CoPilot reports
            // startup.
            SpeechMgr.setMuteState(true);
            // We only want to listen for this event once.
            CopilotListener.unregisterListener(cpikStartupListener);
        }
    };

    private final CopilotListener cpikShutdownListener = new CopilotListener() {
        @Override
        public void onCPShutdown() {
            Logger.i(TAG, "CoPilot Service is being shutdown, stopping navigator application.");
            // stopNavigatorApp also unregisters this listener and the startup listener.
            stopNavigatorApp();
        }
    };

    private final ServiceConnection copilotServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

            Notification notification = createCopilotApiServiceRunningNotification();

            copilotBinder = (CopilotService.CopilotBinder) binder;
            // Notification id 101 is fixed here; the same binder takes the service out of the
            // foreground on disconnect.
            copilotBinder.startForeground(101, notification);

            signalCoPilotServiceStarted();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            copilotBinder.stopForeground(true);

            signalCoPilotServiceDisconnected();
        }

    };

    /**
     * Null until onCreate runs; before that, add, remove and the signal methods do nothing.
     */
    private ArrayList<CoPilotServiceListener> coPilotServiceListeners;

    public interface CoPilotServiceListener {
        void onCoPilotServiceStarted();

        void onCoPilotServiceDisconnected();
    }

    @Inject
    public NavigatorApplication() {
    }

    @Override
    public void onCreate() {
        // Must run first: the Hilt base class injects the @Inject fields here, and logPruner is
        // used two lines later.
        super.onCreate();

        // Logging is set up before pruning and before any other log call in this method.
        Logger.initialize(getPackageName(), getExternalFilesDir(""));

        logPruner.pruneLogs();

        coPilotServiceListeners = new ArrayList<>();

        // The page size is read only to be logged.
        long pageSize = Os.sysconf(OsConstants._SC_PAGE_SIZE);
        Logger.i(TAG, "Navigator application created in device with Android API " + Build.VERSION.SDK_INT + " and page size of " + pageSize + " bytes in " + BuildConfig.ENVIRONMENT_NAME + " environment.");

        // The channel must exist before the foreground notification is posted on API 26 and up.
        setupNotificationChannel();

        setupLifecycleObserver();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager creates its workers through the injected factory instead of its default one.
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
    }

    /**
     * Iterates a copy of the list, so a listener may remove itself from inside its callback.
     */
    private void signalCoPilotServiceStarted() {
        if (coPilotServiceListeners != null) {
            for (CoPilotServiceListener coPilotServiceListener : new ArrayList<>(coPilotServiceListeners)) {
                coPilotServiceListener.onCoPilotServiceStarted();
            }
        }
    }

    /**
     * Iterates a copy, like signalCoPilotServiceStarted, so a listener may remove itself inside
     * the callback.
     */
    private void signalCoPilotServiceDisconnected() {
        if (coPilotServiceListeners != null) {
            for (CoPilotServiceListener coPilotServiceListener : new ArrayList<>(coPilotServiceListeners)) {
                coPilotServiceListener.onCoPilotServiceDisconnected();
            }
        }
    }

    /**
     * ArrayList allows duplicates, so a listener added twice is called twice; remove takes out one
     * occurrence per call.
     */
    public void addCoPilotServiceListener(CoPilotServiceListener coPilotServiceListener) {
        if (coPilotServiceListeners != null) {
            coPilotServiceListeners.add(coPilotServiceListener);
        }
    }

    public void removeCoPilotServiceListener(CoPilotServiceListener coPilotServiceListener) {
        if (coPilotServiceListeners != null) {
            coPilotServiceListeners.remove(coPilotServiceListener);
        }
    }

    public void startNavigatorApp() {
        Logger.d(TAG, "Starting Navigator App.");

        // The Wi-Fi listener is registered even when the services themselves are deferred to the
        // next onResume.
        networkManager.registerWifiChangedListener();

        if (isAppInTheForeground()) {
            startNavigatorServices();
        } else {
            Logger.w(TAG, "A call to start Navigator Services was made but app is not in the foreground. Will retry once the app is in the foreground.");
            startServicesInForeground.set(true);
        }
    }

    private boolean isAppInTheForeground() {
        Lifecycle.State state = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
        Logger.d(TAG, "Checking lifecycle state to start CoPilotService in the foreground: " + state.name());
        // CREATED means no activity is visible, so a start made in that state waits for the next
        // onResume.
        return (state == Lifecycle.State.INITIALIZED || state == Lifecycle.State.STARTED || state == Lifecycle.State.RESUMED);
    }

    private void startNavigatorServices() {
        Logger.d(TAG, "Starting Navigator Services...");

        bindCopilotService();
        startMapDownloadService();
    }

    public void stopNavigatorApp() {
        Logger.d(TAG, "Stopping Navigator App.");

        // Registered listeners get no further callbacks until they add themselves again.
        coPilotServiceListeners.clear();
        networkManager.unregisterWifiChangedListener();

        httpRequestManager.destroy();

        stopMapDownloadService();
        stopApiService();
        unbindCopilotService();

        // Runs after the services are stopped, so their shutdown is logged in the current file.
        Logger.createNewFile();
    }

    private void setupNotificationChannel() {
        // Channels exist only from API 26; below that NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance with lights and vibration turned off; the content stays hidden on
            // the lock screen.
            NotificationChannel serviceChannel = new NotificationChannel(SERVICE_CHANNEL_ID, SERVICE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            serviceChannel.enableLights(false);
            serviceChannel.enableVibration(false);
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null, in which case no channel is made.
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }

    private void setupLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);

                if (startServicesInForeground.get()) {
                    Logger.i(TAG, "App is in the foreground and a previous call to start Navigator Services was made.");
                    // Services start before the flag is cleared; a second onResume without a new
                    // request does nothing.
                    startNavigatorServices();
                    startServicesInForeground.set(false);
                }
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                // Only calls the default; stopping the app does not stop the services.
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }

    private Notification createCopilotApiServiceRunningNotification() {
        Intent stopIntent = new Intent(getApplicationContext(), ApiService.class);
        // FLAG_IMMUTABLE is required for pending intents on API 31 and up; FLAG_UPDATE_CURRENT
        // refreshes an existing matching intent with request code 0.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingStopIntent = PendingIntent.getService(getApplicationContext(), 0, stopIntent, flag);

        return new NotificationCompat.Builder(getApplicationContext(), SERVICE_CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.services_running))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingStopIntent)
                .setOngoing(true)
                .build();
    }

    private void bindCopilotService() {
        // Listeners and startup parameters are set on every call, even when the service is already
        // bound.
        CopilotListener.registerListener(cpikStartupListener);
        CopilotListener.registerListener(cpikShutdownListener);

        CopilotMgr.setCopilotStartupParameters(copilotStartupParams);

        if (!isCopilotServiceBound) {
            isCopilotServiceBound = true;

            Intent intent = new Intent(this, CopilotService.class);

            // From API 34, BIND_ALLOW_ACTIVITY_STARTS lets the bound service start activities
            // while this app is visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.bindService(intent, copilotServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS);
            } else {
                this.bindService(intent, copilotServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    private void unbindCopilotService() {
        CopilotListener.unregisterListener(cpikStartupListener);
        CopilotListener.unregisterListener(cpikShutdownListener);

        // Listeners are dropped even when not bound; unbindService runs only after a matching
        // bind.
        if (isCopilotServiceBound) {
            isCopilotServiceBound = false;

            this.unbindService(copilotServiceConnection);
        }
    }

    private void startMapDownloadService() {
        Intent intent = new Intent(getApplicationContext(), MapsDownloadService.class);
        // A repeated startService reaches the running service's onStartCommand again rather than
        // making a second instance.
        startService(intent);
    }

    private void stopMapDownloadService() {
        Intent intent = new Intent(getApplicationContext(), MapsDownloadService.class);
        stopService(intent);
    }

    private void stopApiService() {
        // ApiService is left running while mobile integration is active; otherwise it is sent an
        // intent whose action extra is stopService, leaving ApiService to stop itself.
        if (!mobileIntegrationAppManager.isIntegrated()) {
            Intent intent = new Intent(getApplicationContext(), ApiService.class);
            intent.putExtra("action", "stopService");
            startService(intent);
        }
    }
}
