/*
 * Builds MallViewModel instances for Dagger: each get call fetches a SavedStateHandle and a
 * MallRepository from the stored providers and gives them to newInstance, which runs the view
 * model constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.MallRepository;

public final class MallViewModel_Factory implements Factory<MallViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MallRepository> repositoryProvider;

  public MallViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MallViewModel get() {
    // No instance is cached; every call constructs a new view model from fresh provider results.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MallViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> repositoryProvider) {
    return new MallViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Arguments go to the constructor in the same order, handle first.
   */
  public static MallViewModel newInstance(SavedStateHandle savedStateHandle,
      MallRepository repository) {
    return new MallViewModel(savedStateHandle, repository);
  }
}
