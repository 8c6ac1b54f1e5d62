/*
 * A ViewModel that holds no fields or observable state of its own.
 */
package com.calteza.common.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

public class AlbumViewModel extends ViewModel {


    void fun(FragmentActivity activity) {
    }
}
