/*
 * One instance, created eagerly in the companion and reached through getManager, keeps a Stack of
 * activities. addActivity ignores an activity it already holds, so each is kept once.
 * finishActivity walks the stack with its iterator and removes entries through it, which lets them
 * be dropped during the walk without ConcurrentModificationException.
 */
package de.dratatec.file.utils

import android.app.Activity
import java.util.Stack

/**
 * Keeps every live activity, added in onCreate and removed in onDestroy, so that a screen can be
 * closed by its class from anywhere.
 */
class FinishActivityManager private constructor() {
    private val activityStack = Stack<Activity>()

    companion object {
        private val manager = FinishActivityManager()

        fun getManager() = manager
    }

    fun addActivity(activity: Activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        }
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    // Finishes and drops every kept activity of exactly this class.
    fun finishActivity(cls: Class<*>) {
        val iterator = activityStack.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity.javaClass == cls) {
                iterator.remove()
                activity.finish()
            }
        }
    }
}
