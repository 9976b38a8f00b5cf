// Stand-in for the AnyThink ad SDK's splash dismiss info, handed to onAdDismiss; it carries nothing.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
