/*
 * Top-level helpers for the built-in nap plans, conversion from dp to pixels, and launching
 * outside activities: the store page, a feedback email, a share chooser, and a guarded activity
 * start that shows a toast on failure. Each launcher builds its Intent and starts it through the
 * Context it is given.
 */
package me.pelrenia.oa.powernap.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast

import timber.log.Timber

import me.pelrenia.oa.powernap.R
import me.pelrenia.oa.powernap.model.Nap

/**
 * Builds a new list on each call; the durations are in minutes, which AlarmService turns into
 * milliseconds.
 */
fun defaultPlans(): List<Nap> {
    return ArrayList<Nap>().apply {
        add(Nap(R.string.nap_emergency_title, R.string.nap_emergency_description, 10))
        add(Nap(R.string.nap_alertness_title, R.string.nap_alertness_description, 20))
        add(Nap(R.string.nap_coffee_title, R.string.nap_coffee_description, 20))
        add(Nap(R.string.nap_memory_title, R.string.nap_memory_description, 60))
        add(Nap(R.string.nap_creativity_title, R.string.nap_creativity_description, 90))
    }
}

/**
 * Multiplies by the system display density and truncates: 3.dpToPx() at density 2.625 gives 7.875,
 * which becomes 7. It uses system resources, not any app Context.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun openPlayStore(context: Context, applicationId: String) {
    val uri = Uri.parse("market://details?id=$applicationId")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        val webUri = Uri.parse("http://play.google.com/store/apps/details?id=$applicationId")
        context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
    }
}

fun sendFeedbackEmail(context: Context, packageManager: PackageManager) {
    val intent = Intent()
    intent.action = Intent.ACTION_SENDTO
    intent.data = Uri.parse("mailto:")
    intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(context.getString(R.string.feedback_email_address))
    )
    val subject = String.format("[%s] Feedback", context.getString(R.string.app_name))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, "")
    // If no email app can handle the intent, nothing is launched and no message is shown.
    if (intent.resolveActivity(packageManager) != null) {
        context.startActivity(intent)
    }
}

fun shareApp(context: Context, applicationId: String, appName: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "text/plain"
    shareIntent.putExtra(
            Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject, appName)
    )
    shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "http://play.google.com/store/apps/details?id=$applicationId"
    )
    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_title)))
}

fun startIntentSafely(context: Context, alarmIntent: Intent) {
    try {
        context.startActivity(alarmIntent)
    } catch (e: Throwable) {
        Timber.d(e)
        Toast.makeText(context, R.string.error_no_alarm_app_available, Toast.LENGTH_SHORT).show()
    }
}
