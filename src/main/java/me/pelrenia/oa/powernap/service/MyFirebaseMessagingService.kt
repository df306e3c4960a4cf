/*
 * Turns incoming push messages that carry a notification payload into a local notification that
 * opens MainActivity. onMessageReceived drops messages without that payload and passes their title
 * and body to showNotification. showNotification creates the default channel on Android O and
 * later, then always posts with id 0, so each new message replaces the one before it.
 */
package me.pelrenia.oa.powernap.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.activities.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(title: String?, body: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP brings back an existing MainActivity and closes the activities above it,
            // rather than stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
            // A missing title falls back to the app name; a null body just leaves the text line
            // empty.
            setContentTitle(title ?: getString(R.string.app_name))
            setContentText(body)
            setAutoCancel(true)
            // This sound takes effect only below Android O; from O on, the channel's settings
            // decide the sound.
            setSound(notificationSound)
            setContentIntent(pendingIntent)
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId, getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        notificationManager.notify(0 /* ID of notification */, builder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages have no notification part and return here without showing anything.
        val notification = remoteMessage.notification ?: return

        Timber.d("body= ${notification.body}")
        Timber.d("title= ${notification.title}")

        showNotification(notification.title, notification.body)
    }
}
