/*
 * Lists the selectable themes, each with an int value from -1 to 2 and a title string.
 */
package me.pelrenia.oa.powernap.model

import androidx.annotation.IntRange
import androidx.annotation.StringRes
import me.pelrenia.oa.powernap.R

enum class ThemeMode(@IntRange(from = -1, to = 2) val value: Int, @StringRes val titleRes: Int) {
    LIGHT(1, R.string.theme_light),
    DARK(2, R.string.theme_dark),
    SYSTEM(-1, R.string.theme_system)
}
