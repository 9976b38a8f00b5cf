/*
 * Supplies the view binding for the camera screen by inflating its generated layout binding.
 */
package de.dratatec.file.view.fr.ac

import android.view.LayoutInflater
import de.dratatec.file.databinding.ActivityMviCameraBinding

object CameraBindingInflater:(LayoutInflater)-> ActivityMviCameraBinding{
    override fun invoke(inflater: LayoutInflater) = ActivityMviCameraBinding.inflate(inflater)
}
