/*
 * Supplies the view-binding inflate call that the memo fragment passes to its base class
 * constructor.
 */
package de.dratatec.file.view.fr

import android.view.LayoutInflater
import de.dratatec.file.databinding.FragmentMemorandumMviBinding

object MemorandumBindingInflater {
    inline fun inflateBinding(inflater: LayoutInflater): FragmentMemorandumMviBinding {
        return FragmentMemorandumMviBinding.inflate(inflater)
    }
}
