/*
 * Shows a loading dialog while a request's Resource is LOADING and dismisses it on SUCCESS or
 * ERROR. It is registered next to an XObserver on the same source so that data handling and dialog
 * handling stay apart. The dialog is created once, from the owner's context, when the observer is
 * built.
 */
package com.calteza.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.model.Resource;
import com.calteza.model.Status;
import com.calteza.model.bean.response.Result;

public class UIObserver<T> implements Observer<Resource<Result<T>>> {

    private Dialog dialog;

    public UIObserver(LifecycleOwner owner) {
        // Only Fragment and Activity owners get a dialog; for any other LifecycleOwner dialog
        // stays null.
        if (owner instanceof Fragment) {
            dialog = DialogLoading.create(((Fragment) owner).requireContext());
        } else if (owner instanceof Activity) {
            dialog = DialogLoading.create((Context) owner);
        }
    }

    @Override
    public void onChanged(Resource<Result<T>> resource) {
        parseStatus(resource);
    }

    private void parseStatus(Resource<Result<T>> resource) {
        Status status = resource.status;
        switch (status) {
            case LOADING:
                dialog.show();
                break;
            case SUCCESS:
                // On SUCCESS resource.data must be non-null, since its code is read before the
                // dialog is dismissed.
                parseCode(resource.data.code);

                dialog.dismiss();
                break;
            case ERROR:
                dialog.dismiss();
                break;
        }
    }

    /**
     * code must be non-null, because switching on an Integer unboxes it. Only 200 has a case, and
     * it does nothing.
     */
    private void parseCode(Integer code) {
        switch (code) {
            case 200:
                break;
        }
    }
}
