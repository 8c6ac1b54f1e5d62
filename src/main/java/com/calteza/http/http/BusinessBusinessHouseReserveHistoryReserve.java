/*
 * Requests one page of reservation history and passes each response to lifecycle-bound observers,
 * after filling in derived lists on every house bean. A single Retrofit2Callback does two jobs:
 * historyReserve(String, Integer, Integer) enqueues it as the Retrofit callback, and
 * historyReserve(LifecycleOwner, Observer) observes it. Because of this, observers registered
 * through this object receive the results of later requests made through the same object.
 */
package com.calteza.http.http;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteza.http.HouseTagHelper;
import com.calteza.http.HttpClient;
import com.calteza.http.Retrofit2Callback;
import com.calteza.http.service.business_businessHouseReserve_historyReserve;
import com.calteza.model.Resource;
import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.Result;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BusinessBusinessHouseReserveHistoryReserve {
    private Retrofit2Callback<BookingBean> historyReserve;

    {
        historyReserve = new Retrofit2Callback<>();
    }

    /**
    *@param reserveStatus descp 预约状态 <br/>
    *@param pageNo descp 页码 <br/>
    *@param pageSize descp 每页显示数量 
    */
    public void historyReserve(String reserveStatus, Integer pageNo, Integer pageSize) {
        // Clears the loading status on the caller's thread before the asynchronous enqueue starts.
        historyReserve.setLoadingStatus(null);

        // Keys are stored exactly as given, and HashMap accepts null values, so a null argument
        // becomes a null entry rather than a missing key.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("reserveStatus", reserveStatus);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        HttpClient.create(business_businessHouseReserve_historyReserve.class)
                .historyReserve(map)
                .enqueue(historyReserve);
    }

    public void historyReserve(LifecycleOwner owner, Observer<Resource<Result<BookingBean>>> observer) {
        // The caller's observer is wrapped so that the house beans are changed in place before it
        // sees them.
        historyReserve.observe(owner, new Observer<Resource<Result<BookingBean>>>() {
            @Override
            public void onChanged(Resource<Result<BookingBean>> resource) {
                // fill the derived tag and remark lists of every house before passing the result on
                if (resource.data != null && resource.data.data != null)
                    if (resource.data.data.data != null)
                        for (BookingBean.Booking booking : resource.data.data.data) {
                            // A booking with no house list is skipped and left in the result.
                            if (booking.houseList == null) {
                                continue;
                            }

                            for (HouseBean bean : booking.houseList) {
                                // A null house entry is passed over, not removed.
                                if (bean == null) {
                                    continue;
                                }

                                // The tag list is rebuilt from houseTagWeb on every delivery, even
                                // when houseTagWeb has not changed.
                                bean.houseTagList = HouseTagHelper.toHouseTagList(bean.houseTagWeb);

                                if (bean.commentTagString != null) {
                                    // Splits on the ideographic comma 、, so "a、b" gives ["a",
                                    // "b"]. Arrays.asList returns a fixed-size list backed by the
                                    // split array. When commentTagString is null, the old
                                    // remarkTagList is kept.
                                    bean.remarkTagList = Arrays.asList(bean.commentTagString.split("、"));
                                }

                                if (bean.commentImage != null) {
                                    // Uses the same 、 split as the remark tags; when commentImage
                                    // is null, remarkImgList is left unchanged.
                                    bean.remarkImgList = Arrays.asList(bean.commentImage.split("、"));
                                }
                            }
                        }

                // Forwarded in every case, including when no beans were rewritten or when the
                // nested data is null.
                observer.onChanged(resource);
            }
        });
    }
}
