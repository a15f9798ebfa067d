/*
 * The service casts its Hilt component to this type to fill its injected fields.
 */
package com.dalsaza.milesahead.navigator.services;

/**
 * The Hilt component implements this to inject MapsDownloadService's fields.
 */
public interface MapsDownloadService_GeneratedInjector {
  void injectMapsDownloadService(MapsDownloadService mapsDownloadService);
}
