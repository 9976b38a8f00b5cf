/*
 * Runs the warm-start splash screen: a progress bar fills while the code tries to show the
 * "Warm_Open" open ad and then, if needed, the "Warm_Insert" interstitial, before closing itself.
 * initView picks the bar's length from whether an open ad is already cached, starting a load if
 * not. After a fixed 2 s it calls showOpen. showOpen either shows the ad into the root view or
 * falls through to toMain, which may try the interstitial and then calls goToMain. The shared flag
 * isShowOpen decides whether toMain skips the interstitial. Back presses are swallowed, and
 * pausing finishes the activity.
 */
package de.dratatec.file.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.anythink.splashad.api.ATSplashAd
import de.dratatec.file.admob.insert.callback.CallBack
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.admob.screenopen.listener.OpenAdCallBack
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.ActivityMviSplashBinding
import de.dratatec.file.utils.FinishActivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class HotMVIActivity : BaseMVIActivity<ActivityMviSplashBinding>(HotMVIActivityInflater) {

    private var mCountDownTimer: CountDownTimer? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * Sets only the progress animation's duration: 2000 ms when an open ad is already cached, 5000
     * ms when one must be loaded first. The ad is still requested after a fixed 2000 ms either
     * way.
     */
    private var mLoadTime=2000L
    /**
     * Set to true once an open ad has been handed to show. toMain reads it to skip the
     * interstitial, and the interstitial callback overwrites it with its own result.
     */
    private var isShowOpen=false
    /**
     * No new activity is started here. Only the interstitial memory is cleared and this activity
     * is closed through the shared manager.
     */
    private fun goToMain() {
        InsertMemory.clear()
        FinishActivityManager.getManager().finishActivity(HotMVIActivity::class.java)
    }
    /**
     * Listeners are removed before cancelling so no further progress updates reach the bar. A
     * non-null ad is shown into this activity's root view, while a null ad and the goToOpen
     * callback both lead to toMain.
     */
    private fun showOpen() {
        valueAnimator?.removeAllListeners()
        valueAnimator?.cancel()
        ScreenOpenMemory.showScreenOpen(this,
            "Warm_Open",
            object : OpenAdCallBack() {
                override fun successAd(mScreenOpenAd: ATSplashAd?) {
                    if (mScreenOpenAd != null) {
                        isShowOpen = true
                        mScreenOpenAd.show(this@HotMVIActivity, viewBinding?.root)
                    } else {
                        isShowOpen =false
                        toMain()
                    }
                }

                override fun goToOpen() {
                    toMain()
                }
            })
    }

    /**
     * Clears the cached open ad first. After a shown open ad it goes straight to goToMain;
     * otherwise it asks InsertMemory for the warm interstitial and continues in isAdInsert.
     */
    private fun toMain() {
        mCountDownTimer?.cancel()
        ScreenOpenMemory.clear_ScreenOpen()
        if (!isShowOpen) {
            InsertMemory.showInsert(this, "Warm_Insert",object : CallBack() {
                override fun waitAdInsert(): Boolean {
                    return false
                }

                override fun loadAdInsert() {

                }

                // goToMain runs whatever the interstitial outcome; show only updates isShowOpen.
                override fun isAdInsert(show: Boolean) {
                     isShowOpen=show
                    goToMain()
                }

            })
        } else {
            goToMain()
        }
    }

    @SuppressLint("Recycle")
    override fun initView() {
        // With an ad already cached the bar runs 2 s; otherwise a load begins now and the bar is
        // stretched to 5 s.
        if(ScreenOpenMemory.isCacheScreenOpen()){
            mLoadTime=2000L
        }else{
            ScreenOpenMemory.loadScreenOpen(this,  "Warm_Open")
            mLoadTime=5000L
        }
        valueAnimator = ValueAnimator.ofInt(0, 100)
        valueAnimator?.duration = mLoadTime
        valueAnimator?.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            viewBinding?.progress?.progress = progress
        }

        // Show the warm-start open ad after a fixed delay
        lifecycleScope.launch(Dispatchers.Main) {
            // This delay does not follow mLoadTime. lifecycleScope cancels it if the activity is
            // destroyed before it ends.
            delay(2000L)
            showOpen()
        }

        valueAnimator?.start()
    }
    override fun initData() {}
    override fun onDestroy() {
        super.onDestroy()
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /**
     * Returning true consumes the back key, so pressing back does nothing on this screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Going to the background tears down the animation and finishes this activity, so the warm
     * flow does not resume on return.
     */
    override fun onPause() {
        super.onPause()
        valueAnimator?.removeAllListeners()
        valueAnimator?.cancel()
        valueAnimator = null
        FinishActivityManager.getManager().finishActivity(HotMVIActivity::class.java)
    }
}
