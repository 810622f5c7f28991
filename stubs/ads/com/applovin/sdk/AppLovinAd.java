// Stand-in for the AppLovin SDK, which is not served here: no ad server is reachable, so no ad is
// ever received and each load reports its failure on the main thread after the call returns.
package com.applovin.sdk;

public interface AppLovinAd {
}
