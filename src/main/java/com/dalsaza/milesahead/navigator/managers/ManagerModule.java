/*
 * Supplies four manager singletons to the Dagger graph, each built directly from the dependencies
 * passed in. Because every method is @Singleton, one instance per component is reused by all
 * consumers, so state such as HttpRequestManager's executor and request table is shared.
 */
package com.dalsaza.milesahead.navigator.managers;

import android.app.Application;
import android.content.Context;

import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;
import com.dalsaza.milesahead.navigator.repositories.PermissionRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ManagerModule {
    /**
     * NetworkManager asks for the Application while the other managers take a plain Context, so
     * the graph must bind both types.
     */
    @Provides
    @Singleton
    public NetworkManager provideNetworkManager(Application applicationContext, NetworkRepository networkRepository, MapDownloadRepository mapDownloadRepository) {
        return new NetworkManager(applicationContext, networkRepository, mapDownloadRepository);
    }

    @Provides
    @Singleton
    public MobileIntegrationAppManager provideMobileIntegrationAppManager(Context applicationContext){
        return new MobileIntegrationAppManager(applicationContext);
    }

    @Provides
    @Singleton
    public HttpRequestManager provideHttpRequestManager(){
        return new HttpRequestManager();
    }

    @Provides
    @Singleton
    public PermissionManager providePermissionManager(PermissionRepository permissionRepository, Context applicationContext){
        return new PermissionManager(permissionRepository, applicationContext);
    }
}
