// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server is reachable, so
// nothing ever loads and each load reports its failure on the main thread after the call returns.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
