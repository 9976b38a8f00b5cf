/*
 * Gives BaseMVIActivity the crop screen's layout inflation as a function from LayoutInflater to
 * its binding.
 */
package de.dratatec.file.view.fr.ac

import android.view.LayoutInflater

import de.dratatec.file.databinding.ActivityCropLayoutBinding

object CropActivityBindingInflater :
    (LayoutInflater) -> ActivityCropLayoutBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCropLayoutBinding =
        ActivityCropLayoutBinding.inflate(inflater)
}
