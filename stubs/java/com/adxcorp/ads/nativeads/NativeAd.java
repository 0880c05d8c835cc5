// Stand-in for the AdX ads SDK's loaded native ad; the app only passes it along.
package com.adxcorp.ads.nativeads;

public class NativeAd {
}
