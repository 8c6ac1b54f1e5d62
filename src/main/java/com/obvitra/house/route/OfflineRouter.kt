package com.obvitra.house.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.dynamicfeatures.DynamicGraphNavigator
import androidx.navigation.dynamicfeatures.DynamicInstallManager
import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

class OfflineRouter(private val context: Context) {

    fun navigate(action: String?, query: String?) {

        // Both action and query are required; a missing one leaves navigation untouched.
        if (action == null) return

        if (query == null) return

        if (action == "009011") {

        } else if (action == "009009") {

            val builder = NavDeepLinkBuilder(context)

            // The deep link names the page by its destination's route, as MainActivity's graph has
            // it; the query (the page's address) is URI-encoded as that route's one path segment.
            val route = "web/{encoded_url}"

            val route2 = "main"

            val deepLinkBuilder = SplitInstallManagerFactory.create(context)

            val installManager = DynamicInstallManager(context, deepLinkBuilder)

            val provider = NavigatorProvider().apply {
                addNavigator(DynamicGraphNavigator(this, installManager))
            }

            // The graph has route "main" (the root of MainActivity's graph, so the deep link's ids
            // match there) and start destination "home"; the web route is only set as the
            // destination.
            val graph = DynamicNavGraphBuilder(provider, "home", route2).build()
            // The web page is the one destination the deep link needs the graph to hold.
            graph.addDestination(NavDestination("fragment").apply { this.route = route })

            builder.setGraph(graph)

            builder.setDestination(route, bundleOf("encoded_url" to Uri.encode(query)))

            builder.setArguments(null)

            builder.setComponentName(MainActivity::class.java)

            builder.createTaskStackBuilder().startActivities()

        } else {
            //打开一个新页面
            val destinationRoute = Router.route(context, action)

            // Unknown actions are dropped silently.
            destinationRoute ?: return

            val uri = Uri.parse(NavDestination.createRoute(destinationRoute))

            // The query is attached already encoded, so it is not escaped again.
            val builtUri = uri.buildUpon().encodedQuery(query).build()

            val intent = Intent().setData(builtUri)

            // Passing the intent under this key makes the destination see it as a deep-link
            // intent.
            var argument = bundleOf(
                "android-support-nav:controller:deepLinkIntent" to intent
            )

            val queryItems = query.split("&")
            queryItems.forEachIndexed { _, queryItem ->
                val components = queryItem.split("=")
                // Each "key=value" pair also becomes a string argument; for "a=1&b" the bundle
                // holds a="1" and b=null.
                argument.putString(components.getOrNull(0), components.getOrNull(1))
            }

            // A destination is named by its id, the hash of its whole route pattern (e.g.
            // "detail?id={id}"), so it is the one whose deep link the built uri matches; a route
            // the graph can't open with this query is dropped like an unknown action.
            val destination = NavInflater(context, PermissiveNavigatorProvider())
                .inflate(R.navigation.nav_graph_main)
                .matchDeepLink(NavDeepLinkRequest.Builder.fromUri(builtUri).build())
                ?.destination ?: return

            val activityIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.nav_graph_main)
                .setDestination(destination.id, argument)
                .setArguments(argument)
                .setComponentName(MainActivity::class.java)
                .createTaskStackBuilder()
                .startActivities()


        }

    }
}

/**
 * Gives every destination of an inflated graph a plain navigator (as NavDeepLinkBuilder does for
 * the graph it inflates), enough to match deep links without a host.
 */
private class PermissiveNavigatorProvider : NavigatorProvider() {
    private val navigator = object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("permissive")

        override fun navigate(
            destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?
        ): NavDestination = throw IllegalStateException("navigate is not supported")

        override fun popBackStack(): Boolean = throw IllegalStateException("popBackStack is not supported")
    }

    init {
        addNavigator(NavGraphNavigator(this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Navigator<*>> getNavigator(name: String): T =
        try {
            super.getNavigator(name)
        } catch (e: IllegalStateException) {
            navigator as T
        }
}
