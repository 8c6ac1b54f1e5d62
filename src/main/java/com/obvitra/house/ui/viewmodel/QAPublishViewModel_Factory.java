/*
 * Builds QAPublishViewModel objects for Dagger from four dependencies: a SavedStateHandle and
 * three repositories. Construction stores only the Provider wrappers, so nothing is resolved until
 * get() runs. get() then pulls one value from each provider and hands them to newInstance in
 * constructor order. create() and the public constructor are two equal ways to wire the providers.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseDetailRepository;
import com.obvitra.house.data.repository.MyRepository;
import com.obvitra.house.data.repository.QARepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QAPublishViewModel_Factory implements Factory<QAPublishViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QARepository> repositoryProvider;

  private final Provider<HouseDetailRepository> houseDetailRepositoryProvider;

  private final Provider<MyRepository> myRepositoryProvider;

  public QAPublishViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QARepository> repositoryProvider,
      Provider<HouseDetailRepository> houseDetailRepositoryProvider,
      Provider<MyRepository> myRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.houseDetailRepositoryProvider = houseDetailRepositoryProvider;
    this.myRepositoryProvider = myRepositoryProvider;
  }

  @Override
  public QAPublishViewModel get() {
    // Every call asks all four providers again and returns a new view model. Whether the
    // repositories come back as the same objects depends on how each provider is scoped.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), houseDetailRepositoryProvider.get(), myRepositoryProvider.get());
  }

  public static QAPublishViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QARepository> repositoryProvider,
      Provider<HouseDetailRepository> houseDetailRepositoryProvider,
      Provider<MyRepository> myRepositoryProvider) {
    return new QAPublishViewModel_Factory(savedStateHandleProvider, repositoryProvider, houseDetailRepositoryProvider, myRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers, and adds no checks of its
   * own.
   */
  public static QAPublishViewModel newInstance(SavedStateHandle savedStateHandle,
      QARepository repository, HouseDetailRepository houseDetailRepository,
      MyRepository myRepository) {
    return new QAPublishViewModel(savedStateHandle, repository, houseDetailRepository, myRepository);
  }
}
