package com.obvitra.house.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider
import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import androidx.navigation.dynamicfeatures.DynamicGraphNavigator
import androidx.navigation.dynamicfeatures.DynamicInstallManager
import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import com.obvitra.house.app.MainActivity
import com.obvitra.house.navigation.createNavGraph
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

class OfflineRouter(private val context: Context) {

    /**
     * The graph MainActivity's host builds (navigation/Index.kt), built here without a host: a
     * deep link names its destinations by id, so they have to be the ids of the host's graph. The
     * navigators only create the destinations (nothing is navigated with them), so their fragment
     * manager hosts nothing.
     */
    private fun mainGraph(): NavGraph {

        val route = "main"

        val splitInstallManager = SplitInstallManagerFactory.create(context)

        val installManager = DynamicInstallManager(context, splitInstallManager)

        val fragmentManager = object : FragmentManager() {}

        val provider = NavigatorProvider().apply {
            addNavigator(DynamicGraphNavigator(this, installManager))
            addNavigator(DynamicFragmentNavigator(context, fragmentManager, 0, installManager))
            addNavigator(DialogFragmentNavigator(context, fragmentManager))
            addNavigator(DynamicActivityNavigator(context, installManager))
        }

        // The graph has route "main" and start destination "home", as the host's.
        return DynamicNavGraphBuilder(provider, "home", route).apply { createNavGraph() }.build()
    }

    fun navigate(action: String?, query: String?) {

        // Both action and query are required; a missing one leaves navigation untouched.
        if (action == null) return

        if (query == null) return

        if (action == "009011") {

        } else if (action == "009009") {

            val builder = NavDeepLinkBuilder(context)

            // The deep link names the page by its destination's route; the query (the page's
            // address) is URI-encoded as that route's one path segment, its argument.
            val route = "web/{encoded_url}"

            builder.setGraph(mainGraph())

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
            val graph = mainGraph()
            val destination = graph
                .matchDeepLink(NavDeepLinkRequest.Builder.fromUri(builtUri).build())
                ?.destination ?: return

            val activityIntent = NavDeepLinkBuilder(context)
                .setGraph(graph)
                .setDestination(destination.id, argument)
                .setArguments(argument)
                .setComponentName(MainActivity::class.java)
                .createTaskStackBuilder()
                .startActivities()


        }

    }
}
