/*
 * Shared helpers that drive MainActivity under Robolectric's paused main looper. Fragment commits,
 * tours and timers run only when idle advances the clock, so the helpers that act on the screen
 * idle after each action. startMain skips onboarding, shown reads the container, and nextStart
 * takes service intents off the application's start queue one at a time.
 */
package me.pelrenia.oa.powernap

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import me.pelrenia.oa.powernap.activities.MainActivity
import me.pelrenia.oa.powernap.util.Settings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the launcher activity as a returning user does, onboarding already done. */
fun startMain(intent: Intent? = null): MainActivity {
    // The flag is set before the build, so onCreate does not launch onboarding.
    Settings.getInstance().isOnboardingDone = true
    // As on a device: unbinding does not report a disconnection.
    shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/**
 * Advances the paused clock and runs every task due by then; with 0 it runs only tasks that are
 * already due.
 */
fun idle(forMillis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(forMillis))

val MainActivity.shown: Fragment? get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

/** The next start of a service with this action; Robolectric lists bindings among the starts. */
fun nextStart(action: String): Intent = generateSequence {
    // Each read takes one intent off the queue. A null ends the sequence, so if no intent has the
    // action, first throws NoSuchElementException and the skipped intents are lost.
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
}.first { it.action == action }

/** Opens the nap in the given row of the nap list, as a tap does. */
fun MainActivity.openNap(row: Int) {
    findViewById<RecyclerView>(R.id.mainList).getChildAt(row).performClick()
    idle()
}

/** The views under this one whose text is the given one. */
fun View.withText(text: String): List<TextView> = ArrayList<View>().also {
    // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so the
    // filter keeps only exact matches.
    findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
}.filterIsInstance<TextView>().filter { it.text.toString() == text }

/**
 * single() fails when no view, or more than one view, has the text.
 */
fun View.click(text: String) = withText(text).single().performClick().also { idle() }
