package de.dratatec.file.view.ac

import android.os.CountDownTimer

/**
 * Counts down l milliseconds in one-second steps; only the finish calls showNative on the
 * activity.
 */
class NativeAdCountDownTimer(private val activity: FileAndAlbumActivity, l: Long) : CountDownTimer(l, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.showNative()
    }
}
