/*
 * Holds a nested tree of immutable, all-nullable values describing one listing and its related
 * records, with no logic beyond what Kotlin generates for data classes (equals, hashCode,
 * toString, copy, componentN). The root XinFang carries scalar fields plus lists of the nested
 * types, and a list element may itself carry a list of its own Item type, giving up to three
 * levels. Every property defaults to null, so any subset can be supplied and the rest stay null,
 * and because every parameter has a default Kotlin also emits a no-argument constructor on the
 * JVM. Values that look numeric, such as prices, areas and counts, are kept as String, so callers
 * must parse them and handle null or non-numeric text themselves.
 */
package com.obvitra.house.data.model

/**
 * With every field null by default, an instance built with nothing set equals XinFang(), and
 * copy(name = ...) changes only the named fields while sharing the existing list references.
 * Paired min/max fields are independent, so priceMin "120" with priceMax "95" is accepted as
 * given, and comparing them as strings would put "95" after "120"; convert to numbers before
 * ordering.
 */
data class XinFang(
        val constructionMin: String? = null,
        val constructionMax: String? = null,
        val bedNum: String? = null,
        val tagList: List<String>? = null,
        val httpBannerMobileUrl: String? = null,
        val id: String? = null,
        val countyName: String? = null,
        val streetName: String? = null,
        val communityName: String? = null,
        val name: String? = null,
        val title: String? = null,
        val address: String? = null,
        val priceMin: String? = null,
        val priceMax: String? = null,
        val unitPriceMin: String? = null,
        val unitPriceMax: String? = null,
        val saleTime: String? = null,
        val saleState: String? = null,
        val decorate: String? = null,
        val developers: String? = null,
        val saleNumbers: String? = null,
        val saleOfficeAddress: String? = null,
        val takeLandTime: String? = null,
        val deliveryHouseTime: String? = null,
        val totleArea: String? = null,
        val buildArea: String? = null,
        val buildNum: String? = null,
        val houseNum: String? = null,
        val plotRatio: String? = null,
        val greeningRate: String? = null,
        val houseRight: String? = null,
        val buildingType: String? = null,
        val houseType: String? = null,
        val propertyCompany: String? = null,
        val propertyFee: String? = null,
        val parkNum: String? = null,
        val heatingType: String? = null,
        val waterType: String? = null,
        val electricityType: String? = null,
        val proPointList: List<ProPointListItem>? = null,
        val descp: String? = null,
        val proImgList: List<ProImgList>? = null,
        val proPlanList: List<ProPlanList>? = null,
        val httpBannerWebUrl: String? = null,
        val videoId: String? = null,
        val videoUrl: String? = null,
        val videoCoverUrl: String? = null,
        val httpBannerUrl: String? = null,
        val monkeySay: MonkeySay? = null,
        val dynamics: List<Dynamics>? = null,
        val doorModels: List<DoorModels>? = null,
        val httpBuildLayoutUrl: String? = null,
        val buildDescp: String? = null,
        val httpMonkeySay: String? = null,
        val saleType: String? = null
) {
    // One element of proPointList; its three fields are null independently, so a point can arrive
    // with a title but no content or logo.
    data class ProPointListItem(
            val title: String? = null,
            val content: String? = null,
            val httpLogoUrl: String? = null
    )

    // Groups items under a name, with num stored apart from list, so nothing here keeps num equal
    // to list.size; a num of "3" with an empty or null list is representable.
    data class ProImgList(
            val name: String? = null,
            val num: String? = null,
            val list: List<Item>? = null,
            val analysis: String? = null
    ) {
        /**
         * Same field set as ProPlanList.Item but a distinct class, so the generated equals never
         * matches an instance of the other, and one cannot be passed where the other is expected.
         */
        data class Item(
                val id: String? = null,
                val houseId: String? = null,
                val doorId: String? = null,
                val type: String? = null,
                val cata: String? = null,
                val url: String? = null,
                val httpUrl: String? = null,
                val videoId: String? = null,
                val videoCoverUrl: String? = null,
                val videoUrl: String? = null,
                val createTime: String? = null
        )
    }

    // Mirrors ProImgList field for field; two groups are equal only if their lists hold equal
    // items in the same order, since List equality is order-sensitive.
    data class ProPlanList(
            val name: String? = null,
            val num: String? = null,
            val list: List<Item>? = null,
            val analysis: String? = null
    ) {
        /**
         * Kept separate from ProImgList.Item, so changing one of the two Item shapes does not
         * change the other.
         */
        data class Item(
                val id: String? = null,
                val houseId: String? = null,
                val doorId: String? = null,
                val type: String? = null,
                val cata: String? = null,
                val url: String? = null,
                val httpUrl: String? = null,
                val videoId: String? = null,
                val videoCoverUrl: String? = null,
                val videoUrl: String? = null,
                val createTime: String? = null
        )
    }

    // Held as a single object in XinFang.monkeySay, unlike dynamics, which is a list; newHouseId
    // is plain text and nothing here ties it to the parent's id.
    data class MonkeySay(
            val newHouseId: String? = null,
            val content: String? = null
    )

    // createTime is text, so sorting entries by it gives time order only when every value shares
    // one fixed-width format; otherwise parse first.
    data class Dynamics(
            val newHouseId: String? = null,
            val content: String? = null,
            val createTime: String? = null
    )

    // No XinFang property has this type, so instances are built and held separately; details
    // carries one Item per building row.
    data class LouDongDetail(
            val id: String? = null,
            val newHouseId: String? = null,
            val houseName: String? = null,
            val picSrc: String? = null,
            val buildingCondition: String? = null,
            val details: List<Item>? = null
    ) {
        /**
         * saleState and saleStateStr are independent strings, and nothing here keeps them
         * consistent with each other.
         */
        data class Item(
                val buildingNo: String? = null,
                val deliverTime: String? = null,
                val landTime: String? = null,
                val unitNum: String? = null,
                val householdNum: String? = null,
                val levelNum: String? = null,
                val saleState: String? = null,
                val createTime: String? = null,
                val createName: String? = null,
                val saleStateStr: String? = null
        )
    }

    // bedroomNum and modelNum are stored apart from models, so modelNum need not match
    // models.size, and models may be null.
    data class DoorModels(
            val bedroomNum: String? = null,
            val bedroomName: String? = null,
            val modelNum: String? = null,
            val models: List<Item>? = null
    ) {
        /**
         * Shares the HuXingDetail fields and adds pageNo, pageSize, the search fields, name and
         * saleConditionStr; here changeEffectImages is List<String>, while in HuXingDetail it is a
         * single String, so mapping between the two needs an explicit conversion for that field.
         */
        data class Item(
                val pageNo: String? = null,
                val pageSize: String? = null,
                val searchStartTime: String? = null,
                val searchEndTime: String? = null,
                val searchKey: String? = null,
                val id: String? = null,
                val newHouseId: String? = null,
                val modelName: String? = null,
                val bedroomNum: String? = null,
                val sittingNum: String? = null,
                val toiletNum: String? = null,
                val saleCondition: String? = null,
                val constructionArea: String? = null,
                val totalPriceMin: String? = null,
                val totalPriceMax: String? = null,
                val storyHeight: String? = null,
                val toward: String? = null,
                val houseRate: String? = null,
                val hasGiven: String? = null,
                val ladderHousehold: String? = null,
                val inBuindings: String? = null,
                val allowChange: String? = null,
                val modelAnalysis: String? = null,
                val createTime: String? = null,
                val createName: String? = null,
                val updateTime: String? = null,
                val updateName: String? = null,
                val layoutImage: String? = null,
                val changeLayoutImage: String? = null,
                val changeEffectImages: List<String>? = null,
                val name: String? = null,
                val saleConditionStr: String? = null
        )
    }

    // Stands apart from XinFang like LouDongDetail; because it is a different class from
    // DoorModels.Item, copy cannot turn one into the other, and converting means passing each
    // field across by hand.
    data class HuXingDetail(
            val id: String? = null,
            val newHouseId: String? = null,
            val modelName: String? = null,
            val bedroomNum: String? = null,
            val sittingNum: String? = null,
            val toiletNum: String? = null,
            val saleCondition: String? = null,
            val constructionArea: String? = null,
            val totalPriceMin: String? = null,
            val totalPriceMax: String? = null,
            val storyHeight: String? = null,
            val toward: String? = null,
            val houseRate: String? = null,
            val hasGiven: String? = null,
            val ladderHousehold: String? = null,
            val inBuindings: String? = null,
            val allowChange: String? = null,
            val modelAnalysis: String? = null,
            val createTime: String? = null,
            val createName: String? = null,
            val updateTime: String? = null,
            val updateName: String? = null,
            val layoutImage: String? = null,
            val changeLayoutImage: String? = null,
            val changeEffectImages: String? = null
    )
}
