/*
 * Sealed base for setting entries, with SettingItem as a subtype.
 */
package me.pelrenia.oa.powernap.model

sealed class SettingBase
