package de.dratatec.file.view.fr

import de.dratatec.file.data.FileListData
import java.util.Date

class FileListComparator(private val fragment: HomeMVIFragment) :
    Comparator<FileListData?> {
    /**
     * The earlier date sorts first; equal dates give 0, and a missing date sorts before any date.
     */
    override fun compare(first: FileListData?, second: FileListData?): Int {
        val d0: Date? = first?.time?.let { fragment.toDate(it) }
        val d1: Date? = second?.time?.let { fragment.toDate(it) }
        return compareValues(d0, d1)
    }
}
