/*
 * Named HTTP status codes, together with the action and extra keys of an Intent that carries a
 * status code and its message.
 */
package jetpack.aac.remote_data_source

const val HTTP_CODE_200 = 200
const val HTTP_CODE_201 = 201
const val HTTP_CODE_202 = 202
const val HTTP_CODE_399 = 399
const val HTTP_CODE_400 = 400
const val HTTP_CODE_401 = 401
const val HTTP_CODE_402 = 402
const val HTTP_CODE_403 = 403
const val HTTP_CODE_404 = 404
const val HTTP_CODE_406 = 406
const val HTTP_CODE_500 = 500

const val ACTION_HTTP = "com.obvitra.house.action.HTTP_CODE"
 const val EXTRA_HTTP_CODE = "com.obvitra.house.extra.HTTP_CODE"
 const val EXTRA_HTTP_MESSAGE = "com.obvitra.house.extra.HTTP_MESSAGE"
