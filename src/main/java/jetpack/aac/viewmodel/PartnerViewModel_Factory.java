/*
 * Builds PartnerViewModel objects for Dagger. The factory holds providers for a SavedStateHandle
 * and a PartnerRepository. Each get() fetches a value from each provider and passes them to
 * newInstance, which runs the constructor. create() wraps a given pair of providers, while
 * newInstance serves callers that already hold both dependencies.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.PartnerRepository;

public final class PartnerViewModel_Factory implements Factory<PartnerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PartnerRepository> repositoryProvider;

  public PartnerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PartnerRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnerViewModel get() {
    // Providers are asked again on every call, so each call yields a separate PartnerViewModel.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static PartnerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PartnerRepository> repositoryProvider) {
    return new PartnerViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static PartnerViewModel newInstance(SavedStateHandle savedStateHandle,
      PartnerRepository repository) {
    return new PartnerViewModel(savedStateHandle, repository);
  }
}
