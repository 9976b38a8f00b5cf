/*
 * Builds a title-less rename dialog from its binding. cancel only dismisses, and confirm passes
 * the field's text to whatever listener is set at click time, then dismisses.
 */
package de.dratatec.file.view.fr.ac.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import de.dratatec.file.databinding.CameraEditDialogBinding

/**
 * Asks for a new name; confirm hands the typed text to the listener.
 */
class CameraEditDialog(context: Context) : Dialog(context) {
    /**
     * Inflated with no parent because setContentView attaches the root.
     */
    private val binding = CameraEditDialogBinding.inflate(LayoutInflater.from(context))
    private var mListener: EditListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // The text is read at confirm time and passed on unchecked, so empty input reaches the
            // listener as an empty string.
            mListener?.setListener(binding.edit.text.toString())
            dismiss()
        }
    }

    fun setListener(listener: EditListener) {
        mListener = listener
    }
}
