/*
 * Reports when the navigation screen appears. registerNavScreenShownListener adds a UIListener
 * whose onShowNavigationScreen posts true to isNavScreenShown and then unregisters the same
 * listener, so it is removed after its first call.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrorio.cpik.ui.MapDrawer;
import com.elrorio.cpik.ui.UIListener;

import javax.inject.Inject;

public class MapsDownloadViewModel extends ViewModel {

    /**
     * Kept in one field so register and unregister receive the same object.
     */
    private final UIListener uiNavScreenShownListener = new UIListener() {
        @Override
        public void onShowNavigationScreen(MapDrawer.MapViewType mapViewType) {
            super.onShowNavigationScreen(mapViewType);
            isNavScreenShown.postValue(true);
            unregisterNavScreenShownListener();
        }
    };

    private final MutableLiveData<Boolean> isNavScreenShown;

    @Inject
    public MapsDownloadViewModel() {
        // Starts at false, so observers get a value at once.
        this.isNavScreenShown = new MutableLiveData<>(false);
    }

    public MutableLiveData<Boolean> getIsNavScreenShown() {
        return isNavScreenShown;
    }

    public void registerNavScreenShownListener() {
        UIListener.registerListener(uiNavScreenShownListener);
    }
    public void unregisterNavScreenShownListener() {
        UIListener.unregisterListener(uiNavScreenShownListener);
    }
}
