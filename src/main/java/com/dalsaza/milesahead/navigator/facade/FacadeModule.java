/*
 * Dagger module for the two facades. Each @Singleton @Provides method builds its facade once per
 * scoping component: CPIKFacade from the injected repository, XRSFacade with no dependencies.
 */
package com.dalsaza.milesahead.navigator.facade;

import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FacadeModule {

    @Singleton
    @Provides
    public CPIKFacade provideCPIKFacade(
            final CopilotLicenseRepository copilotLicenseRepository) {
        return new CPIKFacade(copilotLicenseRepository);
    }

    @Singleton
    @Provides
    public XRSFacade provideXRSFacade() {
        return new XRSFacade();
    }

}
