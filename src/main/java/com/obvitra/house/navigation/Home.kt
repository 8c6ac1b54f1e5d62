/*
 * Adds home, notification, news, square, report and qualification screens to a dynamic navigation
 * graph, one fragment destination per route string. Each {name} in a route becomes an argument:
 * path placeholders must be filled for a match, while query ones are read by key. Two screens are
 * built by hand with DynamicFragmentNavigatorDestinationBuilder so that a resource id can be set
 * on the built destination. As an extension on DynamicNavGraphBuilder, it runs only inside a graph
 * builder, whose provider supplies the fragment navigator.
 */
package com.obvitra.house.navigation

import androidx.navigation.dynamicfeatures.DynamicNavGraphBuilder
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigatorDestinationBuilder
import androidx.navigation.dynamicfeatures.fragment.fragment
import androidx.navigation.get

import com.obvitra.house.R

import com.obvitra.house.ui.home.HomeFragment
import com.obvitra.house.ui.home.notification.NotificationFragment
import com.obvitra.house.ui.home.notification.official.OfficialFragment
import com.obvitra.house.ui.home.notification.system.SystemFragment
import com.obvitra.house.ui.home.qualification.FamilyAddFragment
import com.obvitra.house.ui.home.qualification.QualificationFragment
import com.obvitra.house.ui.home.qualification.QualificationStateFragment
import com.obvitra.house.ui.news.NewsFragment
import com.obvitra.house.ui.square.SquareFragment
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.square.detail2.ReplyDetailFragment
import com.obvitra.house.ui.square.report.ReportFragment
import com.obvitra.house.ui.square.report.TipOffsUploadFragment

/**
 * Sets no start destination; that, and the graph's own route, come from the builder this is called
 * on.
 */
fun DynamicNavGraphBuilder.home() {

    fragment<HomeFragment>("home/index") {
        label = "首页"
    }

    fragment<NotificationFragment>("notification/index") {
        label = "消息"
    }

    fragment<SystemFragment>("notification/system") {
        label = "系统通知"
    }

    fragment<OfficialFragment>("notification/official") {
        label = "反手猴官方"
    }

    fragment<NewsFragment>("news/index") {
        label = "资讯内容"
    }

    fragment<SquareFragment>("square/index") {
        label = "视频学知识"
    }

    // Both segments are path placeholders, so square/detail/2/15 matches with type "2" and id
    // "15", while square/detail/2 does not match.
    fragment<SquareDetailFragment>("square/detail/{type}/{id}") {
        label = "详情"
    }

    fragment<ReplyDetailFragment>("square/reply/detail?comment_id={comment_id}&id={id}") {
        label = "回复详情"
    }

    // The upload route below repeats report_id and report_source and adds report_reason and
    // info_name, so both steps read the same report keys.
    fragment<ReportFragment>("square/report/reason?report_id={report_id}&report_source={report_source}") {
        label = "举报原因"
    }

    fragment<TipOffsUploadFragment>("square/report/upload?report_id={report_id}&report_source={report_source}&report_reason={report_reason}&info_name={info_name}") {
        label = "上传用户举报"
    }

    // The state page pops back to this screen by R.id.qualification_fragment, so the destination
    // takes that id after its route (which it still matches by the route's deep link).
    addDestination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "qualification/index?apply_id={apply_id}",
            QualificationFragment::class.java.name
        ).apply {
            label = "家庭购房资质官方查询"
        }.build().apply { id = R.id.qualification_fragment }
    )

    // The edit form's fields go as query parameters, so values containing & or = must be
    // URL-encoded.
    // FamilyAddFragment also navigates here by R.id.family_add_fragment, the id it takes.
    addDestination(
        DynamicFragmentNavigatorDestinationBuilder(
            provider[DynamicFragmentNavigator::class],
            "qualification/family/add?id={id}&applyId={applyId}&name={name}&register={register}&card={card}&relation={relation}&cardType={cardType}&relationStr={relationStr}&cardTypeStr={cardTypeStr}&position={position}",
            FamilyAddFragment::class.java.name
        ).apply {
            label = "新增成员"
        }.build().apply { id = R.id.family_add_fragment }
    )

    // Takes no arguments: the route has no placeholders, so only the plain path matches.
    fragment<QualificationStateFragment>("qualification/state") {
        label = "购房资质审核"
    }
}
