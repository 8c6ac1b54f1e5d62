package com.obvitra.house.navigation

import androidx.navigation.NavHostController
import androidx.navigation.dynamicfeatures.fragment.DynamicNavHostFragment

import com.obvitra.house.route.Router

/**
 * Nav host that builds its graph in code instead of from XML, then hands the launching intent's
 * data to Router.
 */
class FshDynamicNavHostFragment : DynamicNavHostFragment() {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        // The graph must be set before Router.navigate runs, since navigation needs a graph to
        // resolve destinations.
        navHostController.setGraph(navHostController.setupNavGraph(), arguments)
        // Route the launching intent's data through the router once the graph is set.
        Router.navigate(navHostController, "009009", requireActivity().intent.dataString)
    }
}
