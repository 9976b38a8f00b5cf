/*
 * Binding factory for the home fragment: calling it inflates FragmentHomeMviBinding from the given
 * LayoutInflater.
 */
package de.dratatec.file.view.fr

import android.view.LayoutInflater
import de.dratatec.file.databinding.FragmentHomeMviBinding

object HomeMVIFragmentInflater : (LayoutInflater) -> FragmentHomeMviBinding {
    override fun invoke(inflater: LayoutInflater): FragmentHomeMviBinding {
        return FragmentHomeMviBinding.inflate(inflater)
    }

}
