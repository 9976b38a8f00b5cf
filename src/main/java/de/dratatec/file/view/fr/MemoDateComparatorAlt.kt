package de.dratatec.file.view.fr

import de.dratatec.file.data.MemoListData

class MemoDateComparatorAlt (private val fragment: MemorandumMVIFragment){
    /** Puts the memo with the later date first. */
    fun compareDates(first: MemoListData?, second: MemoListData?): Int {

        val date1 = first?.time?.let { fragment.toDate(it) }
        val date2 = second?.time?.let { fragment.toDate(it) }

        // Returns -1 only when the first date parses and lies strictly after the second. Every
        // other case gives 1.
        return when {
            date1?.after(date2) == true -> -1
            else -> 1
        }
    }

}
