/*
 * Builds a title-less, transparent-backed dialog from loading_dialog that the user cannot close.
 */
package de.dratatec.file.view.fr.ac.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import de.dratatec.file.R

/**
 * A spinner shown while a file is written; it stays up until dis() is called.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_dialog)
        // The layout draws its own background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches leave the dialog open, so only dis or dismiss in code
        // ends it.
        setCancelable(false)
    }

    // Safe to call more than once: the reward callback can call it on both of its paths.
    fun dis() {
        // The isShowing check makes a second call do nothing.
        if (isShowing) {
            dismiss()
        }
    }
}
