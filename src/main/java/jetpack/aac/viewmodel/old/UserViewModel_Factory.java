/*
 * Builds UserViewModel instances for dependency injection from three providers (saved state, user
 * repository, enterprise repository), stored at construction and read only when get() runs. The
 * same argument order is kept through the constructor, create(), newInstance() and the
 * UserViewModel constructor.
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.EnterpriseRepository;
import jetpack.aac.repository.old.UserRepository;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserRepository> repositoryProvider;

  /**
   * Comes from the top-level repository package while the user repository comes from the old
   * package; both are passed through unchanged.
   */
  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  public UserViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    // Providers are queried left to right on every call, and a new UserViewModel is built each
    // time.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), enterpriseRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider) {
    return new UserViewModel_Factory(savedStateHandleProvider, repositoryProvider, enterpriseRepositoryProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the view model without providers.
   */
  public static UserViewModel newInstance(SavedStateHandle savedStateHandle,
      UserRepository repository, EnterpriseRepository enterpriseRepository) {
    return new UserViewModel(savedStateHandle, repository, enterpriseRepository);
  }
}
