/*
 * Builds QAPublishViewModel objects for Dagger from four dependencies: a SavedStateHandle, a
 * QARepository, a HouseDetailRepository and a MyRepository. The factory stores one provider for
 * each. Each get() asks all four providers for a value and passes them to newInstance, which calls
 * the constructor. create() wraps a given set of four providers, and newInstance lets callers that
 * already hold all four values build directly.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.HouseDetailRepository;
import jetpack.aac.repository.MyRepository;
import jetpack.aac.repository.QARepository;

public final class QAPublishViewModel_Factory implements Factory<QAPublishViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Plain QA repository; it fills the constructor's second argument, ahead of the two other
   * repositories.
   */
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
    // All four providers are queried on every call, in the constructor's parameter order. An
    // exception thrown by any provider leaves get() before the view model is built.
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
   * Parameter order must match QAPublishViewModel's constructor, because the call below passes the
   * values by position.
   */
  public static QAPublishViewModel newInstance(SavedStateHandle savedStateHandle,
      QARepository repository, HouseDetailRepository houseDetailRepository,
      MyRepository myRepository) {
    return new QAPublishViewModel(savedStateHandle, repository, houseDetailRepository, myRepository);
  }
}
