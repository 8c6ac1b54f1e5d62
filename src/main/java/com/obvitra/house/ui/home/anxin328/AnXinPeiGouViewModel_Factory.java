/*
 * Declares one method a component implements to inject AnXinPeiGouFragment.
 */
package com.obvitra.house.ui.home.anxin328;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MallRepository;
import com.obvitra.house.data.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnXinPeiGouViewModel_Factory implements Factory<AnXinPeiGouViewModel> {
  // These are held as providers rather than values, so the providers are queried again on every
  // get() call and each provider decides whether its value is shared or new.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MallRepository> mallRepositoryProvider;

  private final Provider<ShareRepository> shareRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AnXinPeiGouViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> mallRepositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mallRepositoryProvider = mallRepositoryProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnXinPeiGouViewModel get() {
    // Each call builds a new view model. The argument order (saved state, mall repository, share
    // repository, context) must match the constructor's parameter order, since two reordered
    // parameters of the same type would not be caught.
    return newInstance(savedStateHandleProvider.get(), mallRepositoryProvider.get(), shareRepositoryProvider.get(), contextProvider.get());
  }

  public static AnXinPeiGouViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> mallRepositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider, Provider<Context> contextProvider) {
    return new AnXinPeiGouViewModel_Factory(savedStateHandleProvider, mallRepositoryProvider, shareRepositoryProvider, contextProvider);
  }

  // This is static so a caller that already holds the four values can build the view model
  // directly, without a factory or any providers.
  public static AnXinPeiGouViewModel newInstance(SavedStateHandle savedStateHandle,
      MallRepository mallRepository, ShareRepository shareRepository, Context context) {
    return new AnXinPeiGouViewModel(savedStateHandle, mallRepository, shareRepository, context);
  }
}
