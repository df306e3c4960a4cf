/*
 * Shows the settings screen as a list of section headers and clickable rows, and turns each tap
 * into an action. buildSettingItems fixes the row order and tags each clickable row with an id
 * from the companion. The adapter passes that id back to onSettingItemClicked, which opens a
 * dialog, fires an intent, starts another activity or calls the host's navigation. The binding
 * exists only between onCreateView and onDestroyView, and the list is wired in onActivityCreated
 * once the view exists. A theme choice is both stored in Settings and applied to the activity at
 * once.
 */
package me.pelrenia.oa.powernap.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import me.pelrenia.oa.powernap.BuildConfig
import me.pelrenia.oa.powernap.NavigationHost
import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.activities.OnboardingActivity
import me.pelrenia.oa.powernap.adapter.SettingsAdapter
import me.pelrenia.oa.powernap.binding.FragmentSettingsBinding
import me.pelrenia.oa.powernap.model.SectionHeaderItem
import me.pelrenia.oa.powernap.model.SettingBase
import me.pelrenia.oa.powernap.model.SettingItem
import me.pelrenia.oa.powernap.model.ThemeMode
import me.pelrenia.oa.powernap.util.Settings
import me.pelrenia.oa.powernap.util.openPlayStore
import me.pelrenia.oa.powernap.util.sendFeedbackEmail
import me.pelrenia.oa.powernap.util.shareApp
import timber.log.Timber

class SettingsFragment : Fragment() {

    private var binding: FragmentSettingsBinding? = null

    /**
     * Non-null accessor for the binding. It throws if called before onCreateView or after
     * onDestroyView, so use it only while the view exists.
     */
    private fun getBinding() = binding!!

    /**
     * Set in onAttach only when the host implements NavigationHost, and the more-apps row depends
     * on it being set.
     */
    private lateinit var navigation: NavigationHost

    /**
     * Row ids are resource ids, so they are distinct ints that the click handler can match on.
     */
    companion object {
        const val SETTING_ID_THEME = R.id.setting_id_theme
        const val SETTING_ID_RATE = R.id.setting_id_rate
        const val SETTING_ID_SHARE_APP = R.id.setting_id_share_app
        const val SETTING_FEEDBACK = R.id.setting_feedback
        const val SETTING_PRODUCT_TOUR = R.id.setting_product_tour
        const val SETTING_MORE_APPS = R.id.setting_more_apps
        const val SETTING_PRIVACY_POLICY = R.id.setting_privacy_policy
        const val SETTING_VERSION = R.id.setting_version

        fun create() = SettingsFragment()
    }

    /**
     * Receives the tapped row's id from the adapter and picks the action. An id that matches no
     * branch does nothing.
     */
    private fun onSettingItemClicked(id: Int) {
        Timber.d("onSettingItemClicked id= $id")
        when (id) {
            SETTING_ID_THEME -> {
                showThemeDialog()
            }
            SETTING_ID_RATE -> {
                openPlayStore(requireContext(), "com.example.powernap")
            }
            SETTING_ID_SHARE_APP -> {
                shareApp(requireContext(), "com.example.powernap", getString(R.string.app_name))
            }
            SETTING_FEEDBACK -> {
                sendFeedbackEmail(requireContext(), requireActivity().packageManager)
            }
            SETTING_PRODUCT_TOUR -> {
                startActivity(Intent(requireContext(), OnboardingActivity::class.java))
            }
            SETTING_MORE_APPS -> {
                navigation.openMoreApps()
            }
            SETTING_PRIVACY_POLICY -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(R.string.privacy_policy_url))))
            }
            // Tapping the version row has no action.
            SETTING_VERSION -> {
            }
        }
    }

    /**
     * Returns early when detached, since the strings and the dialog both need a context.
     */
    private fun showThemeDialog() {
        val context = context ?: return
        val themeModes = ThemeMode.values()
        // The titles follow the order of ThemeMode.values(), so the index the dialog reports maps
        // straight back to a mode.
        val themes = themeModes.map { context.getString(it.titleRes) }.toTypedArray()
        // Marks the stored mode as checked. If no mode matches the stored value, indexOfFirst
        // gives -1 and the dialog opens with nothing checked.
        val currentThemeIndex = ThemeMode.values().indexOfFirst { it.value == Settings.getInstance().themeMode }
        MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_theme_title)
                .setNegativeButton(R.string.dialog_theme_cancel, null)
                .setSingleChoiceItems(themes, currentThemeIndex) { dialog, selected ->
                    Timber.d("selected $selected")
                    val selectedTheme = ThemeMode.values()[selected]
                    // Stores the choice first so it persists, then applies it to the running
                    // activity through its AppCompat delegate.
                    Settings.getInstance().themeMode = selectedTheme.value
                    // Requires the host to be an AppCompatActivity, because the cast throws
                    // otherwise.
                    val activity = activity as AppCompatActivity
                    activity.delegate.localNightMode = selectedTheme.value
                    dialog.dismiss()
                }.show()
    }

    /**
     * The list order is the display order, and each header groups the rows after it. The version
     * row formats BuildConfig.VERSION_NAME into its label.
     */
    private fun buildSettingItems(): List<SettingBase> {
        return listOf(
                SectionHeaderItem(getString(R.string.section_settings)),
                SettingItem(id = SETTING_ID_THEME, name = getString(R.string.setting_theme)),
                SectionHeaderItem(getString(R.string.section_general)),
                SettingItem(id = SETTING_ID_RATE, name = getString(R.string.setting_rate)),
                SettingItem(id = SETTING_ID_SHARE_APP, name = getString(R.string.setting_share_app)),
                SettingItem(id = SETTING_FEEDBACK, name = getString(R.string.setting_send_feedback)),
                SettingItem(id = SETTING_PRODUCT_TOUR, name = getString(R.string.setting_product_tour)),
                SettingItem(id = SETTING_MORE_APPS, name = getString(R.string.setting_more_apps)),
                SectionHeaderItem(getString(R.string.section_about)),
                SettingItem(id = SETTING_PRIVACY_POLICY, name = getString(R.string.setting_privacy_policy)),
                SettingItem(id = SETTING_VERSION, name = getString(R.string.setting_version, BuildConfig.VERSION_NAME))
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves navigation uninitialised.
        if (context is NavigationHost) {
            navigation = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so the binding is set. The adapter gets the items and a
        // reference to onSettingItemClicked as its click callback.
        getBinding().settingsList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SettingsAdapter(buildSettingItems(), ::onSettingItemClicked)
        }
    }

    override fun onDestroyView() {
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null
        super.onDestroyView()
    }
}
