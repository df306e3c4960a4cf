/*
 * End-to-end Robolectric checks of the main screen. They cover onboarding on first launch and
 * never again, tab switching, the five default nap plans and their detail, and the interstitial's
 * cycle: loaded at start, shown when a nap opens, reloaded after dismissal, and retried after a
 * failed load.
 */
package me.pelrenia.oa.powernap

import android.app.Dialog
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.pelrenia.oa.powernap.activities.MainActivity
import me.pelrenia.oa.powernap.ads.InterstitialAdManager
import me.pelrenia.oa.powernap.activities.OnboardingActivity
import me.pelrenia.oa.powernap.fragments.NapFragment
import me.pelrenia.oa.powernap.fragments.NapListFragment
import me.pelrenia.oa.powernap.fragments.SettingsFragment
import me.pelrenia.oa.powernap.fragments.SleepPlannerFragment
import me.pelrenia.oa.powernap.util.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun firstLaunchRunsOnboardingOnceThenTheMainScreenSwitchesTabs() {
        // Built directly rather than with startMain, so the onboarding flag stays unset and
        // onCreate must start OnboardingActivity.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val onboardingIntent = shadowOf(first).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        // The flag is already true before any page is clicked, so it is set when the activity is
        // created, not when Done is pressed.
        assertTrue(Settings.getInstance().isOnboardingDone)
        val page = onboarding.window.decorView
        // Each page title must appear exactly once, and its button moves on; the third page's Done
        // finishes the activity.
        for ((title, button) in listOf("Power naps" to "Next", "Sleep cycles" to "Next", "Plan your night" to "Done")) {
            assertEquals(1, page.withText(title).size)
            page.click(button)
        }
        assertTrue(onboarding.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Onboarding is now recorded as done, so a second MainActivity starts no activity at all.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.shown is NapListFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.adView).visibility)
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Setting selectedItemId fires the activity's listener, but the fragment commit is
        // asynchronous, so idle must run before the container is read.
        navigation.selectedItemId = R.id.navigation_sleep
        idle()
        assertTrue(main.shown is SleepPlannerFragment)
        navigation.selectedItemId = R.id.navigation_settings
        idle()
        assertTrue(main.shown is SettingsFragment)
        navigation.selectedItemId = R.id.navigation_naps
        idle()
        assertTrue(main.shown is NapListFragment)
    }

    @Test
    @Config(qualifiers = "h1024dp")
    fun napListShowsTheFiveDefaultPlansAndATapOpensThatPlan() {
        val main = startMain()
        val list = main.findViewById<RecyclerView>(R.id.mainList)
        assertEquals(5, list.adapter!!.itemCount)
        val rows = listOf("10" to "Emergency nap", "20" to "Alertness nap", "20" to "Coffee nap",
            "60" to "Memory nap", "90" to "Creativity nap")
        rows.forEachIndexed { index, (minutes, title) ->
            val row = list.getChildAt(index)
            assertEquals(minutes, row.findViewById<TextView>(R.id.tvCircle).text.toString())
            assertEquals(title, row.findViewById<TextView>(R.id.tvTitle).text.toString())
        }
        assertEquals("A full 90 minute cycle, REM sleep included.",
            list.getChildAt(4).findViewById<TextView>(R.id.tvDescription).text.toString())

        // Row 3 is the 60-minute plan, so the detail title must match that row and not another.
        main.openNap(3)
        val detail = main.shown as NapFragment
        assertEquals("Memory nap", detail.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Back pops the entry that showNap added, which brings the list back.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(main.shown is NapListFragment)
    }

    @Test
    fun interstitialLoadedAtStartShowsWhenANapOpensAndReloadsAfterDismissal() {
        val main = startMain()
        main.openNap(0)
        // The ad loaded during onCreate is shown as soon as the nap opens, with no idle needed for
        // the load.
        val ad: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        // Clicking the view whose text is Ad closes the dialog, which the manager takes as the cue
        // to load the next ad.
        ad.window!!.decorView.click("Ad")
        assertFalse(ad.isShowing)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        main.openNap(1)
        val next: Dialog = ShadowDialog.getLatestDialog()
        // A different dialog proves a new ad was loaded after the dismissal, not the old one shown
        // again.
        assertNotSame(ad, next)
        assertTrue(next.isShowing)
    }

    @Test
    fun aFailedInterstitialLoadIsRetriedOnTheNextShow() {
        val main = startMain()
        var unitId = ""
        // The wrapper hands the manager a context whose interstitial unit id is read from unitId
        // on each lookup, so changing unitId affects only the loads that follow.
        val context = object : ContextWrapper(main) {
            override fun getResources() = object : Resources(main.assets, main.resources.displayMetrics, main.resources.configuration) {
                override fun getString(id: Int) = if (id == R.string.ads_interstitial_id) unitId else super.getString(id)
            }
        }
        val ads = InterstitialAdManager(context)
        ads.loadAd()
        idle()
        unitId = "unit"
        // After the first load, made with the initial unitId, nothing can be shown, so this call
        // shows no dialog and starts a new load with the changed id.
        ads.showAd(main)
        idle()
        // No nap was opened in this test, so no dialog exists yet and null means nothing was
        // shown.
        assertNull(ShadowDialog.getLatestDialog())
        ads.showAd(main)
        // The retry finished during the idle above, so this second call shows its ad at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
