/*
 * Inflates the memo screen's view binding; MemoActivity passes this function to BaseMVIActivity
 * for layout creation.
 */
package de.dratatec.file.view

import android.view.LayoutInflater
import de.dratatec.file.databinding.ActivityMemoLayoutBinding

object MemoBindingInflater: ((LayoutInflater) -> ActivityMemoLayoutBinding) {

    override fun invoke(inflater: LayoutInflater): ActivityMemoLayoutBinding {
        return   ActivityMemoLayoutBinding.inflate(inflater)
    }
}
