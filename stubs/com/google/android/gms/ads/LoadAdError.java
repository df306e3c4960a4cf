/*
 * Plain stand-in for the Google Mobile Ads client, which no registry here serves and whose ad
 * service is not rebuilt: only the members this app calls.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
