/*
 * Deletes one comment by id and reports the result to observers through a shared callback.
 * Observers register with the owner/observer overload; the id overload sets the loading state and
 * enqueues the request.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.social_socialContentComments_deleteById;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

public class SocialSocialContentCommentsDeleteById {

    private Retrofit2Callback<Object> deleteById = new Retrofit2Callback<>();

    public void deleteById(LifecycleOwner owner, Observer<Resource<Result<Object>>> observer) {
        deleteById.observe(owner, observer);
    }

    /**
     * The id goes to the service unchanged, and the result's data is untyped Object.
     */
    public void deleteById(String id) {
        deleteById.setLoadingStatus(null);
        HttpClient.create(social_socialContentComments_deleteById.class).deleteById(id)
                .enqueue(deleteById);
    }
}
