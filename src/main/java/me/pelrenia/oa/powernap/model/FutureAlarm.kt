package me.pelrenia.oa.powernap.model

import java.util.Calendar

/**
 * Data Class for Alarm Configurations that are in the future
 */
data class FutureAlarm(val time: Calendar, val sleepTime: Long, val numberOfCycles: Int)
