/*
 * Lets the base activity build its binding by calling this object as a function from
 * LayoutInflater to the binding.
 */
package de.dratatec.file.view.ac.setting

import android.view.LayoutInflater
import de.dratatec.file.databinding.SettingMviActivityBinding

object SettingMVIActivityInflater : (LayoutInflater) -> SettingMviActivityBinding {
    override fun invoke(inflater: LayoutInflater): SettingMviActivityBinding {
        return SettingMviActivityBinding.inflate(inflater)
    }

}
