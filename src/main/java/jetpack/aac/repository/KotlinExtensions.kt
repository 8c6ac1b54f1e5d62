package jetpack.aac.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.toResult

const val PAGING_INITIAL_KEY = 1
/**
 * Unit divisor in IntPagingSource nextKey; loadSize below 10 yields a step of zero.
 */
const val PAGING_PAGE_SIZE = 10

/**
 * toResult written after the call block, as in `suspend { webservice.getHouseList(body) }.toResult()`.
 */
suspend inline fun <reified T : Any> (suspend () -> Bean<out T?>).toResult(): Result<T> = jetpack.aac.remote_data_source.toResult { this() }

@PublishedApi
internal val olderBeanGson = Gson()

/**
 * The beans this package hands on (Circle, Comment, News, User) are older copies of the API models
 * the Webservice now returns (PostsApiModel, CommentApiModel, NewsApiModel, UserApiModel), with the
 * same field names. Each is read back from the model's JSON, so a field the older bean lacks is
 * dropped; T may be generic, as in Paging<Comment>.
 */
inline fun <reified T> Any.toOlderBean(): T =
    olderBeanGson.fromJson(olderBeanGson.toJsonTree(this), object : TypeToken<T>() {}.type)
