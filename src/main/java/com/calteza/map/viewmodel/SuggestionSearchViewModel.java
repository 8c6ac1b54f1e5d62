/*
 * Requests place-name suggestions for a keyword within a city and publishes the non-empty
 * suggestion list to observers. Each requestSuggestion call builds its own SuggestionSearch, whose
 * callback destroys it and then posts the list only for a successful, non-empty result.
 */
package com.calteza.map.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.List;

public class SuggestionSearchViewModel extends ViewModel {

    private final MutableLiveData<List<SuggestionResult.SuggestionInfo>> liveData = new MutableLiveData<>();

    public void observeRequestSuggestion(LifecycleOwner owner, Observer<List<SuggestionResult.SuggestionInfo>> observer) {
        liveData.observe(owner, observer);
    }

    public void requestSuggestion(String keyword, String cityName) {
        SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Destroying first releases this request's search instance on every outcome,
                // errors included, since nothing else keeps a reference to it.
                suggestionSearch.destroy();
                if (SearchResult.ERRORNO.NO_ERROR == suggestionResult.error) {
                    if (suggestionResult.status == 0) {
                        List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                        if (allSuggestions != null && !allSuggestions.isEmpty()) {
                            // postValue may run off the main thread; observers receive the list on
                            // the main thread, and only the last of several quick posts is
                            // delivered.
                            liveData.postValue(allSuggestions);
                        }
                    }
                }
            }
        });
        SuggestionSearchOption option = new SuggestionSearchOption()
                .keyword(keyword)
                .city(cityName);
        suggestionSearch.requestSuggestion(option);
    }
}
