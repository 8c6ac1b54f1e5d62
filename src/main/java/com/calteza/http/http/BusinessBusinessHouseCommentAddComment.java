/*
 * Submits a comment for a reservation and a house, with tag, remark and image text. It reports the
 * request state through LiveData to observers registered on the same instance.
 */
package com.calteza.http.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseComment_addComment;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessHouseCommentAddComment {

    /**
     * Result data is typed as String, so observers read result.data as text.
     */
    private Retrofit2Callback<String> addComment = new Retrofit2Callback<>();

    public void addComment(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<String>>> observer) {
        addComment.observe(owner, observer);
    }

    public void addComment(@NonNull String reserveId, @NonNull String houseId, @NonNull String commentTag, @NonNull String commentRemark, @NonNull String commentImage) {
        addComment.setLoadingStatus(null);
        // All five values go into one map whose keys are the field names the service receives, so
        // renaming a key changes the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("reserveId", reserveId);
        params.put("houseId", houseId);
        params.put("commentTag", commentTag);
        params.put("commentRemark", commentRemark);
        params.put("commentImage", commentImage);
        HttpClient.create(business_businessHouseComment_addComment.class).addComment(params).enqueue(addComment);
    }

}
