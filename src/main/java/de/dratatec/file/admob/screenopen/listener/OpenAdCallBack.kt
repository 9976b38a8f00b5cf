/*
 * Empty default implementation of OpenCallback, letting callers override selectively.
 */
package de.dratatec.file.admob.screenopen.listener

import com.anythink.splashad.api.ATSplashAd

open class OpenAdCallBack:OpenCallback {
    override fun goToOpen() {

    }

    override fun successAd(mScreenOpenAd: ATSplashAd?) {

    }
}
