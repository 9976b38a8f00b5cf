/*
 * Empty default implementation of RewardCallback, so subclasses override only what they need.
 */
package de.dratatec.file.admob.reward.callback

open class CallBack:RewardCallback{
    override fun go(){}
    override fun successReward(show: Boolean) {}
}
