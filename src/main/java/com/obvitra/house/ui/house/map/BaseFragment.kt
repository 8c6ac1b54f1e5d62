package com.obvitra.house.ui.house.map

import androidx.fragment.app.Fragment

/**
 * Base of the map pages (PoiDetailInfoFragment); it adds nothing of its own to Fragment.
 */
open class BaseFragment : Fragment()
