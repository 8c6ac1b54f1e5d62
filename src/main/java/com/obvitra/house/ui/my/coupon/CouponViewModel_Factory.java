/*
 * Builds CouponViewModel instances for Dagger. The constructor stores two providers, and each get
 * call asks both for a value and hands the SavedStateHandle and CouponRepository to newInstance.
 * The static create method returns a factory over the given providers. Callers that already hold
 * both dependencies can call newInstance directly.
 */
package com.obvitra.house.ui.my.coupon;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  // Queried once per get call, so its scope decides whether handles are shared.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CouponRepository> repositoryProvider;

  public CouponViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CouponRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponViewModel get() {
    // Each call constructs a separate CouponViewModel object.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CouponViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CouponRepository> repositoryProvider) {
    return new CouponViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static CouponViewModel newInstance(SavedStateHandle savedStateHandle,
      CouponRepository repository) {
    return new CouponViewModel(savedStateHandle, repository);
  }
}
