package me.pelrenia.oa.powernap.model

/**
 * A section title in the settings list.
 */
data class SectionHeaderItem(val title: String) : SettingBase()
