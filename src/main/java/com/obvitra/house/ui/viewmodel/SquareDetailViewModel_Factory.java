/*
 * Builds SquareDetailViewModel objects from three providers: saved state, a SquareDetailRepository
 * and a ShareRepository. The constructor and create() only record the providers. get() resolves
 * all three when called and passes them to newInstance, so a provider that fails only shows up at
 * get(), not when the factory is wired.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.ShareRepository;
import com.obvitra.house.data.repository.SquareDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareDetailViewModel_Factory implements Factory<SquareDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SquareDetailRepository> repositoryProvider;

  /**
   * Third constructor argument, and the only dependency this factory has that
   * SquareDetail2ViewModel_Factory lacks.
   */
  private final Provider<ShareRepository> shareRepositoryProvider;

  public SquareDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareDetailRepository> repositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  @Override
  public SquareDetailViewModel get() {
    // Passes the handle, then the square-detail repository, then the share repository, the order
    // the constructor expects.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), shareRepositoryProvider.get());
  }

  public static SquareDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareDetailRepository> repositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    return new SquareDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, shareRepositoryProvider);
  }

  /**
   * Direct constructor route for callers that already hold all three objects.
   */
  public static SquareDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      SquareDetailRepository repository, ShareRepository shareRepository) {
    return new SquareDetailViewModel(savedStateHandle, repository, shareRepository);
  }
}
