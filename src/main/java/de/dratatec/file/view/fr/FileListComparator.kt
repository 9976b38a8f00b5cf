package de.dratatec.file.view.fr

import de.dratatec.file.data.FileListData
import java.util.Date

class FileListComparator(private val fragment: HomeMVIFragment) :
    Comparator<FileListData?> {
    /**
     * The earlier date sorts first. Equal dates or a null first date return 1, never 0.
     */
    override fun compare(first: FileListData?, second: FileListData?): Int {
        val d0: Date? = first?.time?.let { fragment.toDate(it) }
        val d1: Date? = second?.time?.let { fragment.toDate(it) }
        return if (d0?.before(d1) == true) {
            -1
        } else {
            1
        }
    }
}
