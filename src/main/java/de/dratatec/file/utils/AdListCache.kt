package de.dratatec.file.utils

import de.dratatec.file.data.AdListData

object AdListCache {

    /**
     * Held in memory only and lost with the process; getAdList returns null until setAdList runs,
     * and each set replaces the last value.
     */
    private var mAdListData: AdListData? =null

    fun getAdList() = mAdListData

    fun setAdList(adListData: AdListData){
        mAdListData = adListData
    }

}
