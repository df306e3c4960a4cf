/*
 * Runs a nap countdown as a started service and, when it ends, opens the alarm screen and plays
 * the default alarm sound. Callers use startAlarm and cancelAlarm, which send an action intent to
 * onStartCommand. Bound clients share the single AlarmBinder: the service writes its nap and calls
 * its listener. ACTION_START stores the nap before startCountdown runs, because every notification
 * builder reads it. The countdown keeps notification 1 up to date and then calls triggerAlarm,
 * which posts notification 2; ACTION_CANCEL stops the timer, tells the listener, removes the
 * foreground notification and stops the service.
 */
package me.pelrenia.oa.powernap.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import timber.log.Timber

import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.activities.AlarmActivity
import me.pelrenia.oa.powernap.activities.MainActivity
import me.pelrenia.oa.powernap.model.Nap

class AlarmService : Service() {

    /**
     * Set only by the ACTION_START branch of onStartCommand; startCountdown and both notification
     * builders read it, so calling them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var nap: Nap
    /**
     * Kept so that a second start or a cancel can stop the running countdown; it stays null until
     * the first start.
     */
    private var timer: CountDownTimer? = null
    /**
     * Kept so onDestroy can stop the alarm sound; it stays null until triggerAlarm runs.
     */
    private var ringtone: Ringtone? = null
    /**
     * The same instance is returned to every client that binds, so all clients see one nap and one
     * listener slot.
     */
    private val binder = AlarmBinder()

    private fun buildAlarmNotification(): Notification {
        createAlarmChannel()
        return NotificationCompat.Builder(this, getString(R.string.alarm_firing_notification_channel_id)).apply {
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
            setContentTitle(getString(nap.titleRes))
            setContentText(getString(R.string.alarm_firing_notification_text))
            setOngoing(true)
            setFullScreenIntent(createAlarmIntent(), true)
            addAction(createCancelAction())
        }.build()
    }

    private fun createAlarmChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.alarm_firing_notification_channel_id)
            val channelName = getString(R.string.alarm_firing_notification_channel_name)
            // High importance here, unlike the default importance of the silent upcoming channel.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildUpcomingNotification(minutesLeft: Int): Notification {
        createUpcomingChannel()
        return NotificationCompat.Builder(
            this,
            getString(R.string.alarm_upcoming_updates_notification_channel_id)
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
            setContentTitle(getString(nap.titleRes))
            setContentText(getString(R.string.alarm_upcoming_updates_notification_text, minutesLeft))
            // The notification is reposted each minute, so the timestamp is hidden and
            // setOnlyAlertOnce keeps updates from alerting again.
            setShowWhen(false)
            setContentIntent(createMainIntent())
            setOngoing(true)
            setOnlyAlertOnce(true)
            addAction(createCancelAction())
        }.build()
    }

    private fun createUpcomingChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = getString(R.string.alarm_upcoming_updates_notification_channel_id)
            val name = getString(R.string.alarm_upcoming_updates_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance)
            // Clearing the channel sound keeps the minute-by-minute updates quiet on Android O and
            // later.
            mChannel.setSound(null, null)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun createCancelAction(): NotificationCompat.Action {
        val cancelIntent = Intent(this, AlarmService::class.java)
        cancelIntent.action = ACTION_CANCEL
        // Sends ACTION_CANCEL back to this service, so the notification button runs the cancel
        // branch of onStartCommand.
        val pendingIntent = PendingIntent.getService(
            this,
            11,
            cancelIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Action(
            R.drawable.ic_clear,
            getString(R.string.alarm_notification_action_cancel),
            pendingIntent
        )
    }

    private fun createAlarmIntent(): PendingIntent {
        val intent = Intent(this, AlarmActivity::class.java)
        return PendingIntent.getActivity(
            this,
            2,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createMainIntent(): PendingIntent {
        return PendingIntent.getActivity(
            this,
            4,
            MainActivity.show(this, nap),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun triggerAlarm() {
        val intent = Intent(this, AlarmActivity::class.java)
        // NEW_TASK is required because the activity is started from a service rather than from an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        // Posts the firing notification as foreground under id 2, then leaves the foreground
        // state; passing false keeps that notification on screen.
        startForeground(2, buildAlarmNotification())
        stopForeground(false)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        ringtone = RingtoneManager.getRingtone(applicationContext, alarmSound)
        ringtone?.play()
    }

    private fun startCountdown() {
        // Id 1 is the same id that onTick reposts, so updates replace this notification and do not
        // stack.
        startForeground(1, buildUpcomingNotification(nap.duration))
        binder.nap = nap
        // Stops any earlier countdown so that a repeated ACTION_START does not leave two timers
        // running.
        timer?.cancel()
        timer = object :
            CountDownTimer(nap.duration * 60000L, 1000) {
            // The minute count shown last; it starts at the full duration, so no update is posted
            // until the rounded count drops.
            private var minutesLeft: Int = nap.duration

            override fun onTick(millisUntilFinished: Long) {
                Timber.d("timer tick! timeLeft=$millisUntilFinished")
                binder.listener?.onTick(millisUntilFinished.toInt())
                // Rounds up to whole minutes: for a 20-minute nap, 1,199,000 ms gives 19+1=20, so
                // nothing happens; 1,139,000 ms gives 18+1=19, which is below 20, so the
                // notification is reposted showing 19.
                val timeLeftInMinutes = millisUntilFinished / (1000 * 60) + 1
                Timber.d("timer tick! timeLeftInMinutes=$timeLeftInMinutes")
                if (timeLeftInMinutes < minutesLeft) {
                    minutesLeft = timeLeftInMinutes.toInt()
                    val notification = buildUpcomingNotification(minutesLeft)
                    with(NotificationManagerCompat.from(this@AlarmService)) {
                        notify(1, notification)
                    }
                }
            }

            override fun onFinish() {
                Timber.d("timer finished!")
                triggerAlarm()
            }
        }.apply { start() }
    }

    /**
     * Returns the same binder whatever the intent holds.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("Service onBind action = ${intent?.action}")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Service created")
    }

    override fun onDestroy() {
        Timber.d("Service destroyed")
        // Stops the alarm sound if it is playing; nothing happens if the alarm never fired.
        ringtone?.stop()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        Timber.d("Service onStartCommand action = $action")
        if (action == ACTION_START) {
            // A start intent without a nap extra is ignored, and no countdown begins.
            intent?.getParcelableExtra<Nap>(EXTRA_NAP)?.let {
                Timber.d("got data nap = $it")
                nap = it
                startCountdown()
            }
        } else if (action == ACTION_CANCEL) {
            // The timer is stopped first so that no further tick or finish fires after the
            // listener has been told about the cancel.
            timer?.cancel()
            binder.listener?.onCancel()
            stopForeground(true)
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val EXTRA_NAP = "extra_nap"
        const val ACTION_CANCEL = "action_cancel"
        const val ACTION_START = "action_start"

        /**
         * Flags 0 leave out BIND_AUTO_CREATE, so binding does not create the service; the
         * connection is made only while the service is running.
         */
        fun bindService(context: Context, serviceConnection: ServiceConnection): Boolean =
            context.bindService(
                Intent(
                    context,
                    AlarmService::class.java
                ),
                serviceConnection,
                0
            )

        /**
         * Sends ACTION_START with the nap under EXTRA_NAP, which onStartCommand reads back with
         * getParcelableExtra.
         */
        fun startAlarm(context: Context, nap: Nap) {
            val intent = Intent(context, AlarmService::class.java)
            intent.action = ACTION_START
            intent.putExtra(EXTRA_NAP, nap)
            context.startService(intent)
        }

        /**
         * Cancels through startService so that onStartCommand can stop the timer and tell the
         * listener before the service stops itself.
         */
        fun cancelAlarm(context: Context) {
            val intent = Intent(context, AlarmService::class.java)
            intent.action = ACTION_CANCEL
            context.startService(intent)
        }
    }
}
