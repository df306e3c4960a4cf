/*
 * Lets fragments ask the hosting activity to open a nap's detail or the app catalogue.
 */
package me.pelrenia.oa.powernap

import me.pelrenia.oa.powernap.model.Nap

/**
 * Implemented by the activity that hosts the fragments, so they can navigate without knowing it.
 */
interface NavigationHost {
    fun showNap(nap: Nap)
    fun openMoreApps()
}
