/*
 * A ViewModel with no members beyond what ViewModel itself provides.
 */
package com.calteza.common.viewmodel;

import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {
}
