/*
 * Holds the nap being timed and a listener for tick and cancel events, so a bound client can read
 * the nap and be told about both.
 */
package me.pelrenia.oa.powernap.service

import android.os.Binder

import me.pelrenia.oa.powernap.model.Nap

/**
 * Class used for the client Binder.
 */
class AlarmBinder : Binder() {
    var nap: Nap? = null
    var listener: TimerListener? = null

    interface TimerListener {
        fun onCancel()
        fun onTick(millisLeft: Int)
    }
}
