/*
 * Splash-ad callback contract: dismissal notice and ready ad or null.
 */
package de.dratatec.file.admob.screenopen.listener

import com.anythink.splashad.api.ATSplashAd

interface OpenCallback {
    abstract fun goToOpen()
    abstract fun successAd(mScreenOpenAd: ATSplashAd?)
}
