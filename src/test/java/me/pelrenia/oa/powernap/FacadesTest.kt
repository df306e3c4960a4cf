/*
 * Plain JUnit checks with no Robolectric runner: each call gets literal arguments and a literal
 * expected result, and the coroutine test watches a real Job through its completion handler.
 */
package me.pelrenia.oa.powernap

import java.util.concurrent.CancellationException
import kotlin.s.c_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.d1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FacadesTest {
    @Test
    fun stringFacadesForwardToTheStandardLibraryWithItsDefaults() {
        // Most of these assertions come in pairs whose calls differ only in the integer before the
        // trailing null, and each pair expects two different results, so both values of that
        // argument are pinned.
        assertEquals("c", c_2.B("a.b.c", '.', "none", 0, null))
        assertEquals("x", c_2.B("x", '.', "none", 2, null))
        assertEquals("none", c_2.C("ab", "-", "none", 0, null))
        assertEquals("ab", c_2.C("ab", "-", "none", 2, null))
        assertEquals("a", c_2.D("  a ").toString())
        assertEquals(12L, c_2.a("12"))
        assertNull(c_2.a("1x"))
        assertEquals("a-b.c", c_2.e("a.b.c", ".", "-", false, 0, null))
        assertEquals("aXb", c_2.e("axb", "X", "X", true, 0, null))
        assertEquals("axb", c_2.e("axb", "X", "X", true, 4, null))
        assertTrue(c_2.g("NAP", "ap", true, 0, null))
        assertEquals(false, c_2.g("NAP", "ap", true, 2, null))
        assertEquals(0, c_2.m("abab", 'a', 1, false, 0, null))
        assertEquals(2, c_2.m("abab", 'a', 1, false, 2, null))
        assertEquals(2, c_2.m("abAb", 'a', 3, true, 0, null))
        assertEquals(0, c_2.m("abAb", 'a', 3, true, 4, null))
        assertEquals(2, c_2.s("abab", "ab", 1, false, 0, null))
        assertEquals(0, c_2.s("abab", "ab", 1, false, 2, null))
        assertEquals(0, c_2.s("ABAB", "ab", 0, true, 0, null))
        assertEquals(-1, c_2.s("ABAB", "ab", 0, true, 4, null))
        assertEquals("b=c", c_2.w("a=b=c", "=", "none", 0, null))
        assertEquals("a", c_2.w("a", "=", "none", 2, null))
        assertEquals("a.b", c_2.y("a.b.c", '.', "none", 0, null))
        assertEquals("abc", c_2.y("abc", '.', "none", 2, null))
    }

    @Test
    fun cancelFacadeCancelsTheContextsJobWithTheCause() {
        val job = Job()
        val cause = CancellationException("stop")
        var seen: Throwable? = null
        // The handler records the throwable the job completes with, so assertSame proves that the
        // very cause object passed in reaches it, not a wrapper or a copy.
        job.invokeOnCompletion { seen = it }
        d1.a(job, cause)
        assertTrue(job.isCancelled)
        assertSame(cause, seen)
    }
}
