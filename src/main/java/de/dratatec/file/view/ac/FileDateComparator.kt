package de.dratatec.file.view.ac

import de.dratatec.file.data.FileListData
import java.util.Date

// Orders entries by their time, earlier first; equal times are never reported as 0.
class FileDateComparator(private val activity: FileAndAlbumActivity) : (FileListData?, FileListData?) -> Int {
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
        // Returns -1 only when the first entry has a time strictly before the second; a missing
        // first time always gives 1.
        return if (date1?.before(date2) == true) -1 else 1
    }

    /**
     * Lets an instance be passed wherever a two-argument function returning Int is expected.
     */
    override fun invoke(result1: FileListData?, result2: FileListData?): Int = compare(result1, result2)
}
