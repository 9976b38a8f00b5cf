/*
 * Hands the layout inflater to ActivityCreateMemorandumBinding.inflate; the activity passes this
 * object to BaseMVIActivity to build its view binding.
 */
package de.dratatec.file.view.fr.memorandum

import android.view.LayoutInflater
import de.dratatec.file.databinding.ActivityCreateMemorandumBinding

object CreateMemorandumBindingInflater : (LayoutInflater) -> ActivityCreateMemorandumBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityCreateMemorandumBinding {
        return ActivityCreateMemorandumBinding.inflate(layoutInflater)
    }
}
