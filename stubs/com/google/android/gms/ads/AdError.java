/*
 * Plain stand-in for the Google Mobile Ads client, which no registry here serves and whose ad
 * service is not rebuilt: only the members this app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * No domain argument, unlike the SDK constructor.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ")";
    }
}
