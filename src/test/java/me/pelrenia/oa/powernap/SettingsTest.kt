/*
 * Robolectric checks of the settings tab. They cover the row order, the theme dialog and how a
 * chosen mode persists, and each link row's intent, including what the rows fall back to once only
 * some handlers resolve.
 */
package me.pelrenia.oa.powernap

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.pelrenia.oa.powernap.activities.MainActivity
import me.pelrenia.oa.powernap.activities.OnboardingActivity
import me.pelrenia.oa.powernap.util.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openSettings(): MainActivity = startMain().apply {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_settings
        idle()
    }

    /**
     * Returns null when the tap started no activity.
     */
    private fun MainActivity.tap(item: String): Intent? {
        findViewById<RecyclerView>(R.id.settingsList).click(item)
        return shadowOf(this).nextStartedActivity
    }

    private fun handle(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "handler"; name = "Handler" } })

    @Test
    fun listsSectionsAndItemsInOrderAndAChosenThemeHoldsAfterARestart() {
        val main = openSettings()
        val list = main.findViewById<RecyclerView>(R.id.settingsList)
        // Every row, headers included, is a bare TextView; the last row's 1.0 equals
        // BuildConfig.VERSION_NAME.
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as android.widget.TextView).text.toString() }
        assertEquals(listOf("Settings", "Theme", "General", "Rate the app", "Share the app", "Send feedback",
            "Product tour", "More apps", "About", "Privacy policy", "Version 1.0"), rows)

        list.click("Theme")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is checked before any choice is made.
        assertEquals(2, dialog.listView.checkedItemPosition)
        dialog.listView.performItemClick(null, 1, 1)
        idle()
        assertEquals(2, Settings.getInstance().themeMode)
        // Row 1 stores mode 2 and applies it to the running activity at once, without a restart.
        assertEquals(2, main.delegate.localNightMode)

        // A new activity reads the stored mode in onCreate.
        assertEquals(2, startMain().delegate.localNightMode)
    }

    @Test
    fun linkItemsSendTheirIntents() {
        val main = openSettings()
        assertEquals("market://details?id=com.example.powernap", main.tap("Rate the app")!!.dataString)
        val share = main.tap("Share the app")!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Try Nap Planner", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        // With no mail handler resolving, the feedback row starts nothing.
        assertNull(main.tap("Send feedback"))
        assertEquals(OnboardingActivity::class.java.name, main.tap("Product tour")!!.component?.className)
        assertEquals(main.getString(R.string.more_apps_url), main.tap("More apps")!!.dataString)
        assertEquals(main.getString(R.string.privacy_policy_url), main.tap("Privacy policy")!!.dataString)

        val web = "http://play.google.com/store/apps/details?id=com.example.powernap"
        handle(Intent(Intent.ACTION_VIEW, Uri.parse(web)))
        handle(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
        // Now only the web store link and mailto resolve, so the rate row falls back to the web
        // link and feedback goes out with its subject.
        shadowOf(app).checkActivities(true)
        assertEquals(web, main.tap("Rate the app")!!.dataString)
        val mail = main.tap("Send feedback")!!
        assertEquals("[Nap Planner] Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
