/*
 * Builds the navigation graph for the house-publishing flow by registering fragment and dialog
 * destinations under route patterns on a NavController. The caller gets back a NavGraph whose
 * start destination is "h_home_fragment" and whose own route is "h_1228_graph". Screens navigate
 * by building a string that matches one of these patterns: path segments fill required values, and
 * query parameters fill optional ones. Every declared argument is a string except the share
 * dialog's size, which is an integer.
 */
package com.obvitra.house.router

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.dynamicfeatures.createGraph
import androidx.navigation.dynamicfeatures.fragment.fragment
import androidx.navigation.fragment.dialog
import com.obvitra.house.ui.home.CenterDialog
import com.obvitra.house.ui.my.order.Order1228Fragment
import com.obvitra.house.ui.publish.H1228Dialog
import com.obvitra.house.ui.publish.HFormManagerFragment
import com.obvitra.house.ui.publish.HFormRentFragment
import com.obvitra.house.ui.publish.HFormSaleFragment
import com.obvitra.house.ui.publish.HHomeFragment
import com.obvitra.house.ui.publish.HPropertyListFragment
import com.obvitra.house.ui.publish.HSaleHomeFragment
import com.obvitra.house.ui.publish.HStateDialog
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.house.wxapi.share.PosterShareDialog
import com.obvitra.house.wxapi.share.ShareDialog

object NavRouter {

    /**
     * Each call builds a new graph through the controller's navigator provider, so the controller
     * must already have fragment and dialog navigators attached.
     */
    fun createHousePublishGraph(
        navController: NavController,
    ): NavGraph {
        // The first argument is the start destination route and must exactly match a route
        // registered below. The second argument is the route of the graph itself.
        return navController.createGraph(
            "h_home_fragment", "h_1228_graph"
        ) {
            fragment<HHomeFragment>("h_home_fragment") {
                label = "我要发布"
            }
            fragment<HSaleHomeFragment>("h_sale_home_fragment") {
                label = "发布房产"
            }
            // The sale, rent and manager forms share the same three-segment pattern, so a route
            // supplies all three parts, for example "h_form_sale_fragment/7/310/42".
            fragment<HFormSaleFragment>("h_form_sale_fragment/{uid}/{city_id}/{id}") {
                label = "发布房源"
                argument("uid") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("city_id") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("id") {
                    type = NavType.StringType
                    nullable = true
                }
            }

            fragment<HFormRentFragment>("h_form_rent_fragment/{uid}/{city_id}/{id}") {
                label = "发布房源"
                argument("uid") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("city_id") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("id") {
                    type = NavType.StringType
                    nullable = true
                }
            }

            fragment<HFormManagerFragment>("h_form_manager_fragment/{uid}/{city_id}/{id}") {
                label = "发布房源"
                argument("uid") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("city_id") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("id") {
                    type = NavType.StringType
                    nullable = true
                }
            }

            // Here id is a query parameter with a null default. Plain "h_property_list_fragment"
            // therefore matches and delivers null, while "h_property_list_fragment?id=5" delivers
            // "5".
            fragment<HPropertyListFragment>("h_property_list_fragment?id={id}") {
                label = "我的资产"
                argument("id") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }

            // Both segments are required and non-nullable, so "h_1228_dialog/a/9" matches but a
            // route missing either part does not.
            dialog<H1228Dialog>("h_1228_dialog/{type}/{id}") {
                argument("type") {
                    type = NavType.StringType
                    nullable = false
                }
                argument("id") {
                    type = NavType.StringType
                    nullable = false
                }
            }

            dialog<HStateDialog>("h_1228_h_state_dialog/{index}") {}

            fragment<Order1228Fragment>("h_1228_my_order") {
                label = "我的订单"
            }

            dialog<CenterDialog>("center_1228_dialog") {}

            // The default is 2, so "share_dialog" opens with size 2 and "share_dialog?size=3"
            // opens with size 3.
            dialog<ShareDialog>("share_dialog?size={size}") {
                argument("size") {
                    type = NavType.IntType
                    nullable = false
                    defaultValue = 2
                }
            }

            // A URL placed in a single path segment must have its slashes encoded, or it will not
            // match this pattern or the web route below.
            dialog<PosterShareDialog>("poster_share_dialog/{url}") {
            }

            fragment<WebFragment>("web/{encoded_url}") {
            }
        }
    }
}
