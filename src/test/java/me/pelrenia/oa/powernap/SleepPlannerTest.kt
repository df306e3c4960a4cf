/*
 * Robolectric checks of the sleep planner tab. In go-to-bed-now mode it lists five wake times, 2
 * to 6 cycles of 90 minutes ahead. In wake-up-at mode it keeps only the bedtimes still in the
 * future, and each card can set an alarm. The planner's tour shows only once.
 */
package me.pelrenia.oa.powernap

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.provider.AlarmClock
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.pelrenia.oa.powernap.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class SleepPlannerTest {
    /**
     * An English locale keeps the AM and PM markers the same whatever the test machine's default
     * locale is.
     */
    private val format = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)

    private fun openPlanner(): MainActivity = startMain().apply {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_sleep
        idle()
    }

    /** The cards as shown from the top: the list is laid out in reverse. */
    private fun MainActivity.cards(): List<Triple<String, String, String>> {
        val list = findViewById<RecyclerView>(R.id.rvFutureAlarms)
        // Children are sorted by their top edge, since child order follows the reversed layout
        // rather than the screen.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map {
            Triple(it.findViewById<TextView>(R.id.tvAlarmTime).text.toString(),
                it.findViewById<TextView>(R.id.tvSleepTme).text.toString(),
                it.findViewById<TextView>(R.id.tvNumberOfCycles).text.toString())
        }
    }

    private fun MainActivity.wakeUpAt(time: Calendar) {
        findViewById<TextView>(R.id.tvStatement).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun sleepNowListsFiveWakeTimesThreeToNineHoursAheadAndTheTourShowsOnce() {
        val before = Calendar.getInstance()
        val main = openPlanner()
        val after = Calendar.getInstance()
        val statement = main.findViewById<TextView>(R.id.tvStatement)
        assertEquals("If I go to bed now", statement.text.toString())
        val expected = listOf(before, after).map { now ->
            (2..6).map { cycles ->
                val wake = (now.clone() as Calendar).apply { add(Calendar.MINUTE, cycles * 90) }
                // Integer halving gives the hours: 5 cycles are 450 minutes, and 5 × 3 / 2 = 7, so
                // the text is 7 h 30 min of sleep.
                val sleep = if (cycles % 2 == 0) "${cycles * 3 / 2} hours of sleep" else "${cycles * 3 / 2} h 30 min of sleep"
                Triple(format.format(wake.time), sleep, "$cycles cycles")
            }.reversed()
        }
        // Either bracketing time is accepted, in case the minute changed while the tab opened.
        assertTrue(main.cards().toString(), main.cards() in expected)

        idle(500)
        main.window.decorView.click("Got it")
        val again = openPlanner()
        idle(1000)
        // The tour was dismissed once, so a new activity waiting a full second shows no step.
        assertTrue(again.window.decorView.withText("Got it").isEmpty())
    }

    @Test
    fun wakeUpAtKeepsOnlyBedtimesStillAheadAndACardSetsThatAlarm() {
        val main = openPlanner()
        // An hour earlier than now means tomorrow, so every bedtime is still ahead.
        main.wakeUpAt(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) })
        assertEquals(5, main.cards().size)
        // So does the current hour and minute: a wake-up at this very minute is tomorrow's.
        main.wakeUpAt(Calendar.getInstance())
        assertEquals(5, main.cards().size)

        val wake = Calendar.getInstance().apply { add(Calendar.MINUTE, 5 * 60) }
        // The bedtimes fall 9, 7.5, 6, 4.5 and 3 hours before a wake time 5 hours ahead, so only
        // the 4.5-hour and 3-hour ones are still to come.
        main.wakeUpAt(wake)

        assertEquals("If I want to wake up at ${format.format(wake.time)}",
            main.findViewById<TextView>(R.id.tvStatement).text.toString())
        val bedtimes = listOf(3 * 60, 4 * 60 + 30).map {
            format.format((wake.clone() as Calendar).apply { add(Calendar.MINUTE, -it) }.time)
        }
        // Reversed back, the top card is the 4.5-hour bedtime and the bottom card the 3-hour one.
        assertEquals(bedtimes, main.cards().map { it.first }.reversed())

        val list = main.findViewById<RecyclerView>(R.id.rvFutureAlarms)
        // Adapter position 1 is the 4.5-hour card, because position 0 sits at the bottom of the
        // reversed list.
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        card.findViewById<android.view.View>(R.id.imgBtnAddAlarm).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val bedtime = (wake.clone() as Calendar).apply { add(Calendar.MINUTE, -(4 * 60 + 30)) }
        assertEquals(AlarmClock.ACTION_SET_ALARM, intent.action)
        assertEquals(bedtime.get(Calendar.HOUR_OF_DAY), intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1))
        assertEquals(bedtime.get(Calendar.MINUTE), intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
    }
}
