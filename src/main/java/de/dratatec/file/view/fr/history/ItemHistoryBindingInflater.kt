/*
 * A stateless function object that inflates FragmentItemHistoryBinding from a LayoutInflater;
 * because it holds nothing, the companion's one instance can be shared.
 */
package de.dratatec.file.view.fr.history

import android.view.LayoutInflater
import de.dratatec.file.databinding.FragmentItemHistoryBinding

/**
 * Handed to the base fragment as the function that inflates this binding.
 */
class ItemHistoryBindingInflater : (LayoutInflater) -> FragmentItemHistoryBinding {

    companion object {
        val instance = ItemHistoryBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater): FragmentItemHistoryBinding {
        return FragmentItemHistoryBinding.inflate(inflater)
    }
}
