package de.dratatec.file.view.ac

import android.os.CountDownTimer

/**
 * Counts down millisInFuture milliseconds in one-second steps; only the finish calls showNative
 * on the activity.
 */
class NativeAdCountDownTimer(private val activity: FileAndAlbumActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.showNative()
    }
}
