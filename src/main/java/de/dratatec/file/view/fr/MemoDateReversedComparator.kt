/*
 * Orders two memos newest first: it turns each memo's time into a date through the fragment's
 * toDate and compares the second date against the first.
 */
package de.dratatec.file.view.fr

import de.dratatec.file.data.MemoListData

class MemoDateReversedComparator (private val fragment: MemorandumMVIFragment){
    /** Puts the memo with the later date first. */
    fun compareDates(first: MemoListData?, second: MemoListData?): Int {

        val date1 = first?.time?.let { fragment.toDate(it) }
        val date2 = second?.time?.let { fragment.toDate(it) }

        // Equal days give 0; a memo whose time is missing or doesn't parse sorts last.
        return compareValues(date2, date1)
    }

}
