/*
 * Under one fixed map key, keeps the app's shared InsertAds. loadInsert builds a new instance only
 * when none exists or the held one is neither loading nor within an hour of loading. showInsert
 * passes the caller to that instance, or else starts a load and reports false at once. sInsert
 * records that an interstitial has shown.
 */
package de.dratatec.file.admob.insert.mermory

import android.app.Activity
import de.dratatec.file.admob.insert.InsertAds
import de.dratatec.file.admob.insert.callback.CallBack
import java.util.HashMap

object InsertMemory {
    private const val FINAL_INSERT_MEMORY = "INSERT_MEMORY"

    var sInsert = false
    var clickInsert = false


    val insertMemory: HashMap<String, InsertAds> = hashMapOf()

    fun clear() {
        if (insertMemory[FINAL_INSERT_MEMORY] != null) {
            insertMemory[FINAL_INSERT_MEMORY]?.clear()
        }
    }

    fun loadInsert(activity: Activity, adsName: String) {
        //没有插页
        if (insertMemory[FINAL_INSERT_MEMORY] == null) {
            insertMemory[FINAL_INSERT_MEMORY] =
                InsertAds(activity, adsName)
        } else if (insertMemory[FINAL_INSERT_MEMORY]?.isLoadingOrLoaded() == true) {

        } else {
            insertMemory[FINAL_INSERT_MEMORY] =
                InsertAds(activity, adsName)
        }
    }

    fun showInsert(activity: Activity, adsName: String, callback: CallBack) {
        if (insertMemory[FINAL_INSERT_MEMORY] != null && insertMemory[FINAL_INSERT_MEMORY]?.isLoaded() == true) {
            insertMemory[FINAL_INSERT_MEMORY]?.show(activity, adsName, callback)
        } else if (insertMemory[FINAL_INSERT_MEMORY] != null && insertMemory[FINAL_INSERT_MEMORY]?.isLoadingOrLoaded() == true) {
            insertMemory[FINAL_INSERT_MEMORY]?.show(activity, adsName, callback)
        } else {
            loadInsert(activity, adsName)
            callback.isAdInsert(false)
        }
    }
}
