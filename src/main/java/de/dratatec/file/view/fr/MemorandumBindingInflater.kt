package de.dratatec.file.view.fr

import android.view.LayoutInflater
import de.dratatec.file.databinding.FragmentMemorandumMviBinding

object MemorandumBindingInflater {
    /**
     * Passed as a function reference to BaseMVIFragment to build this fragment's binding.
     */
    inline fun inflateBinding(it: LayoutInflater): FragmentMemorandumMviBinding {
        val binding= FragmentMemorandumMviBinding.inflate(it)
        return binding
    }
}
