/*
 * Builds a new LoginViewModel each time get is called, and fetches the LoginRepository from the
 * provider at that moment instead of once at construction. create wraps a provider in a new
 * factory. newInstance builds the view model directly from a repository already in hand, and get
 * also goes through it.
 */
package com.dalsaza.milesahead.navigator.viewmodels;

import com.dalsaza.milesahead.navigator.repositories.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoginViewModel from the login repository provider.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider);
  }

  public static LoginViewModel newInstance(LoginRepository loginRepository) {
    return new LoginViewModel(loginRepository);
  }
}
