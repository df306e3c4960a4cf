package me.pelrenia.oa.powernap.model

import androidx.annotation.StringRes
import me.pelrenia.oa.powernap.R

/**
 * Represents the different semantic types of statements, each with the string resource
 * of its phrase.
 */
enum class StatementType(@StringRes val textRes: Int) {
    /**
     * Represents the statement type: "Sleep Now"
     */
    SLEEP_NOW(R.string.statement_sleep_now_text),

    /**
     * Represents the statement type: "Sleep At"
     */
    SLEEP_AT(R.string.statement_sleep_at_text),

    /**
     * Represents the statement type: "Wake-up At"
     */
    WAKEUP_AT(R.string.statement_wake_up_at_text)
}
