package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger Module for the Navigator Repository classes.
 */
@dagger.Module
public class RepositoryModule {
    /**
     * Provides the copilot license access.
     *
     * @param localIni The local INI manager.
     * @return The copilot license access.
     */
    @Provides
    @Singleton
    public CopilotLicenseRepository provideCopilotLicenseRepository(@Named("localIni") IniFileAccess localIni) {
        // @Singleton gives one instance per component, so all callers share a repository and the
        // IniFileAccess injected into it.
        return new CopilotLicenseRepository(localIni);
    }

    /**
     * Provides the map download access.
     *
     * @param localIni The local INI manager.
     * @param omnitracsIni  The Omnitracs INI manager.
     * @return The map download access.
     */
    @Provides
    @Singleton
    public MapDownloadRepository provideMapDownloadRepository(@Named("localIni") IniFileAccess localIni,
                                                              @Named("omnitracsIni") IniFileAccess omnitracsIni) {
        // Argument order must match the constructor; both are IniFileAccess, so a swap would use
        // the wrong file without any compile error.
        return new MapDownloadRepository(localIni, omnitracsIni);
    }

    /**
     * Provides the network access.
     *
     * @param omnitracsIni  The Omnitracs INI manager.
     * @return The network access.
     */
    @Provides
    @Singleton
    public NetworkRepository provideNetworkRepository(@Named("omnitracsIni") IniFileAccess omnitracsIni) {
        return new NetworkRepository(omnitracsIni);
    }

    /**
     * Provides the routing access.
     *
     * @param localIni  The local INI manager.
     * @return The routing access.
     */
    @Provides
    @Singleton
    public RoutingRepository provideRoutingRepository(@Named("localIni") IniFileAccess localIni) {
        // RoutingRepository has no @Inject constructor, so this method is how it is supplied here.
        return new RoutingRepository(localIni);
    }

    /**
     * Provides the permission access.
     *
     * @param localIni  The local INI manager.
     * @return The permission access.
     */
    @Provides
    @Singleton
    public PermissionRepository providePermissionRepository(@Named("localIni") IniFileAccess localIni) {
        return new PermissionRepository(localIni);
    }
}
