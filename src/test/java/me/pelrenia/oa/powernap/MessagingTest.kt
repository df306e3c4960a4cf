/*
 * Checks that the messaging service posts a notification only for messages that carry a
 * notification payload, and that it falls back to a default title when none is given.
 */
package me.pelrenia.oa.powernap

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import me.pelrenia.oa.powernap.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val notifications = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** A message as the messaging server delivers it. */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        // Each message starts from the same base bundle; the pairs are added as plain string
        // entries, the map that RemoteMessage reads both data and notification fields from.
        putString("from", "server")
        data.forEach { (key, value) -> putString(key, value) }
    })

    @Test
    fun notificationPayloadsArePostedAndDataOnlyMessagesIgnored() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(message("nap" to "20"))
        // Without notification keys the message counts as data only, and nothing is posted.
        assertTrue(notifications.allNotifications.isEmpty())

        // Keys under the gcm.n prefix make RemoteMessage carry a notification with this title and
        // body.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Nap tip", "gcm.n.body" to "Nap before 3 pm"))
        val posted = shadowOf(notifications.getNotification(0))
        assertEquals("Nap tip", posted.contentTitle)
        assertEquals("Nap before 3 pm", posted.contentText)

        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "Untitled"))
        // The untitled message is read back from id 0 again, so every post uses that id and
        // replaces the previous one.
        assertEquals("Nap Planner", shadowOf(notifications.getNotification(0)).contentTitle)
    }
}
