/*
 * A confirmation dialog whose confirm button calls the registered DeleteListener's setListener and
 * then dismisses; if no listener was set, confirm only dismisses, just as cancel does.
 */
package de.dratatec.file.view.fr.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import de.dratatec.file.databinding.DeleteDialogBinding

/**
 * Asks before deleting; confirm tells the listener, cancel only closes the dialog.
 */
class DeleteDialog(context: Context) : Dialog(context) {
    private val binding = DeleteDialogBinding.inflate(LayoutInflater.from(context))
    private var mListener: DeleteListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog window behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            mListener?.setListener()
            dismiss()
        }
    }

    fun setListener(listener: DeleteListener) {
        mListener = listener
    }
}
