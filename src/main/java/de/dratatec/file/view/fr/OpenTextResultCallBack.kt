/*
 * Keeps an intent with its fragment and starts it when the ad step answers through isAdInsert.
 */
package de.dratatec.file.view.fr

import android.content.Intent
import de.dratatec.file.admob.insert.callback.CallBack

class OpenTextResultCallBack  (private val fragment: HomeMVIFragment,private val intent: Intent):
    CallBack() {
    /**
     * Starts the stored intent whether or not the ad was shown.
     */
    override fun isAdInsert(show: Boolean) {
        fragment.startActivity(intent)
    }
}
