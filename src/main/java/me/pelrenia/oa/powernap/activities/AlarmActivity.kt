/*
 * A one-button ringing screen: Dismiss stops the alarm through AlarmService and then closes
 * itself.
 */
package me.pelrenia.oa.powernap.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import me.pelrenia.oa.powernap.binding.ActivityAlarmBinding
import me.pelrenia.oa.powernap.service.AlarmService

/**
 * Opened by AlarmService when the countdown ends; Dismiss stops the ringing service.
 */
class AlarmActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnDismiss.setOnClickListener {
            // The tests see this call as a service start carrying ACTION_CANCEL, which
            // AlarmService handles in onStartCommand.
            AlarmService.cancelAlarm(this)
            finish()
        }
    }
}
