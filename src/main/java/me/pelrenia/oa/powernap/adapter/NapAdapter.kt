/*
 * Shows the nap choices as a list and fills each row from a Nap's duration and string resources. A
 * tapped row's Nap is reported to an optional OnNapClickListener.
 */
package me.pelrenia.oa.powernap.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.binding.ItemMainBinding
import me.pelrenia.oa.powernap.model.Nap

class NapAdapter(private val mNaps: List<Nap>,
                 private val listener: OnNapClickListener?) : RecyclerView.Adapter<NapAdapter.NapViewHolder>() {

    override fun getItemCount(): Int = mNaps.size

    override fun onBindViewHolder(holder: NapViewHolder, position: Int) =
            holder.bind(mNaps[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NapViewHolder {
        val binding = ItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NapViewHolder(binding)
    }

    inner class NapViewHolder(private val binding: ItemMainBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // The whole row is clickable, and the listener is attached once per holder rather than
            // on every bind.
            binding.root.setOnClickListener(this)
        }

        fun bind(napItem: Nap) {
            binding.tvCircle.text = napItem.duration.toString()
            binding.tvTitle.setText(napItem.titleRes)
            binding.tvDescription.setText(napItem.descriptionRes)
            // The circle's background has to be a GradientDrawable for this cast, and it is
            // recolored to colorAccent on each bind.
            val drawable = binding.tvCircle.background as GradientDrawable
            drawable.setColor(ContextCompat.getColor(binding.root.context, R.color.colorAccent))
        }

        override fun onClick(v: View?) {
            // With a null listener, taps do nothing. The Nap is looked up by the holder's current
            // adapter position.
            listener?.onNapClick(mNaps[adapterPosition])
        }
    }

    interface OnNapClickListener {
        fun onNapClick(nap: Nap)
    }
}
