/*
 * Forwards each circle operation to CircleRepository and returns its result unchanged. Paged lists
 * come back as Flow<PagingData> cached in viewModelScope. Single requests and mutations return the
 * repository's LiveData of Result, so callers observe success or failure themselves. Besides the
 * repository, the only state held here is the five MutableLiveData fields, which no code here
 * writes, and the SavedStateHandle, which is read only for the default content id.
 */
package jetpack.aac.viewmodel.old

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Comment
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Fans
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.repository.old.CircleRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class CircleViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CircleRepository
) : ViewModel() {
    /**
     * Starts with no value, so observers see null until a caller sets it; the same holds for the
     * four holders below.
     */
    val detailLiveData = MutableLiveData<Circle?>()
    val totalCommentNum = MutableLiveData<String?>()
    val publishHeight = MutableLiveData<Int>()
    val replyDetailLiveData = MutableLiveData<Comment?>()
    val totalReplyNum = MutableLiveData<String?>()

    /**
     * The banner and icon lists come from the same repository call and differ only in the code
     * string passed.
     */
    fun getBannerList(): LiveData<Result<List<BannerInfo?>?>?> {
        return repository.getBannerList("037005")
    }
    fun getIconList(): LiveData<Result<List<BannerInfo?>?>?> {
        return repository.getBannerList("037003")
    }

    /**
     * cachedIn keeps loaded pages for the ViewModel's lifetime, so a new collector of this flow,
     * such as after a configuration change, gets them without reloading. Each call builds a fresh
     * flow, so callers should keep the returned one rather than call again; the same holds for the
     * four paged methods below.
     */
    fun getCircleList(channel: String, userIp: String): Flow<PagingData<Circle>> {
        return repository.getCircleList(channel, userIp).cachedIn(viewModelScope)
    }

    fun getCommentList(contentId: String): Flow<PagingData<Comment>> {
        return repository.getCommentList(contentId).cachedIn(viewModelScope)
    }

    fun getReplyList(commentId: String): Flow<PagingData<Comment>> {
        return repository.getReplyList(commentId).cachedIn(viewModelScope)
    }

    fun getFollowList(userIp: String): Flow<PagingData<Fans>> {
        return repository.getFollowList(userIp).cachedIn(viewModelScope)
    }

    fun getFansList(userIp: String): Flow<PagingData<Fans>> {
        return repository.getFansList(userIp).cachedIn(viewModelScope)
    }

    /**
     * The default id is read from the "content_id" saved-state entry each time the method is
     * called, and an empty id is passed on when that key is absent.
     */
    fun getCommentContentDetails(id: String = savedStateHandle.get<String>("content_id") ?: ""): LiveData<Result<Circle?>?> {
        return  repository.getCommentContentDetails(id)
    }
    fun getCommentReplyDetails(commentId: String): LiveData<Result<Comment?>?> {
        return  repository.getCommentReplyDetails(commentId)
    }

    fun commentContent(contentId: String, commentContent: String):LiveData<Result<Any?>?> {
        return repository.commentContent(contentId,commentContent)
    }

    fun commentReply(commentId: String, parentId: String, replyContent: String):LiveData<Result<Any?>?> {
        return repository.commentReply(commentId,parentId,replyContent)
    }

    fun deleteCommentContent(id: String): LiveData<Result<Any?>?>{
        return repository.deleteCommentContent(id)
    }

    fun deleteCommentReply(id: String):LiveData<Result<Any?>?> {
        return repository.deleteCommentReply(id)
    }

    fun follow(userIp: String):LiveData<Result<Any?>?> {
        return repository.follow(userIp)
    }

    fun unFollow(userIp: String):LiveData<Result<Any?>?> {
        return repository.unFollow(userIp)
    }

    fun like(contentId: String, type: String):LiveData<Result<Any?>?> {
        return repository.like(contentId,type)
    }

    fun unLike(contentId: String, type: String):LiveData<Result<Any?>?> {
        return repository.unLike(contentId,type)
    }

    //删除圈子内容
    fun deleteCircle(id: String, state: String):LiveData<Result<Any?>?>  {
        return repository.deleteCircle(id, state)
    }

    fun getCircleUserInfo(userId: String):LiveData<Result<User?>?>  {
       return repository.getCircleUserInfo(userId)
    }

    fun getHouseList(userId: String):LiveData<Result<List<House?>?>?>  {
       return repository.getHouseList(userId)
    }

    /**
     * Fetches the CrowCodeInfo list for a fixed code through the repository's getCrowList.
     */
    fun getTipOffsList():LiveData<Result<List<CrowCodeInfo?>?>?>  {
       return repository.getCrowList("3069")
    }

    //版块列表
    fun getSquareCategory():LiveData<Result<List<BannerInfo?>?>?>  {
        return repository.getSquareCategory()
    }

    //举报内容保存
    fun uploadTipOffs(reportId: String,reportSource: String,reportReason: String,reportContent: String?,paths: List<String>):LiveData<Result<Any?>?>  {
        return repository.uploadTipOffs(reportId,reportSource,reportReason,reportContent,paths)
    }

    /**
     * The three publish methods share repository.publish and differ in the type string. Video
     * passes "0" with its path and no images, image passes "1" with an empty video path and its
     * list, and text passes "2" with neither.
     */
    fun publishVideo(content: String, videoPath: String):LiveData<Result<Any?>?>  {
        return repository.publish(content,"0",videoPath,emptyList())
    }

    fun publishImage(content: String, imagePaths: List<String>):LiveData<Result<Any?>?>  {
        return repository.publish(content,"1","",imagePaths)
    }

    fun publishText(content: String):LiveData<Result<Any?>?>  {
        return repository.publish(content,"2","", emptyList())
    }
}
