/*
 * Gives the base activity a (LayoutInflater) -> binding function that inflates
 * CameraLookAlbumImageActivityBinding.
 */
package de.dratatec.file.view.fr.ac

import android.view.LayoutInflater
import de.dratatec.file.databinding.CameraLookAlbumImageActivityBinding

object CameraLookAlbumImageActivityInflater:
    (LayoutInflater) -> CameraLookAlbumImageActivityBinding {
    override fun invoke(inflater: LayoutInflater): CameraLookAlbumImageActivityBinding {
        return CameraLookAlbumImageActivityBinding.inflate(inflater)
    }
}
