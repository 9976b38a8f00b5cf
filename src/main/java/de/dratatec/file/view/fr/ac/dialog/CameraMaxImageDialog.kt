/*
 * Builds a title-less notice from its binding, with a transparent window so only the layout's own
 * shape shows.
 */
package de.dratatec.file.view.fr.ac.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import de.dratatec.file.databinding.CameraMaxImageDialogBinding

/**
 * Tells that no more pictures can be taken; cancel closes it.
 */
class CameraMaxImageDialog(context: Context) : Dialog(context) {
    private val binding = CameraMaxImageDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // cancel is the only button; it closes the notice without telling anyone.
        binding.cancel.setOnClickListener { dismiss() }
    }
}
