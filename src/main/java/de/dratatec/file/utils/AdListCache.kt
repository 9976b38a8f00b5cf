package de.dratatec.file.utils

import de.dratatec.file.data.AdListData

object AdListCache {

    /**
     * Held in memory only and lost with the process; adList is null until it is set, and each set
     * replaces the last value.
     */
    var adList: AdListData? =null

}
