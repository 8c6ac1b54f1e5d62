/*
 * Builds CommunityViewModel objects for Dagger from a SavedStateHandle provider and a
 * CommunityRepository provider. create stores both providers in a new factory. get then calls
 * newInstance, the plain constructor call, which code can also use directly when it already has
 * both values.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.CommunityRepository;

public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  public CommunityViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityViewModel get() {
    // Each call asks both providers again, so their scoping decides whether view models share a
    // handle or repository.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CommunityViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    return new CommunityViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static CommunityViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository) {
    return new CommunityViewModel(savedStateHandle, repository);
  }
}
