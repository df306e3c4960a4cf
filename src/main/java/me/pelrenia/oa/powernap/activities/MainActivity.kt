/*
 * Hosts every screen in one fragment container, switched by the bottom navigation. onCreate does
 * its work in order: it applies the stored theme, inflates the layout, sends a user who has not
 * finished onboarding there, starts both ads loading, wires the tabs, and on a fresh start shows
 * the nap list. A nap passed through show() is opened on top of that list. Tabs replace the
 * container after clearing the back stack, while showNap pushes a back entry and shows the
 * interstitial ad each time it runs.
 */
package me.pelrenia.oa.powernap.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.ads.AdRequest
import me.pelrenia.oa.powernap.NavigationHost
import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.ads.InterstitialAdManager
import me.pelrenia.oa.powernap.binding.ActivityMainBinding
import me.pelrenia.oa.powernap.fragments.NapFragment
import me.pelrenia.oa.powernap.fragments.NapListFragment
import me.pelrenia.oa.powernap.fragments.SettingsFragment
import me.pelrenia.oa.powernap.fragments.SleepPlannerFragment
import me.pelrenia.oa.powernap.model.Nap
import me.pelrenia.oa.powernap.util.Settings

class MainActivity : AppCompatActivity(), NavigationHost {

    private lateinit var binding: ActivityMainBinding
    private lateinit var interstitialAdManager: InterstitialAdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored theme, applied the way SettingsFragment applies a new choice.
        delegate.localNightMode = Settings.getInstance().themeMode
        // The night mode is set before super.onCreate, so the delegate's setup already uses the
        // stored mode.
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // MainActivity is left running under OnboardingActivity, which marks the flag done when it
        // is created, so later launches skip this step.
        if (!Settings.getInstance().isOnboardingDone) {
            OnboardingActivity.start(this)
        }
        binding.adView.loadAd(AdRequest.Builder().build())
        interstitialAdManager = InterstitialAdManager(this).apply { loadAd() }

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_naps -> showTab(NapListFragment())
                R.id.navigation_sleep -> showTab(SleepPlannerFragment.create())
                R.id.navigation_settings -> showTab(SettingsFragment.create())
            }
            // Returning true makes the tapped item display as selected, even for ids that no
            // branch above handles.
            true
        }
        // After a recreation the fragment manager restores the container and the back stack by
        // itself, so the extra is not applied twice.
        if (savedInstanceState == null) {
            showTab(NapListFragment())
            // The countdown notification's content intent arrives here, and the detail is pushed
            // over the list so that Back returns to the list.
            intent.getParcelableExtra<Nap>(EXTRA_NAP)?.let { showNap(it) }
        }
    }

    private fun showTab(fragment: Fragment) {
        // A nap opened from the list belongs to that tab, so its back entry goes with it.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The tab itself gets no back entry, so Back from any tab leaves the activity.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    override fun showNap(nap: Nap) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, NapFragment.newInstance(nap))
            .addToBackStack(null)
            .commit()
        // Runs on every open; the manager reloads after a dismissal and retries a failed load on
        // the next call, as MainActivityTest checks.
        interstitialAdManager.showAd(this)
    }

    override fun openMoreApps() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url))))
    }

    companion object {
        /**
         * The only key that both show() and onCreate use for the nap extra.
         */
        private const val EXTRA_NAP = "extra_nap"

        /**
         * An intent that opens the app on the nap's detail.
         */
        fun show(context: Context, nap: Nap): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_NAP, nap)
    }
}
