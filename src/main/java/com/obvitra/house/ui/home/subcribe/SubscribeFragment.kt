/*
 * Shows the subscription screen built by createSubscribeScreen from a view model scoped to this
 * fragment. Back pops the navigation stack and add opens SubscribeFormFragment. The companion
 * navigate reaches this fragment through a route string that carries the title as a query
 * argument, using the shared navOptions.
 */
package com.obvitra.house.ui.home.subcribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SubscribeFragment : Hilt_SubscribeFragment() {
  private val viewModel: SubscribeViewModel by viewModels()
  /**
   * This is looked up on every access, and it is read only inside click callbacks, while the
   * fragment is attached.
   */
  private val navController: NavController
    get() = findNavController()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = createSubscribeScreen(
    inflater.context,
    viewModel,
    onPopBack = { navController.popBackStack() },
    onAddClick = { SubscribeFormFragment.navigate(navController) },
    onCancelClick = { },
    onDetailClick = { }
  )

  companion object {
    fun navigate(navController: NavController, title: String = "订阅列表") {
      navController.navigate("SubscribeFragment?title=${title}", navOptions)
    }
  }
}
