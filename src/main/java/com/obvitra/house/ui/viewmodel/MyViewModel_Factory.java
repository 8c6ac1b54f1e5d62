/*
 * Builds MyViewModel instances for Dagger from five providers: a SavedStateHandle, three
 * repositories (MyRepository, EnterpriseRepository and ContractRepository) and a Context. Each
 * get() resolves all five again and passes them in that order to newInstance, which calls the
 * MyViewModel constructor. The constructor only stores the providers, so a failure to resolve a
 * dependency shows up at get() time, not when the factory is built. create() wires a factory from
 * providers, and newInstance serves callers that already hold the dependencies.
 */
package com.obvitra.house.ui.viewmodel;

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
   * Which Context this yields is decided by the binding that supplies the provider, not here.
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
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never called.
    return newInstance(savedStateHandleProvider.get(), myRepositoryProvider.get(), enterpriseRepositoryProvider.get(), contractRepositoryProvider.get(), contextProvider.get());
  }

  public static MyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MyRepository> myRepositoryProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider, Provider<Context> contextProvider) {
    return new MyViewModel_Factory(savedStateHandleProvider, myRepositoryProvider, enterpriseRepositoryProvider, contractRepositoryProvider, contextProvider);
  }

  public static MyViewModel newInstance(SavedStateHandle savedStateHandle,
      MyRepository myRepository, EnterpriseRepository enterpriseRepository,
      ContractRepository contractRepository, Context context) {
    return new MyViewModel(savedStateHandle, myRepository, enterpriseRepository, contractRepository, context);
  }
}
