/*
 * Holds composable content for the street detail screen as mutable properties on one shared
 * object, so each piece is built once and reused. Some lambdas nest others, such as icon buttons
 * wrapping icons and a bottom bar wrapping centered text, by reading the sibling property when
 * they compose.
 */
package com.obvitra.house.ui.street.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

internal object ComposableSingletonsStreetDetailScreenKt {
  /**
   * Ellipsis with maxLines 1 cuts a long title to one line instead of wrapping it.
   */
  var lambda1: @Composable () -> Unit = {
    Text(
      text = "Centered Top App Bar",
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }

  var lambda2: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = "Localized description",
    )
  }

  /**
   * Reads lambda2 at each composition, not at initialization, so reassigning lambda2 changes this
   * button's content.
   */
  var lambda3: @Composable () -> Unit = {
    IconButton(onClick = {}, content = lambda2)
  }

  var lambda4: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Menu,
      contentDescription = "Localized description",
    )
  }

  var lambda5: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = lambda4)
  }

  /**
   * fillMaxWidth together with TextAlign.Center centers the text across the bar's full width.
   */
  var lambda6: @Composable RowScope.() -> Unit = {
    Text(
      text = "Bottom app bar",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
    )
  }

  /**
   * Colors are read from MaterialTheme during composition, so they follow the active theme.
   */
  var lambda7: @Composable () -> Unit = {
    BottomAppBar(
      containerColor = MaterialTheme.colorScheme.primaryContainer,
      contentColor = MaterialTheme.colorScheme.primary,
      content = lambda6,
    )
  }

  /**
   * Icons.Default refers to the same set as Icons.Filled.
   */
  var lambda8: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = "Add",
    )
  }
}
