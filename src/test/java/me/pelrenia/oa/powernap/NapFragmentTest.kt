/*
 * Robolectric checks of the nap detail screen and the countdown service. They cover the text, the
 * arc and the two-step tour, the set-alarm intent and its fallback toast, the countdown run
 * through a bound AlarmService, its notifications, the ringing screen, and the two actions on the
 * countdown notification. The service is built by hand, and each start the fragment requests is
 * fed to onStartCommand from the start queue.
 */
package me.pelrenia.oa.powernap

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.AlarmClock
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.shinelw.library.ColorArcProgressBar
import java.util.Calendar
import me.pelrenia.oa.powernap.activities.AlarmActivity
import me.pelrenia.oa.powernap.activities.MainActivity
import me.pelrenia.oa.powernap.fragments.NapFragment
import me.pelrenia.oa.powernap.service.AlarmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NapFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Always reads from whichever fragment is shown now, so it follows navigation.
     */
    private fun MainActivity.text(id: Int) = shown!!.requireView().findViewById<TextView>(id).text.toString()

    private fun MainActivity.arcSweep(): Float {
        val arc = shown!!.requireView().findViewById<ColorArcProgressBar>(R.id.progressTime)
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        arc.draw(canvas)
        // The arc drawn second reports a sweep of 0 before the countdown starts, so its sweep
        // measures progress.
        return shadowOf(canvas).getDrawnArc(1).sweepAngle
    }

    @Test
    fun detailShowsThePlanAndItsTwoStepTourOnce() {
        val main = startMain()
        main.openNap(1)
        assertEquals("Alertness nap", main.text(R.id.tvTitle))
        assertEquals("Twenty minutes of light sleep for a quick boost.", main.text(R.id.tvDescription))
        // Minutes and seconds: 20:00 is the 20-minute plan before any tick.
        assertEquals("20:00", main.text(R.id.tvTimeLeft))
        assertEquals(0f, main.arcSweep())

        // The tour's first step appears only after a delay, and 500 ms of idle is enough for it.
        idle(500)
        val screen = main.window.decorView
        assertEquals(1, screen.withText("Start the countdown here; the app wakes you up.").size)
        screen.click("Got it")
        idle(500)
        assertEquals(1, screen.withText("Or set the same alarm in your alarm app.").size)
        screen.click("Got it")
        // After the second step no Got it button is left, so the tour has exactly two steps.
        assertTrue(screen.withText("Got it").isEmpty())

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        main.openNap(1)
        // Even a full second after reopening no step appears, so the tour is shown only once.
        idle(1000)
        assertTrue(screen.withText("Got it").isEmpty())
    }

    @Test
    fun setAlarmSendsNowPlusTheDurationOrToastsWithoutAnAlarmApp() {
        val main = startMain()
        main.openNap(0)
        // The times taken before and after the click bracket it, so if the minute rolls over
        // during the click, either time is accepted.
        val before = Calendar.getInstance()
        main.shown!!.requireView().findViewById<TextView>(R.id.btnSetAlarm).performClick()
        val after = Calendar.getInstance()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AlarmClock.ACTION_SET_ALARM, intent.action)
        // A -1 would mean the extra is missing; the hour and minute must match now plus the
        // 10-minute plan.
        val sent = intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1) to intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1)
        val expected = listOf(before, after).map {
            it.add(Calendar.MINUTE, 10)
            it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE)
        }
        assertTrue("$sent not in $expected", sent in expected)

        // With activity checking on, startActivity throws for an intent that no activity resolves,
        // and the toast shows the fragment handles that case.
        shadowOf(app).checkActivities(true)
        main.shown!!.requireView().findViewById<TextView>(R.id.btnSetAlarm).performClick()
        assertEquals("No alarm app is available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun countdownTicksOnScreenStopsAndRingsAtTheEnd() {
        val service = Robolectric.buildService(AlarmService::class.java).create().get()
        // Binding to AlarmService now returns this instance's binder, so the fragment drives the
        // same service the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AlarmService::class.java), service.onBind(null))
        val main = startMain()
        main.openNap(0)
        val play = main.shown!!.requireView().findViewById<FloatingActionButton>(R.id.btnStartStopAlarm)

        play.performClick()
        // Start ids 1, 2 and 3 rise with each start, as the system would number them.
        service.onStartCommand(nextStart(AlarmService.ACTION_START), 0, 1)
        idle(1000)
        assertEquals(R.drawable.ic_stop, shadowOf(play.drawable).createdFromResId)
        assertEquals("09:59", main.text(R.id.tvTimeLeft))
        // One second of the 600-second nap has passed, so the expected sweep is 270 × 1 / 600 =
        // 0.45 degrees.
        assertEquals(270f / 600, main.arcSweep(), 0.001f)
        val countdown = shadowOf(service).lastForegroundNotification
        assertEquals("10 minutes left", shadowOf(countdown).contentText)
        idle(60_000)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // After another minute the update is posted under notification id 1 and reads 9 minutes.
        assertEquals("9 minutes left", shadowOf(shadowOf(notifications).getNotification(1)).contentText)

        play.performClick()
        service.onStartCommand(nextStart(AlarmService.ACTION_CANCEL), 0, 2)
        // A cancel resets the display to the full 10:00 and the button to play, and the service
        // stops itself.
        assertEquals("10:00", main.text(R.id.tvTimeLeft))
        assertEquals(R.drawable.ic_play_arrow, shadowOf(play.drawable).createdFromResId)
        assertTrue(shadowOf(service).isStoppedBySelf)

        play.performClick()
        service.onStartCommand(nextStart(AlarmService.ACTION_START), 0, 3)
        // A full ten minutes of idle makes the service start AlarmActivity and post the ringing
        // notification under id 2.
        idle(10 * 60_000L)
        val alarm = shadowOf(service).nextStartedActivity
        assertEquals(AlarmActivity::class.java.name, alarm.component?.className)
        val ringing = shadowOf(notifications).getNotification(2)
        assertEquals("Time to wake up!", shadowOf(ringing).contentText)

        val alarmActivity = Robolectric.buildActivity(AlarmActivity::class.java, alarm).setup().get()
        alarmActivity.findViewById<TextView>(R.id.btnDismiss).performClick()
        // Dismiss reaches AlarmService as a start with ACTION_CANCEL.
        assertEquals(AlarmService::class.java.name, nextStart(AlarmService.ACTION_CANCEL).component?.className)
        assertTrue(alarmActivity.isFinishing)
    }

    @Test
    fun countdownNotificationCancelsTheNapOrOpensTheAppOnIt() {
        val service = Robolectric.buildService(AlarmService::class.java).create().get()
        val main = startMain()
        main.openNap(2)
        main.shown!!.requireView().findViewById<FloatingActionButton>(R.id.btnStartStopAlarm).performClick()
        service.onStartCommand(nextStart(AlarmService.ACTION_START), 0, 1)
        val countdown = shadowOf(service).lastForegroundNotification

        // The content intent is the one MainActivity.show builds, so opening it lands on the
        // Coffee nap's detail.
        val open = shadowOf(countdown.contentIntent).savedIntent
        val reopened = startMain(open)
        assertTrue(reopened.shown is NapFragment)
        assertEquals("Coffee nap", reopened.text(R.id.tvTitle))

        val cancelAction = countdown.actions.single()
        assertEquals("Cancel", cancelAction.title.toString())
        // The only action is a service intent, so Cancel stops the countdown without opening any
        // screen.
        assertTrue(shadowOf(cancelAction.actionIntent).isServiceIntent)
        val cancel: Intent = shadowOf(cancelAction.actionIntent).savedIntent
        service.onStartCommand(cancel, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
