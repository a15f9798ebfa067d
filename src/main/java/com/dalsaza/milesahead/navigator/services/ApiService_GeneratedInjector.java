/*
 * Declares the hook through which Hilt injects an ApiService's fields.
 */
package com.dalsaza.milesahead.navigator.services;

public interface ApiService_GeneratedInjector {
  void injectApiService(ApiService apiService);
}
