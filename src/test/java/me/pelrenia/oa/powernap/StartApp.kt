/*
 * Launches MainActivity as a fresh user does, then prints the activity that it starts next and
 * every visible text on its screen, in view-tree order.
 */
package me.pelrenia.oa.powernap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.pelrenia.oa.powernap.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not one of the tests): opens the launcher activity in Robolectric,
 * the app's host here, as a first-time user does, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Collects texts depth first, so parents come before children and siblings keep their order;
     * other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no stored onboarding flag the next started activity is the onboarding screen; the
        // safe call prints null if nothing was started.
        println("${main.localClassName} opened ${shadowOf(main).nextStartedActivity?.component?.shortClassName}")
        println(texts(main.window.decorView).filter { it.isNotBlank() }.joinToString("\n"))
    }
}
