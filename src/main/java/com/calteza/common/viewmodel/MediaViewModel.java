/*
 * Holds a single LiveData list of strings that survives configuration changes, and offers a static
 * shortcut for subscribing to it.
 */
package com.calteza.common.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

public class MediaViewModel extends ViewModel {
    private MutableLiveData<List<String>> liveData = new MutableLiveData<>();

    /**
     * Fetches the instance scoped to viewModelStoreOwner, creating it on first use, so callers
     * that pass the same owner share one list. The observer gets values only while lifecycleOwner
     * is at least started.
     */
    public static void observe(ViewModelStoreOwner viewModelStoreOwner,
                               LifecycleOwner lifecycleOwner, Observer<List<String>> observer) {
        new ViewModelProvider(viewModelStoreOwner)
                .get(MediaViewModel.class).getLiveData().observe(lifecycleOwner, observer);
    }

    public LiveData<List<String>> getLiveData() {
        return liveData;
    }
}
