/*
 * Inflates the privacy splash screen's view binding; MVISplashPrivacyActivity passes this function
 * to BaseMVIActivity to build its layout.
 */
package de.dratatec.file.view

import android.view.LayoutInflater
import de.dratatec.file.databinding.SplashPriavcyActivityBinding

object SplashPrivacyBindingInflater: ((LayoutInflater) -> SplashPriavcyActivityBinding) {

    override fun invoke(inflater: LayoutInflater): SplashPriavcyActivityBinding {
        return   SplashPriavcyActivityBinding.inflate(inflater)
    }
}
