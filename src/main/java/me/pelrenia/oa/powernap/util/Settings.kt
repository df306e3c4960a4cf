/*
 * Gives the whole process typed access to a private SharedPreferences file holding the onboarding
 * flag and the theme mode. init must run before getInstance, because the lateinit INSTANCE throws
 * until it is set; each setter writes in the background with apply.
 */
package me.pelrenia.oa.powernap.util

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

class Settings private constructor(context: Context) {

    private val prefs =
        context.getSharedPreferences("me.pelrenia.oa.powernap.settings", Context.MODE_PRIVATE)

    var isOnboardingDone: Boolean
        get() = prefs.getBoolean("pref_key_onboarding", false)
        set(done) {
            prefs.edit().apply {
                putBoolean("pref_key_onboarding", done)
                apply()
            }
        }

    /**
     * Holds an AppCompatDelegate night mode and falls back to following the system when unset.
     */
    var themeMode: Int
        get() = prefs.getInt("pref_key_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(mode) {
            prefs.edit().apply {
                putInt("pref_key_theme", mode)
                apply()
            }
        }

    companion object {
        private lateinit var INSTANCE: Settings

        fun getInstance(): Settings {
            return INSTANCE
        }

        fun init(context: Context) {
            INSTANCE = Settings(context)
        }
    }
}
