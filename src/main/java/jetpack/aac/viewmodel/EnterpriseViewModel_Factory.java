/*
 * Builds EnterpriseViewModel objects for Dagger from a SavedStateHandle provider and an
 * EnterpriseRepository provider. get() takes one value from each provider and passes them to
 * newInstance, which calls the constructor with the handle first and the repository second.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.EnterpriseRepository;

public final class EnterpriseViewModel_Factory implements Factory<EnterpriseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EnterpriseRepository> repositoryProvider;

  public EnterpriseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EnterpriseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnterpriseViewModel get() {
    // Both providers are asked again on every call, so each view model gets whatever instances
    // their scopes hand out.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static EnterpriseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EnterpriseRepository> repositoryProvider) {
    return new EnterpriseViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static EnterpriseViewModel newInstance(SavedStateHandle savedStateHandle,
      EnterpriseRepository repository) {
    return new EnterpriseViewModel(savedStateHandle, repository);
  }
}
