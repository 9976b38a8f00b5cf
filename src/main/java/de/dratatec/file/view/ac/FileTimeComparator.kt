package de.dratatec.file.view.ac

import de.dratatec.file.data.FileListData
import java.util.Date

// Orders entries by their time, earlier first; equal times compare as 0.
class FileTimeComparator(private val activity: FileAndAlbumActivity) : (FileListData?, FileListData?) -> Int {
    fun compare(result1: FileListData?, result2: FileListData?): Int {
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
     * Lets an instance be passed wherever a two-argument function returning Int is expected.
     */
    override fun invoke(result1: FileListData?, result2: FileListData?): Int = compare(result1, result2)
}
