/*
 * Renders a mixed settings list of clickable entries and section headers, choosing a view type for
 * each element and a matching holder. Tapping an entry sends its id to onItemClicked, while
 * headers only display a title.
 */
package me.pelrenia.oa.powernap.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.pelrenia.oa.powernap.binding.ItemSectionBinding
import me.pelrenia.oa.powernap.binding.ItemSettingBinding
import me.pelrenia.oa.powernap.model.SectionHeaderItem
import me.pelrenia.oa.powernap.model.SettingBase
import me.pelrenia.oa.powernap.model.SettingItem
import timber.log.Timber

class SettingsAdapter(private val settings: List<SettingBase>,
                      private val onItemClicked: (id: Int) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {
    override fun getItemCount(): Int = settings.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while SettingItem and
        // SectionHeaderItem cover every SettingBase. A new subtype needs a branch here.
        return when (settings[position]) {
            is SettingItem -> ITEM_TYPE
            is SectionHeaderItem -> SECTION_TYPE
        }
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = settings[position]
        // Both the holder and the item are type-checked, and a pair that doesn't match is left
        // unbound without an error.
        if (holder is SettingItemViewHolder && item is SettingItem) {
            holder.bind(item)
        }
        if (holder is SectionViewHolder && item is SectionHeaderItem) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE -> SettingItemViewHolder(ItemSettingBinding.inflate(inflater, parent, false))
            SECTION_TYPE -> SectionViewHolder(ItemSectionBinding.inflate(inflater, parent, false))
            else -> throw Exception("invalid viewType = $viewType")
        }
    }

    /**
     * Declared inner so that onClick can reach the adapter's settings list and callback.
     */
    inner class SettingItemViewHolder(private val binding: ItemSettingBinding) : SettingViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }
        fun bind(settingItem: SettingItem) {
            binding.settingText.text = settingItem.name
        }

        override fun onClick(view: View) {
            // The element is re-read by bound position at click time and checked again, so only
            // SettingItem ids reach the callback.
            val setting = settings[bindingAdapterPosition]
            if (setting is SettingItem) {
                Timber.d("settingId = ${setting.id}")
                this@SettingsAdapter.onItemClicked(setting.id)
            }
        }

    }

    /**
     * A nested, non-inner class that uses no adapter state and handles no clicks.
     */
    class SectionViewHolder(private val binding: ItemSectionBinding) : SettingViewHolder(binding.root) {
        fun bind(section: SectionHeaderItem) {
            binding.sectionTitle.text = section.title
        }
    }

    abstract class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Any two distinct Ints would work here. They only have to agree between getItemViewType
         * and onCreateViewHolder.
         */
        const val ITEM_TYPE = 80
        const val SECTION_TYPE = 81
    }

}
