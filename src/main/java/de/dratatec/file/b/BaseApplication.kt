/*
 * Starts the TopOn SDK, keeps the application context in a static field, and watches every
 * activity through lifecycle callbacks. A started-minus-stopped counter detects moves to the
 * foreground and to the background. On return to the foreground it launches HotMVIActivity, unless
 * ScreenOpenMemory.isOClick or RewardMemory.isPhoto is set or the starting activity is a splash
 * screen. When the count drops to zero, it finishes the splash screens and every listed activity
 * whose class name lacks "view".
 */
package de.dratatec.file.b

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.anythink.core.api.ATSDK
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.view.HotMVIActivity
import de.dratatec.file.view.MVISplashActivity

/**
 * 应用的application
 */

class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Activities that have been created and not yet destroyed, with no duplicates.
     */
    private var mList: MutableList<Activity> = java.util.ArrayList()
    /**
     * Reaches 1 when the first activity starts, meaning the app came to the foreground, and 0 when
     * the last one stops.
     */
    private var startedCount = 0
    private var mClose = false

    override fun onCreate() {
        super.onCreate()

        // Stored in the companion object so that getContext can return it.
        context = applicationContext
        //初始化TopOn SDK
        ATSDK.init(
            context,
            "YOUR_TOPON_APP_ID",
            "YOUR_TOPON_APP_KEY"
        )

        registerActivityLifecycleCallbacks(this)
    }

    fun getContext(): Context? = context

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            inForeBackground = true
            // These flags suppress one relaunch, then they are reset so the next return to the
            // foreground shows the screen again.
            if (ScreenOpenMemory.isOClick || RewardMemory.isPhoto) {
                ScreenOpenMemory.isOClick = false
                RewardMemory.isPhoto = false
            } else{
                // Substring match on localClassName, so any class whose name contains either word
                // is also skipped.
                if (activity.localClassName.contains("MVISplashActivity")
                    || activity.localClassName.contains("HotMVIActivity")
                ) {
                } else {
                    val intent = Intent(
                        activity,
                        HotMVIActivity::class.java
                    )
                    // The intent is started from the Application context rather than an activity,
                    // so it needs NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0 //已全部转入后台
        ) {
            // Exact class-name match here, unlike the substring test in onActivityStarted.
            if (activity.javaClass.name == MVISplashActivity::class.java.name || activity.javaClass.name == HotMVIActivity::class.java.name) {
                activity.finish()
                removeActivity(activity)
                ScreenOpenMemory.clear_ScreenOpen()
            }
            // Runs on every drop to zero, whether or not a splash screen was stopped.
            closeAd()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    /**
     * 每次开启页面就把当前页面缓存到栈中。
     */
    fun addActivity(activity: Activity) {
        // Guards against duplicates, because an activity may also be added directly.
        if (!mList.contains(activity)) {
            mList.add(activity)
        }
    }

    /**
     * Iterator removal lets the list shrink while it is being walked without a
     * ConcurrentModificationException.
     */
    fun closeHotAc() {
        val iterator = mList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity.localClassName.contains("HotMVIActivity")) {
                activity.finish()
                iterator.remove()
            }
        }
    }

    private fun closeAd() {
        val iterator = mList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // Activities whose local class name contains "view" are kept. All others are finished
            // and removed.
            if (activity.localClassName.contains("view")) {

            } else {
                activity.finish()
                iterator.remove()
            }
        }
    }

    /**
     * remove
     */
    fun removeActivity(activity: Activity) {
        // Activities not in the list are ignored.
        if (mList.contains(activity)) {
            mList.remove(activity)
        }
    }

    companion object {
        /**
         * Set to true when the started count rises to 1.
         */
        var inForeBackground //是否已回到前台
                = false

        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null

    }
}
