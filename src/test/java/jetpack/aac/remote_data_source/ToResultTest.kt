/*
 * Calls toResult with blocks that either return a Bean envelope or throw, and checks the three
 * outcomes: code 200 gives its data, another code gives a failure carrying the envelope's message,
 * and a thrown exception comes back as that same exception.
 */
package jetpack.aac.remote_data_source

import jetpack.aac.remote_data_source.bean.Bean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** toResult is how every repository turns the API's envelope into success or failure. */
class ToResultTest {
    @Test
    fun code200GivesDataOtherCodesTheMessageAndThrowsAFailure() {
        val ok = toResult { Bean(200, "ok", "data") }
        assertEquals("data", ok.getOrNull())

        val denied = toResult { Bean<String>(202, "login expired", null) }
        assertEquals("login expired", denied.exceptionOrNull()?.message)

        val thrown = toResult<String> { throw IllegalStateException("offline") }
        assertTrue(thrown.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun code200WithoutDataGivesAnEmptyInstance() {
        val empty = toResult { Bean<StringBuilder>(200, "ok", null) }
        // With data null at 200, the result is an instance of the declared type, here an empty
        // StringBuilder.
        assertEquals("", empty.getOrThrow().toString())
    }
}
