package de.dratatec.file.view.ac

import de.dratatec.file.data.HistoryTextListData
import java.util.Date

// Orders entries by their time, earlier first; equal times compare as 0.
class HistoryTimeComparator(private val activity: FileAndAlbumActivity) : (HistoryTextListData?, HistoryTextListData?) -> Int {
    fun compare(result1: HistoryTextListData?, result2: HistoryTextListData?): Int {
        var date1: Date? = null
        val time1 = result1?.time
        if (time1 != null) {
            date1 = activity.toDate(time1)
        }
        var date2: Date? = null
        val time2 = result2?.time
        if (time2 != null) {
            date2 = activity.toDate(time2)
        }
        // compareValues puts a missing or unparseable time before any date.
        return compareValues(date1, date2)
    }

    /**
     * Lets the comparator be handed over as an ordinary two-argument function.
     */
    override fun invoke(result1: HistoryTextListData?, result2: HistoryTextListData?): Int = compare(result1, result2)
}
