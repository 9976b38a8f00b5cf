// Stand-in for the Google Mobile Ads native ad type: only the type, which two fragments hold as fields.
package com.google.android.gms.ads.nativead;

/**
 * Unlike the SDK's NativeAd, declares no methods such as getHeadline or destroy.
 */
public abstract class NativeAd {
}
