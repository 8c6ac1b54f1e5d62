/*
 * Unwraps a request's Resource and calls the wrapped observer with the payload only when status is
 * SUCCESS, the Result is non-null and its code is 200. Loading and error states, and any other
 * code, are dropped without notice.
 */
package com.calteza.viewmodel;

import androidx.lifecycle.Observer;

import com.calteza.model.Resource;
import com.calteza.model.Status;
import com.calteza.model.bean.response.Result;

public class XObserver<T> implements Observer<Resource<Result<T>>> {

    private Observer<T> target;

    public XObserver(Observer<T> target) {
        this.target = target;
    }

    @Override
    public void onChanged(Resource<Result<T>> resource) {
        Status status = resource.status;
        Result<T> result = resource.data;

        if (Status.SUCCESS == status) {
            if (result != null) {
                int code = result.code;
                if (200 == code) {
                    // A null target makes the wrapper do nothing.
                    if (null != target) {
                        target.onChanged(result.data);
                    }
                }
            }
        }
    }
}
