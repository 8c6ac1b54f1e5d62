package com.obvitra.house.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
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

            // The query is URI-encoded so it stays a single path segment of the web route.
            val route = "web/${Uri.encode(query)}"

            val route2 = "main"

            val deepLinkBuilder = SplitInstallManagerFactory.create(context)

            val installManager = DynamicInstallManager(context, deepLinkBuilder)

            val provider = NavigatorProvider().apply {
                addNavigator(DynamicGraphNavigator(this, installManager))
            }

            // The graph has id "home" and start destination "main"; the web route is only set as
            // the destination.
            val graph = DynamicNavGraphBuilder(provider, "home", route2).build()

            builder.setGraph(graph)

            builder.setDestination(route, null)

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

            // For route "detail" and query "id=5" this gives "detail?id=5".
            val route2 = "$destinationRoute?$query"

            val activityIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.nav_graph_main)
                .setDestination(route2, argument)
                .setArguments(argument)
                .setComponentName(MainActivity::class.java)
                .createTaskStackBuilder()
                .startActivities()


        }

    }
}
