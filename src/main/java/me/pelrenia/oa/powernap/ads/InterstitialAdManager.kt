/*
 * Holds at most one loaded interstitial ad and tracks its progress in a LoadState. Nothing loads
 * until loadAd is called, after which the load callback sets READY with the ad or FAILED. showAd
 * displays a held ad. A failed load or show is retried on the next showAd call, while a dismissed
 * ad starts a new load at once.
 */
package me.pelrenia.oa.powernap.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import me.pelrenia.oa.powernap.R
import timber.log.Timber

class InterstitialAdManager(private val context: Context) {

    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show.
     */
    private var interstitialAd: InterstitialAd? = null
    private var state: LoadState = LoadState.IDLE

    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            Timber.d("Ad was clicked.")
        }

        override fun onAdDismissedFullScreenContent() {
            Timber.d("Ad dismissed fullscreen content.")
            interstitialAd = null
            state = LoadState.IDLE
            // A new ad is requested as soon as the shown one is dismissed.
            loadAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Timber.e("Ad failed to show fullscreen content. error= $adError")
            // Called when ad fails to show.
            interstitialAd = null
            // Set to FAILED rather than IDLE so that the next showAd call reloads.
            state = LoadState.FAILED
        }

        override fun onAdImpression() {
            Timber.d("Ad recorded an impression.")
        }

        override fun onAdShowedFullScreenContent() {
            Timber.d("Ad showed fullscreen content.")
        }
    }


    fun loadAd() {
        Timber.d("start load")
        // Any held ad is dropped first, and while LOADING, showAd shows nothing.
        interstitialAd = null
        state = LoadState.LOADING
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getString(R.string.ads_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.e("onAdFailedToLoad $adError")
                interstitialAd = null
                state = LoadState.FAILED
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Timber.d("onAdLoaded")
                interstitialAd = ad
                state = LoadState.READY
            }

        })
    }


    enum class LoadState {
        IDLE, LOADING, READY, FAILED
    }

    fun showAd(activity: Activity) {
        Timber.d("status= $state,show ad = $interstitialAd")
        interstitialAd?.apply {
            // Attached just before showing so that dismissal and failure update this manager's
            // state.
            fullScreenContentCallback = fullScreenCallback
            show(activity)
        }
        // Runs whether or not an ad was shown. The IDLE and LOADING states start no load here.
        if (state == LoadState.FAILED) {
            loadAd()
        }
    }


}
