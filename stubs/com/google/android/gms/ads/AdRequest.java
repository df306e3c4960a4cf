/*
 * Plain stand-in for the Google Mobile Ads client, which no registry here serves and whose ad
 * service is not rebuilt: only the members this app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
