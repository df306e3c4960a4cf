/*
 * Shows one nap plan's title, description and countdown, and lets the user either run the in-app
 * alarm through AlarmService or pass the same wake time to the system alarm clock. The plan is
 * read from the fragment arguments in onCreate. onViewCreated draws the full duration and binds to
 * the service. The connection keeps the binder only when the service is running this same nap, and
 * from then on onTick and onCancel update the progress bar, time text and play/stop icon.
 * onDestroyView drops the listener and unbinds.
 */
package me.pelrenia.oa.powernap.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.provider.AlarmClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.binding.FragmentDetailBinding
import me.pelrenia.oa.powernap.model.Nap
import me.pelrenia.oa.powernap.service.AlarmBinder
import me.pelrenia.oa.powernap.service.AlarmService
import me.pelrenia.oa.powernap.util.startIntentSafely
import timber.log.Timber
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import java.util.Calendar

/**
 * The `NapFragment` has multiple responsibilities:
 *    1. Display information about the `Nap` plan passed in its arguments
 *    2. Bind and unbind to AlarmService to receive callbacks on `onTick()` and `onCancel()`
 *    3. Launch the system alarm clock to register an equivalent plan automatically
 */
class NapFragment : Fragment(), AlarmBinder.TimerListener {

    private var binding: FragmentDetailBinding? = null
    private lateinit var nap: Nap

    private val connection: NapConnection = NapConnection()

    private var service: AlarmBinder? = null
    /**
     * Holds whatever the last bind call returned; unbindAlarmService unbinds only while this is
     * true.
     */
    private var bound = true

    /**
     * Chooses the stop or play icon, and whether the start button cancels or starts the alarm.
     */
    private var alarmRunning: Boolean = false

    private inner class NapConnection : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            Timber.d("onServiceConnected")
            // Only attach to the service when it is running this fragment's nap
            val serviceBinder = binder as? AlarmBinder
            if (serviceBinder != null) {
                Timber.d("binder = ${serviceBinder.nap}")
                // Nap is a data class, so this compares all five fields, including isOn and
                // startAlarmTime, not only the duration.
                if (serviceBinder.nap == nap) {
                    service = serviceBinder
                    serviceBinder.listener = this@NapFragment
                    alarmRunning = true
                    updatePlayButton()
                } else {
                    // A service running another nap is let go, so its ticks never reach this
                    // fragment.
                    unbindAlarmService()
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Timber.d("onServiceDisconnected")
            // Losing the service resets the view to the full, untouched duration.
            alarmRunning = false
            updatePlayButton()
            updateDisplay()
        }
    }

    private fun bindAlarmService() {
        bound = AlarmService.bindService(requireContext(), connection)
    }

    private fun stopAlarmService() {
        AlarmService.cancelAlarm(requireContext())
    }

    /**
     * Throws if called before onCreateView or after onDestroyView has cleared the binding.
     */
    private fun getBinding() = binding!!

    private fun onSetAlarmClicked(ignored: View?) {
        launchSystemAlarmIntent()
    }

    private fun onStartClicked(ignored: View?) {
        Timber.d("start in-app alarm clicked")
        if (alarmRunning) {
            stopAlarmService()
        } else {
            startAlarm()
        }
    }

    /**
     * Opens the system alarm clock with an alarm set `nap.duration` minutes from now.
     */
    private fun launchSystemAlarmIntent() {
        val intent = Intent(AlarmClock.ACTION_SET_ALARM)
        // Duration is in minutes, so a 20-minute nap adds 1,200,000 ms to the current time.
        val time = System.currentTimeMillis() + nap.duration * 60 * 1000
        val alarmTime = Calendar.getInstance()
        alarmTime.timeInMillis = time
        // Only hour and minute are passed on, so seconds are dropped: at 13:50:40 a 20-minute nap
        // gives 14:10.
        val alarmHour = alarmTime.get(Calendar.HOUR_OF_DAY)
        val alarmMin = alarmTime.get(Calendar.MINUTE)
        intent.putExtra(AlarmClock.EXTRA_HOUR, alarmHour)
        intent.putExtra(AlarmClock.EXTRA_MINUTES, alarmMin)
        // If the fragment is not attached to an activity, nothing is launched.
        activity?.let { startIntentSafely(it, intent) }
    }

    private fun updateDisplay() {
        // Shows whole minutes, so a 5-minute nap displays "05:00".
        getBinding().tvTimeLeft.text = String.format("%02d:00", nap.duration)
        // The maximum is in seconds, the same unit onTick uses for its progress.
        getBinding().progressTime.setMaxValues(nap.duration * 60)
        getBinding().progressTime.setCurrentValues(0f)
        updatePlayButton()
    }

    private fun showShowcase() {
        val config = ShowcaseConfig()
        config.setDelay(500)
        val sequence = MaterialShowcaseSequence(activity, SHOWCASE_ID)
        sequence.setConfig(config)

        val alarmShowcaseBuilder = MaterialShowcaseView.Builder(activity)
        alarmShowcaseBuilder.setTarget(getBinding().btnStartStopAlarm)
        alarmShowcaseBuilder.setDismissText(R.string.showcase_action_got_it)
        alarmShowcaseBuilder.setContentText(R.string.showcase_nap_in_app)
        val alarmShowcase = alarmShowcaseBuilder.build()

        val systemAlarmShowcaseBuilder = MaterialShowcaseView.Builder(activity)
        systemAlarmShowcaseBuilder.withRectangleShape()
        systemAlarmShowcaseBuilder.setTarget(getBinding().btnSetAlarm)
        systemAlarmShowcaseBuilder.setDismissText(R.string.showcase_action_got_it)
        systemAlarmShowcaseBuilder.setContentText(R.string.showcase_nap_system)
        val systemAlarmShowcase = systemAlarmShowcaseBuilder.build()

        // The in-app alarm button is introduced first, then the system alarm button.
        sequence.addSequenceItem(alarmShowcase)
        sequence.addSequenceItem(systemAlarmShowcase)
        sequence.start()
    }

    private fun startAlarm() {
        // The service is started before binding, so the connection finds it running this nap and
        // attaches the listener.
        AlarmService.startAlarm(requireContext(), nap)
        bindAlarmService()
    }

    private fun unbindAlarmService() {
        if (bound) {
            requireContext().unbindService(connection)
        }
        // Cleared after unbinding, so a second call does not unbind again.
        bound = false
    }

    private fun updatePlayButton() {
        getBinding().btnStartStopAlarm.setImageResource(if (alarmRunning) R.drawable.ic_stop else R.drawable.ic_play_arrow)
    }

    override fun onCancel() {
        Timber.d("onAlarmCanceled")
        alarmRunning = false
        updatePlayButton()
        updateDisplay()
    }

    override fun onTick(untilFinished: Int) {
        Timber.d("onUpdate =$untilFinished")
        val total: Int = nap.duration * 60
        // untilFinished is in milliseconds. With a 20-minute nap, 1,130,500 gives left 1130,
        // progress 70 and "18:50".
        val left: Int = untilFinished / 1000
        getBinding().progressTime.setCurrentValues((total - left).toFloat())
        val seconds = left % 60
        val minutes = left / 60 % 60
        val displayTime: String = String.format("%02d:%02d", minutes, seconds)
        getBinding().tvTimeLeft.text = displayTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, an empty plan with duration 0 is shown instead.
        nap = arguments?.getParcelable<Nap>(ARG_NAP) ?: Nap(R.string.nap_empty_title, R.string.nap_empty_description, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().tvTitle.setText(nap.titleRes)
        getBinding().tvDescription.setText(nap.descriptionRes)

        updateDisplay()
        getBinding().btnSetAlarm.setOnClickListener(this::onSetAlarmClicked)
        getBinding().btnStartStopAlarm.setOnClickListener(this::onStartClicked)
        // Binding happens on every new view, so reopening a running nap attaches to its countdown.
        bindAlarmService()
        showShowcase()
    }

    override fun onDestroyView() {
        binding = null
        // The listener is cleared before unbinding, so the service stops calling back into a view
        // that is gone.
        service?.listener = null
        unbindAlarmService()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_NAP: String = "ARG_NAP"
        private const val SHOWCASE_ID = "showcase_details"

        fun newInstance(nap: Nap): NapFragment {
            val fragment = NapFragment()
            // The nap travels as a Parcelable argument, which lets onCreate read it back after the
            // fragment is recreated.
            fragment.arguments = Bundle().apply { putParcelable(ARG_NAP, nap) }
            return fragment
        }
    }
}
