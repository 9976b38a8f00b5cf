/*
 * Builds a title-less confirm dialog from camera_back_dialog. Clicks read mListener when they
 * happen, so setListener can be called after construction. With no listener set, confirm only
 * dismisses.
 */
package de.dratatec.file.view.fr.ac.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import de.dratatec.file.R

/**
 * Asks before leaving a screen; confirm tells the listener, cancel only closes the dialog.
 */
class CameraBackDialog(context: Context) : Dialog(context) {
    private var mListener: BackListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.camera_back_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirm).setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            mListener?.setListener()
            dismiss()
        }
    }

    fun setListener(listener: BackListener) {
        mListener = listener
    }
}
