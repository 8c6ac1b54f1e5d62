/*
 * Adapts Retrofit callbacks to a LiveData stream of Resource values, so screens can observe a
 * request's loading, success and error states. Request wrappers post loading first and then
 * enqueue this object. onResponse or onFailure then posts the outcome.
 */
package com.calteza.http;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.Result;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Retrofit2Callback<T> implements Callback<Result<T>> {

    /**
     * Holds only the latest state, which LiveData replays to each new observer. setValue requires
     * the main thread.
     */
    protected final MutableLiveData<Resource<Result<T>>> liveData = new MutableLiveData<>();

    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<Resource<Result<T>>> observer) {
        liveData.observe(owner, observer);
    }

    @Override
    public void onResponse(@NonNull Call<Result<T>> call, @NonNull Response<Result<T>> response) {
        if (response.isSuccessful()) {
            Result<T> result = response.body();
            // Success is posted for any 2xx response, even one with a null body, so observers must
            // check the result code themselves. The broadcast comes after, so observers have the
            // data before receivers get the code.
            setSuccessStatus(result);
            if (result != null) {
                Context context = Utils.getApp();
                Intent intent = new Intent("com.obvitra.house.action.HTTP_CODE")
                        .putExtra("com.obvitra.house.extra.HTTP_CODE", result.code);
                context.sendBroadcast(intent);
            }
        } else {
            ToastUtils.showShort("网络加载失败");
            try {
                // Reading the error body can throw. In that case only the stack trace is printed
                // and the loading state stays posted.
                setErrorStatus(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<Result<T>> call, @NonNull Throwable t) {
        setErrorStatus(t.getMessage());
        ToastUtils.showShort("网络加载失败");
    }

    public void setLoadingStatus(@Nullable Result<T> data) {
        liveData.setValue(Resource.loading(data));
    }

    public void setSuccessStatus(@Nullable Result<T> data) {
        liveData.setValue(Resource.success(data));
    }

    public void setErrorStatus(@Nullable String message) {
        liveData.setValue(Resource.error(message, null));
    }

}
