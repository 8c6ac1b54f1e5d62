/*
 * Hilt supplies the SavedStateHandle and the HouseOldRepository through the injected constructor,
 * and the view model keeps both as private properties.
 */
package com.obvitra.house.ui.house

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.obvitra.house.data.repository.HouseOldRepository
import javax.inject.Inject

@HiltViewModel
class ErShouFangViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseOldRepository,
) : ViewModel()
