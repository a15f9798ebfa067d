/*
 * Supplies LogPruner instances to Dagger. get asks the provider for a LoggerRepository and builds
 * a new LogPruner on every call. newInstance builds one from a repository the caller already has.
 */
package com.dalsaza.milesahead.navigator.utils;

import com.dalsaza.milesahead.navigator.repositories.LoggerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogPruner_Factory implements Factory<LogPruner> {
  private final Provider<LoggerRepository> loggerRepositoryProvider;

  public LogPruner_Factory(Provider<LoggerRepository> loggerRepositoryProvider) {
    this.loggerRepositoryProvider = loggerRepositoryProvider;
  }

  @Override
  public LogPruner get() {
    return newInstance(loggerRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get runs.
   */
  public static LogPruner_Factory create(Provider<LoggerRepository> loggerRepositoryProvider) {
    return new LogPruner_Factory(loggerRepositoryProvider);
  }

  public static LogPruner newInstance(LoggerRepository loggerRepository) {
    return new LogPruner(loggerRepository);
  }
}
