/*
 * Gives BaseMVIActivity the extract-result layout inflation as a function from LayoutInflater to
 * its binding.
 */
package de.dratatec.file.view.fr.ac

import android.view.LayoutInflater

import de.dratatec.file.databinding.ActivityCameraExtractTextResultBinding

object CameraExtractTextResultBindingInflater :
    (LayoutInflater) -> ActivityCameraExtractTextResultBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCameraExtractTextResultBinding =
        ActivityCameraExtractTextResultBinding.inflate(inflater)
}
