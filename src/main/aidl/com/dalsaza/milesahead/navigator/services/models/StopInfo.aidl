package com.dalsaza.milesahead.navigator.services.models;

parcelable StopInfo;
