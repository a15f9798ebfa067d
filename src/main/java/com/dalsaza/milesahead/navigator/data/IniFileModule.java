/*
 * Supplies two Dagger bindings of IniFileAccess from the Application context, one built with
 * Type.local and one with Type.omnitracs, each scoped singleton and told apart by the names below.
 */
package com.dalsaza.milesahead.navigator.data;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class IniFileModule {

    /**
     * Both provider methods return the same type, so every injection site must use one of these
     * names.
     */
    public static final String LOCAL_INI = "localIni";
    public static final String OMNITRACS_INI = "omnitracsIni";

    @Provides
    @Singleton
    @Named(LOCAL_INI)
    public IniFileAccess provideLocalIniFileAccess(Application context) {
        return new IniFileAccess(context, IniFileAccess.Type.local, true);
    }

    @Provides
    @Singleton
    @Named(OMNITRACS_INI)
    public IniFileAccess provideOmnitracsIniFileAccess(Application context) {
        return new IniFileAccess(context, IniFileAccess.Type.omnitracs, false);
    }

}
