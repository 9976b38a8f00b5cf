/*
 * Callback contract for reward ads: a go signal and a success flag.
 */
package de.dratatec.file.admob.reward.callback

interface RewardCallback {
    abstract fun go()
    abstract fun successReward(show: Boolean)
}
