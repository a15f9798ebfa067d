package com.dalsaza.milesahead.navigator.services;

import com.dalsaza.milesahead.navigator.services.models.CallbackResult;

// Events ApiService sends to registered clients.
interface INavigatorServiceCallback {
    void serviceStatus(in CallbackResult result);
}
