/*
 * Hosts the detail screen for one square post and fills its container with a child fragment chosen
 * by a type code. The companion's navigate builds a deep link from the route string with
 * content_id and type as its query, and navigates only when the graph has a matching deep link.
 * onViewCreated then reads the type code from the arguments and puts in VideoFragment for "0",
 * ImageFragment for "1" or TextFragment for "2", passing down the same arguments bundle. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.home.square.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.home.square.detail.image.ImageFragment
import com.obvitra.house.ui.home.square.detail.text.TextFragment
import com.obvitra.house.ui.home.square.detail.video.VideoFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SquareDetailFragment : Hilt_SquareDetailFragment() {

    private var _binding: FragmentSquareDetailBinding? = null
    private val binding: FragmentSquareDetailBinding
        get() = _binding!!

    /**
     * Falls back to the "target" key when "type" is absent, and is null when neither is present.
     */
    private val type: String?
        get() {
            return arguments?.getString("type") ?: arguments?.getString("target")
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSquareDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation; after recreation the child fragment manager restores the
        // child it already holds, so it is not replaced again.
        if (savedInstanceState == null) {
            // Any other code, or null, leaves the container empty.
            when (type) {
                "0" -> {
                    childFragmentManager.commit {
                        // The child gets this fragment's arguments bundle unchanged, so it sees
                        // the same keys.
                        replace<VideoFragment>(R.id.fragment_container_view, args = arguments)
                        setReorderingAllowed(true)
                    }
                }
                "1" -> {
                    childFragmentManager.commit {
                        replace<ImageFragment>(R.id.fragment_container_view, args = arguments)
                        setReorderingAllowed(true)
                    }
                }
                "2" -> {
                    childFragmentManager.commit {
                        replace<TextFragment>(R.id.fragment_container_view, args = arguments)
                        setReorderingAllowed(true)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view is not kept after destruction; binding throws if it is used after
        // this point.
        _binding = null
    }


    companion object {
        /**
         * 跳转
         */
        fun navigate(navController: NavController, contentId: String?, type: String?) {
            // If either value is null, nothing happens.
            if (contentId == null) return
            if (type == null) return
            // For contentId "12" and type "1" this gives content_id=12&type=1; encodedQuery takes
            // the values as they are, without escaping.
            val params = "content_id=$contentId&type=$type"
            val route = navController.context.resources.getString(R.string.route_square_detail)
            val deepLink = Uri.parse(NavDestination.createRoute(route))
                .buildUpon()
                .encodedQuery(params)
                .build()
            // When no deep link in the graph matches, the call ends without navigating or
            // reporting anything.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }


}
