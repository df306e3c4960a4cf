/*
 * Lists suggested alarm times, one row per FutureAlarm, showing the clock time, the sleep length
 * and the cycle count. Tapping a row's add button builds an ACTION_SET_ALARM intent from that
 * alarm's hour and minute and passes it to startIntentSafely. The click looks up the alarm by
 * position in the same list the rows were bound from.
 */
package me.pelrenia.oa.powernap.adapter

import android.content.Intent
import android.provider.AlarmClock.ACTION_SET_ALARM
import android.provider.AlarmClock.EXTRA_HOUR
import android.provider.AlarmClock.EXTRA_MINUTES
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.binding.ItemSleepTimeBinding
import me.pelrenia.oa.powernap.model.FutureAlarm
import me.pelrenia.oa.powernap.util.startIntentSafely

class AlarmAdapter(private val alarms: List<FutureAlarm>) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {
    override fun getItemCount(): Int = alarms.size

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(alarms[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        return AlarmViewHolder(ItemSleepTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class AlarmViewHolder(private val binding: ItemSleepTimeBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // The holder registers itself as the click listener once, here. Rebinding a recycled
            // row therefore adds no listeners, and the alarm is found when the click happens.
            binding.imgBtnAddAlarm.setOnClickListener(this)
        }

        /**
         * Only HOUR_OF_DAY (0 to 23) and MINUTE are sent, and the date is dropped. For example,
         * 01:15 on the next day gives hour 1 and minute 15.
         */
        private fun createSetAlarmIntent(calendar: Calendar): Intent {
            return Intent(ACTION_SET_ALARM).apply {
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                putExtra(EXTRA_HOUR, hour)
                putExtra(EXTRA_MINUTES, minute)
            }
        }

        fun bind(alarm: FutureAlarm) {
            // alarm.time is a Calendar, and its Date is formatted as a 12-hour clock with an
            // English AM/PM marker, e.g. "07:30 PM".
            val time = SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(alarm.time.time)
            val formattedTime = SpannableString(time)
            // The last three characters are the space plus AM/PM. For "07:30 PM" (length 8), the
            // span covers 5 to 8.
            val start = time.length - 3
            val end = time.length

            // Shrink the AM/PM suffix
            formattedTime.setSpan(RelativeSizeSpan(0.5f), start, end, 0)

            binding.tvAlarmTime.text = formattedTime

            val context = binding.root.context
            // sleepTime is in milliseconds. For example, 5,400,000 ms is 90 minutes, giving
            // minutes = 30 and hours = 1. The % 24 drops whole days from longer values.
            val minutes = (alarm.sleepTime / (1000 * 60)) % 60
            val hours = (alarm.sleepTime / (1000 * 60 * 60)) % 24
            // Whole hours use the shorter string, which has no minutes part.
            val sleepTime = if (minutes == 0L) {
                context.getString(R.string.alarm_card_sleep_time_hours, hours)
            } else {
                context.getString(R.string.alarm_card_sleep_time_hours_and_minutes, hours, minutes)
            }
            binding.tvSleepTime.text = sleepTime
            binding.tvNumberOfCycles.text = context.getString(R.string.alarm_card_cycles_number, alarm.numberOfCycles)
        }

        override fun onClick(view: View) {
            val intent = createSetAlarmIntent(alarms[bindingAdapterPosition].time)
            startIntentSafely(view.context, intent)
        }
    }
}
