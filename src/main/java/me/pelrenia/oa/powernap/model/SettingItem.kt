/*
 * One setting entry, pairing a view ID resource with its display name.
 */
package me.pelrenia.oa.powernap.model

import androidx.annotation.IdRes

data class SettingItem(@IdRes val id: Int, val name: String) : SettingBase()
