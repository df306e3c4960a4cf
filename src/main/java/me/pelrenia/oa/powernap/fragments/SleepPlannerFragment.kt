/*
 * Plans sleep around 90-minute cycles. It lists wake-up times for going to bed now or at a chosen
 * time, or bedtimes for waking at a chosen time. Tapping the statement text opens
 * showStatementChoices, which either uses the current time or goes through a time picker. Both
 * paths end in showAlarms, which builds the list, sets a fresh AlarmAdapter and rewrites the
 * statement text. The binding is valid only between onCreateView and onDestroyView, and a showcase
 * tip points at the statement text.
 */
package me.pelrenia.oa.powernap.fragments

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.adapter.AlarmAdapter
import me.pelrenia.oa.powernap.binding.FragmentSleepBinding
import me.pelrenia.oa.powernap.model.FutureAlarm
import me.pelrenia.oa.powernap.model.StatementType
import me.pelrenia.oa.powernap.util.SpacingDecoration
import me.pelrenia.oa.powernap.util.dpToPx
import timber.log.Timber
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class SleepPlannerFragment : Fragment() {
    private var binding: FragmentSleepBinding? = null
    /**
     * Non-null accessor that throws if called outside the view's lifetime.
     */
    private fun getBinding() = binding!!

    companion object {
        fun create() = SleepPlannerFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSleepBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fills the list with the sleep-now plan from the current time before the user picks
        // anything.
        showAlarms(StatementType.SLEEP_NOW, Calendar.getInstance())

        getBinding().tvStatement.setOnClickListener { showStatementChoices() }
        getBinding().rvFutureAlarms.run {
            // reverseLayout puts item 0, the two-cycle entry, at the bottom.
            layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
            addItemDecoration(SpacingDecoration(16.dpToPx()))
        }
        showShowcase()
    }

    private fun showStatementChoices() {
        val statements = StatementType.values()
        val items = statements.map { getString(it.textRes) }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
                .setItems(items) { _, position ->
                    Timber.d("item id = $position")
                    // The items were built from values() in the same order, so the position maps
                    // straight to a statement. Sleep-now skips the picker because it always starts
                    // from the current time.
                    val statement = StatementType.values()[position]
                    if (statement == StatementType.SLEEP_NOW) {
                        showAlarms(statement, Calendar.getInstance())
                    } else {
                        pickTimeForStatement(statement)
                    }
                }
                .show()
    }

    private fun pickTimeForStatement(statement: StatementType) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The picker opens at the current time in 12-hour mode (the false argument). The result
        // keeps today's date and replaces only the hour and minute.
        TimePickerDialog(requireContext(), { _, selectedHour, selectedMinute ->
            Timber.d("Time selected H: $selectedHour, M: $selectedMinute")
            showAlarms(statement, Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, selectedHour)
                set(Calendar.MINUTE, selectedMinute)
            })
        }, hour, minute, false).show()
    }

    /**
     * Builds one FutureAlarm for each cycle count from 2 to 6, holding its time, its cycle length
     * and the count.
     */
    private fun showAlarms(statement: StatementType, calendar: Calendar) {
        Timber.d("statement = $statement calendar = $calendar")
        val alarmsList = mutableListOf<FutureAlarm>()
        when (statement) {
            StatementType.SLEEP_NOW,
            StatementType.SLEEP_AT -> {
                for (i in 2..6) {
                    Timber.d("cycle = $i")
                    // Cycle length in milliseconds. For example, 2 cycles give 2*90*60*1000 =
                    // 10,800,000 ms (3 h), and 6 cycles give 32,400,000 ms (9 h).
                    val cycleInMillis = i * 90 * 60 * 1000L
                    alarmsList.add(FutureAlarm(Calendar.getInstance().apply {
                        // Wake-up times count forward from the start time. From 23:00 they are
                        // 02:00, 03:30, 05:00, 06:30 and 08:00.
                        timeInMillis = calendar.timeInMillis + cycleInMillis
                    }, cycleInMillis, i))
                }
            }
            StatementType.WAKEUP_AT -> {
                // A wake-up time not after now means tomorrow
                if (calendar.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    // 24*60*60*1000 = 86,400,000 ms.
                    calendar.timeInMillis = calendar.timeInMillis + (24 * 60 * 60 * 1000)
                }
                for (i in 2..6) {
                    Timber.d("cycle = $i")
                    val cycleInMillis = i * 90 * 60 * 1000L
                    alarmsList.add(FutureAlarm(Calendar.getInstance().apply {
                        // Bedtimes count back from the wake time. For a 07:00 wake-up they are
                        // 04:00, 02:30, 01:00, 23:30 and 22:00, and at 23:00 the filter below
                        // drops 22:00.
                        timeInMillis = calendar.timeInMillis - cycleInMillis
                    }, cycleInMillis, i))
                }
                // Keep only bedtimes that are still ahead
                alarmsList.retainAll { it.time.timeInMillis >= Calendar.getInstance().timeInMillis }
            }
        }
        // A new adapter on each call replaces the whole list.
        getBinding().rvFutureAlarms.adapter = AlarmAdapter(alarmsList)
        // The scroll is posted so it runs after the new items are laid out. The null-safe binding
        // skips it if the view was destroyed in the meantime.
        getBinding().rvFutureAlarms.post { binding?.rvFutureAlarms?.scrollToPosition(0) }
        getBinding().tvStatement.text = if (statement == StatementType.SLEEP_NOW) {
            getString(statement.textRes)
        } else {
            // Formats the time in English 12-hour form, such as 07:30 PM. The time is passed as a
            // format argument and also replaces any literal "..." in the text. A wake-up time
            // moved a day forward keeps the same clock time.
            val strTime = SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(calendar.time)
            getString(statement.textRes, strTime).replace("...", strTime)
        }
    }

    private fun showShowcase() {
        // The tip targets the statement text after a 500 ms delay, and singleUse ties it to the id
        // "showcase_sleep".
        MaterialShowcaseView.Builder(activity).run {
            withRectangleShape()
            setTarget(getBinding().tvStatement)
            setDismissText(R.string.showcase_action_got_it)
            setContentText(R.string.showcase_sleep_message)
            setDelay(500)
            singleUse("showcase_sleep")
            show()
        }
    }

    override fun onDestroyView() {
        // Releases the view hierarchy, since the fragment can outlive its view.
        binding = null
        super.onDestroyView()
    }
}
