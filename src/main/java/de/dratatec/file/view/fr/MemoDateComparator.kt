package de.dratatec.file.view.fr

import de.dratatec.file.data.MemoListData

class MemoDateComparator (private val fragment: MemorandumMVIFragment){
    /** Puts the memo with the earlier date first. */
    fun compareDates(first: MemoListData?, second: MemoListData?): Int {

        val date1 = first?.time?.let { fragment.toDate(it) }
        val date2 = second?.time?.let { fragment.toDate(it) }

        // Equal days give 0; a memo whose time is missing or doesn't parse sorts first.
        return compareValues(date1, date2)
    }

}
