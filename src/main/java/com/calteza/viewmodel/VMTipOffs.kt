/*
 * Holds the state for filing a report: one stream forwards the code list from the cached code-set
 * lookup, and another stream receives the result of an upload. uploadTipOffs first uploads any
 * image files and joins the returned URLs into one string. It then inserts the report with that
 * string and posts the response, which callers read through getUploadData.
 */
package com.calteza.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteza.http.ApiTipOffs
import com.calteza.http.http.RCacheGetRCacheAllCodeSetInfo
import com.calteza.model.Bean
import com.calteza.model.bean.response.CrowCodeBean
import kotlinx.coroutines.launch

class VMTipOffs : ViewModel() {
    private val tipOffs = RCacheGetRCacheAllCodeSetInfo()
    fun observeTipOffs(owner: LifecycleOwner, observer: Observer<List<CrowCodeBean>>) =
        tipOffs.observe(owner, XObserver(Observer {
            // Observers receive only the listCrowCodeInfo of the first element, not the whole
            // list.
            observer.onChanged(it[0].listCrowCodeInfo)
        }))

    /**
     * Starts the lookup; its result reaches observers registered through observeTipOffs.
     */
    fun tipOffs() = tipOffs.getRCacheAllCodeSetInfo("3069")

    private val uploadData = MutableLiveData<Bean<Any>>()
    fun getUploadData(): MutableLiveData<Bean<Any>> = uploadData

    fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String,
        paths: List<String>
    ) {
        viewModelScope.launch {
            val api = ApiTipOffs()
            // Uploaded image URLs, each followed by "、"
            val img =
                if (paths.isEmpty()) ""
                else api.uploadReportFiles(paths).data.map { it.url }.let {
                    val sb = StringBuilder()
                    it.forEach {
                        sb.append(it)
                        sb.append("、")
                    }
                    sb.toString()
                }
            val result = api.insertReport(reportId, reportSource, reportReason, reportContent, img)
            // Whatever insertReport returns is posted unchanged to observers of getUploadData.
            uploadData.postValue(result)
        }
    }
}
