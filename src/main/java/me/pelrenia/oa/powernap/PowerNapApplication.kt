/*
 * Sets up the Settings store once per process, before any activity reads it.
 */
package me.pelrenia.oa.powernap

import android.app.Application
import me.pelrenia.oa.powernap.util.Settings

class PowerNapApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Settings.init(this)
    }
}
