/*
 * Creates XinFangDetailViewModel objects for Dagger from four dependencies: a SavedStateHandle, a
 * XinFangRepository, a ShareRepository and an Android Context. The constructor and create() only
 * hold the providers. get() resolves all four in declaration order and passes them to newInstance,
 * which calls the view model constructor with the same argument order.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.ShareRepository;
import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XinFangDetailViewModel_Factory implements Factory<XinFangDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  private final Provider<ShareRepository> shareRepositoryProvider;

  private final Provider<Context> contextProvider;

  public XinFangDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider, Provider<Context> contextProvider) {
    // The fields are final, so a factory's providers stay fixed for its whole lifetime.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public XinFangDetailViewModel get() {
    // All four providers are resolved on each call, so each get() builds a new view model from the
    // providers' current values.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get(), shareRepositoryProvider.get(), contextProvider.get());
  }

  public static XinFangDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider, Provider<Context> contextProvider) {
    return new XinFangDetailViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider, shareRepositoryProvider, contextProvider);
  }

  /**
   * Usable directly when the four arguments are already in hand.
   */
  public static XinFangDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository, ShareRepository shareRepository, Context context) {
    return new XinFangDetailViewModel(savedStateHandle, xinFangRepository, shareRepository, context);
  }
}
