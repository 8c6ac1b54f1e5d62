/*
 * Builds QualificationViewModel objects for Dagger. The factory holds providers for a
 * SavedStateHandle and a QualificationRepository. Each get() takes one value from each provider
 * and forwards them to newInstance, which runs the constructor. create() wraps a given pair of
 * providers, and newInstance serves callers that already hold both values.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.QualificationRepository;

public final class QualificationViewModel_Factory implements Factory<QualificationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QualificationRepository> repositoryProvider;

  public QualificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QualificationRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QualificationViewModel get() {
    // Providers are asked again on every call, in constructor order: handle first, then
    // repository. Each call therefore yields a separate QualificationViewModel.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QualificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QualificationRepository> repositoryProvider) {
    return new QualificationViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static QualificationViewModel newInstance(SavedStateHandle savedStateHandle,
      QualificationRepository repository) {
    return new QualificationViewModel(savedStateHandle, repository);
  }
}
