/*
 * Reserves blank full-width space whose height is the width divided by 1.0683761, so a 320dp width
 * gives about 299.5dp of height.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PlaceHolder() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.0683761f))
}
