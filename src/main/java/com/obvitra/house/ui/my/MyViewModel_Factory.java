/*
 * Dagger factory for MyViewModel that holds five providers (a saved state handle, three
 * repositories and an Android Context) and builds the view model from them. get() asks every
 * provider for a value on each call and forwards the values by position to newInstance, which
 * calls the constructor; create and the constructor only store the providers.
 */
package com.obvitra.house.ui.my;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.ContractRepository;
import com.obvitra.house.data.repository.EnterpriseRepository;
import com.obvitra.house.data.repository.MyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MyRepository> myRepositoryProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  /**
   * The Context comes from a provider like the other dependencies, so which Context arrives is
   * decided by its binding and not here.
   */
  private final Provider<Context> contextProvider;

  public MyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyRepository> myRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.myRepositoryProvider = myRepositoryProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyViewModel get() {
    // All five parameter types differ, so reordering the constructor's parameters shows up here as
    // a compile error rather than a silent swap.
    return newInstance(savedStateHandleProvider.get(), myRepositoryProvider.get(), enterpriseRepositoryProvider.get(), contractRepositoryProvider.get(), contextProvider.get());
  }

  public static MyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyRepository> myRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider, Provider<Context> contextProvider) {
    return new MyViewModel_Factory(savedStateHandleProvider, myRepositoryProvider, enterpriseRepositoryProvider, contractRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the view model without going
   * through the providers.
   */
  public static MyViewModel newInstance(SavedStateHandle savedStateHandle,
      MyRepository myRepository, EnterpriseRepository enterpriseRepository,
      ContractRepository contractRepository, Context context) {
    return new MyViewModel(savedStateHandle, myRepository, enterpriseRepository, contractRepository, context);
  }
}
