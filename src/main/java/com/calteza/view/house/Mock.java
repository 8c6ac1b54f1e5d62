/*
 * Builds a list of ten HouseBean objects. Every field is set to the string "44" except imageUrl,
 * which holds one fixed web image address. Each element is an instance of its own anonymous
 * HouseBean subclass, created by double-brace initialization, so every assigned field must be
 * visible to a subclass in this package.
 */
package com.calteza.view.house;

import com.calteza.model.bean.response.HouseBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Mock {

    /**
     * Returns a new mutable ArrayList on each call, so a caller may change it without affecting
     * later calls.
     */
    public static List<HouseBean> mockHouseList() {
        List<HouseBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The inner braces are an instance initializer of an anonymous subclass. Because this
            // runs inside a static method, no outer instance is captured. A getClass() equality
            // check against HouseBean will not match these objects.
            list.add(new HouseBean() {{
                id = "44";
                houseId = "44";
                serial = "44";
                buildingNum = "44";
                unitNum = "44";
                roomNum = "44";
                totalFloor = "44";
                selfFloor = "44";
                userId = "44";
                ownerName = "44";
                ownerPhone = "44";
                construction = "44";
                toward = "44";
                bedNum = "44";
                sittingNum = "44";
                toiletNum = "44";
                structureType = "44";
                price = "44";
                state = "44";
                createTime = "44";
                reviewTime = "44";
                reviewUserId = "44";
                businessHouseExtInfo = "44";
                number = "44";
                location = "44";
                dimension = "44";
                longitude = "44";
                cityCode = "44";
                cityName = "44";
                countyCode = "44";
                streetId = "44";
                communityId = "44";
                communityName = "44";
                houseTag = "44";
                resourseList = "44";
                baseState = "44";
                extState = "44";
                houseState = "44";
                permitState = "44";
                billState = "44";
                videoState = "44";
                transFlag = "44";
                imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596627438054&di=d855d812811cebcb9e429d6c1df1f452&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F56%2F12%2F01300000164151121576126282411.jpg";
                unitPrice = "44";
                mainTitle = "44";
                subTitle = "44";
                houseTagWeb = "44";
            }});
        }
        return list;
    }

}
