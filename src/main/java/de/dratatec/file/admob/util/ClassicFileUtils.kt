/*
 * Passes a tag and message unchanged to Android's debug-level Log.d.
 */
package de.dratatec.file.admob.util

import android.util.Log

/**
 * The ad classes' debug log.
 */
object ClassicFileUtils {
    fun log_d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
