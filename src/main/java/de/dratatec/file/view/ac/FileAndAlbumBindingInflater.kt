/*
 * Exposes the generated binding's inflate call as a function value, usable wherever a
 * LayoutInflater-to-binding function is expected.
 */
package de.dratatec.file.view.ac

import android.view.LayoutInflater
import de.dratatec.file.databinding.ActivityFileAndAlbumLayoutBinding

object FileAndAlbumBindingInflater : (LayoutInflater) -> ActivityFileAndAlbumLayoutBinding {
    fun inflate(inflater: LayoutInflater): ActivityFileAndAlbumLayoutBinding {
        return ActivityFileAndAlbumLayoutBinding.inflate(inflater)
    }

    /**
     * Delegates to inflate, so calling the object and calling inflate behave alike.
     */
    override fun invoke(inflater: LayoutInflater): ActivityFileAndAlbumLayoutBinding = inflate(inflater)
}
