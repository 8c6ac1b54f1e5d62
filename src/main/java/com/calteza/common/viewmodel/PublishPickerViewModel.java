/*
 * Carries picker results to observers through two independent LiveData streams, one holding a
 * video URI and one holding a list of image strings.
 */
package com.calteza.common.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class PublishPickerViewModel extends ViewModel {
    private MutableLiveData<String> video = new MutableLiveData<>();
    private MutableLiveData<List<String>> imageList = new MutableLiveData<>();

    public void observeVideo(LifecycleOwner lifecycleOwner,Observer<String> observer) {
        video.observe(lifecycleOwner, observer);
    }
    /**
     * postValue may be called from any thread, and observers receive the value on the main thread.
     * If several posts are made before delivery, only the last one arrives.
     */
    public void video(String uri) {
        video.postValue(uri);
    }

    public void observeImageList(LifecycleOwner lifecycleOwner,Observer<List<String>> observer) {
        imageList.observe(lifecycleOwner, observer);
    }
    public void imageList(List<String> list) {
        imageList.postValue(list);
    }
}
