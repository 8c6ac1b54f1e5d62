/*
 * Builds HotCommunityListViewModel instances for Dagger: the constructor stores two providers, and
 * each get call pulls a SavedStateHandle and a CommunityRepository from them and passes both to
 * newInstance, which calls the view model constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.CommunityRepository;

public final class HotCommunityListViewModel_Factory implements Factory<HotCommunityListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  public HotCommunityListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Calls each provider anew on every call, so every result is a new view model; the handle is
   * fetched before the repository.
   */
  @Override
  public HotCommunityListViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static HotCommunityListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    return new HotCommunityListViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HotCommunityListViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository) {
    return new HotCommunityListViewModel(savedStateHandle, repository);
  }
}
