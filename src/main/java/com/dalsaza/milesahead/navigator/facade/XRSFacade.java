/*
 * Relays HOS clock JSON updates and close requests to every registered XRSFacadeListener, but only
 * while CopilotMgr.isActive() is true. Otherwise the request is logged at debug level and dropped,
 * and listeners never hear of it.
 */
package com.dalsaza.milesahead.navigator.facade;

import com.elrorio.cpik.CopilotMgr;
import com.dalsaza.milesahead.navigator.utils.Logger;

import dagger.Module;

import java.util.ArrayList;

/**
 * Broadcasts HOS clock updates to the registered listeners
 * while the {@link CopilotMgr} is active.
 */
@Module
public class XRSFacade {

    private static final String TAG = "Navigator::XRSFacade";

    public interface XRSFacadeListener  {
        void onUpdateHOSClocks(final String jsonClock);
        void onCloseHOSClock();
    }

    /**
     * Listeners must not add or remove themselves from inside a callback, because the for-each
     * loops would then throw ConcurrentModificationException.
     */
    final private ArrayList<XRSFacadeListener> listeners = new ArrayList<>();

    public void addListener(final XRSFacadeListener listener) {
        // The equals-based check keeps a listener from being registered twice, so it gets one
        // callback per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(final XRSFacadeListener listener) {
        listeners.remove(listener);
    }

    private void signalUpdateHOSClocks(final String jsonClock) {
        for (final XRSFacadeListener listener : listeners) {
            listener.onUpdateHOSClocks(jsonClock);
        }
    }

    private void signalCloseHOSClock() {
        for (final XRSFacadeListener listener : listeners) {
            listener.onCloseHOSClock();
        }
    }

    /**
     * jsonClock is forwarded unparsed and unchecked. With no listeners registered, the call does
     * nothing even when CopilotMgr is active.
     */
    public void updateHOSClocks(final String jsonClock) {
        if (CopilotMgr.isActive()) {
            signalUpdateHOSClocks(jsonClock);
        } else {
            Logger.d(TAG, "Tried to update HOS clock but CopilotMgr is not active.");
        }
    }

    public void closeHOSClock() {
        if (CopilotMgr.isActive()) {
            signalCloseHOSClock();
        } else {
            Logger.d(TAG, "Tried to close HOS clock but CopilotMgr is not active.");
        }
    }

}
