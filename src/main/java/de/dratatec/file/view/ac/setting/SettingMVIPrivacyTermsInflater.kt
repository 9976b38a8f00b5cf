/*
 * Serves as the base activity's binding factory: invoking it inflates the privacy and terms layout
 * from the given inflater.
 */
package de.dratatec.file.view.ac.setting

import android.view.LayoutInflater
import de.dratatec.file.databinding.SettingMviPrivacyActivityBinding

object SettingMVIPrivacyTermsInflater : (LayoutInflater) -> SettingMviPrivacyActivityBinding {
    override fun invoke(inflater: LayoutInflater): SettingMviPrivacyActivityBinding {
        return SettingMviPrivacyActivityBinding.inflate(inflater)
    }

}
