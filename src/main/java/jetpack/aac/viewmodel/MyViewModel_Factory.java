/*
 * Builds MyViewModel objects for Dagger. The factory keeps a provider for a SavedStateHandle and
 * one for a MyRepository. Each get() asks both providers for a value and passes them to
 * newInstance, which calls the constructor. create() wraps a given pair of providers, and
 * newInstance serves callers that already hold both values.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.MyRepository;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MyRepository> repositoryProvider;

  public MyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyViewModel get() {
    // Asks the providers again on every call, so each get() yields a separate MyViewModel.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MyViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyRepository> repositoryProvider) {
    return new MyViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static MyViewModel newInstance(SavedStateHandle savedStateHandle,
      MyRepository repository) {
    return new MyViewModel(savedStateHandle, repository);
  }
}
