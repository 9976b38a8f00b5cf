/*
 * Inflates the camera-to-text screen's binding without a parent. Being a Kotlin object, one shared
 * instance serves every creation of that screen.
 */
package de.dratatec.file.view.fr.ac

import android.view.LayoutInflater

import de.dratatec.file.databinding.ActivityCameraTotextBinding

/**
 * A function object, so it can be passed straight to the BaseMVIActivity constructor.
 */
internal object CameraExtractTextBindingInflater : (LayoutInflater) -> ActivityCameraTotextBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCameraTotextBinding {
        return ActivityCameraTotextBinding.inflate(inflater)
    }
}
