package de.dratatec.file.admob.reward.mermory

import android.app.Activity

import de.dratatec.file.admob.reward.RewardAds
import de.dratatec.file.admob.reward.callback.CallBack

import java.util.HashMap

object RewardMemory {

    val rewardMemory = HashMap<String, RewardAds>()
    var isPhoto = false

    /**
     * Keeps one RewardAds under a fixed key. It is rebuilt whenever isLoadingOrLoaded is false, and
     * shown only when isLoadingOrLoaded is true.
     */
    fun showReward(activity: Activity, callback: CallBack) {
        if (rewardMemory["REWARD_MEMORY"] == null || rewardMemory["REWARD_MEMORY"] != null && !rewardMemory["REWARD_MEMORY"]!!.isLoadingOrLoaded()
        ) {
            rewardMemory["REWARD_MEMORY"] = RewardAds(activity)
        }
        if (rewardMemory["REWARD_MEMORY"] != null && rewardMemory["REWARD_MEMORY"]!!.isLoadingOrLoaded()) {
            rewardMemory["REWARD_MEMORY"]!!.show(activity, callback)
        }
    }
}
