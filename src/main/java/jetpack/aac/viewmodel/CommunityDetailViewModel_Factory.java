/*
 * Builds CommunityDetailViewModel objects for Dagger from three providers: one for the
 * SavedStateHandle, one for the CommunityRepository and one for the QARepository. get() takes one
 * value from each provider and passes all three to newInstance, which calls the constructor in the
 * same order.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.CommunityRepository;
import jetpack.aac.repository.QARepository;

public final class CommunityDetailViewModel_Factory implements Factory<CommunityDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  private final Provider<QARepository> qaRepositoryProvider;

  public CommunityDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.qaRepositoryProvider = qaRepositoryProvider;
  }

  @Override
  public CommunityDetailViewModel get() {
    // The three providers are read left to right on every call. Whether two view models share a
    // repository depends on each provider's scope.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), qaRepositoryProvider.get());
  }

  public static CommunityDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    return new CommunityDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, qaRepositoryProvider);
  }

  public static CommunityDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository, QARepository qaRepository) {
    // The argument order must match the view model's constructor: handle, community repository,
    // then QA repository.
    return new CommunityDetailViewModel(savedStateHandle, repository, qaRepository);
  }
}
