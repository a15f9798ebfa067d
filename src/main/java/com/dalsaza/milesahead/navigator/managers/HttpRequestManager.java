package com.dalsaza.milesahead.navigator.managers;

import com.dalsaza.milesahead.navigator.utils.HttpRequest;
import com.dalsaza.milesahead.navigator.utils.Logger;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import dagger.Module;

/**
 * Dagger module annotation on a plain manager class. It holds a lazily built thread pool and a
 * table of in-flight requests that destroy() tears down.
 */
@Module
public class HttpRequestManager {
    private static final String TAG = "Navigator::HttpRequestManager";
    private static final int MAX_NUM_THREADS = 10;

    private ExecutorService executorService;
    private final Hashtable<HttpRequest, Future<?>> requests;

    public HttpRequestManager() {
        requests = new Hashtable<>();
    }

    /**
     * Builds the pool on first use. After destroy() sets it to null, the next call builds a fresh
     * pool of MAX_NUM_THREADS threads.
     */
    public ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(MAX_NUM_THREADS);
        }
        return executorService;
    }

    /**
     * A null future is dropped, so destroy() never meets a null task. Hashtable rejects null keys,
     * so request must be non-null. Finished requests are dropped as new ones come in.
     */
    public void addRequestProcess(HttpRequest request, Future<?> future) {
        requests.values().removeIf(Future::isDone);
        if (future != null) {
            requests.put(request, future);
        }
    }

    public void destroy() {
        for (Map.Entry<HttpRequest, Future<?>> taskEntry : requests.entrySet()) {
            HttpRequest request = taskEntry.getKey();
            // Connections are closed before their tasks are cancelled.
            request.closeConnection();

            // Cancelar la ejecución de la tarea
            Future<?> task = taskEntry.getValue();
            task.cancel(true);
        }

        requests.clear();

        if (executorService != null) {
            // shutdownNow interrupts running workers and discards queued tasks.
            executorService.shutdownNow();
            Logger.i(TAG, "HttpRequestManager executor services is shutdown: " + executorService.isShutdown());
            executorService = null;
        }
    }
}
