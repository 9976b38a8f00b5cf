package de.dratatec.file.view.fr

import de.dratatec.file.data.AlbumListData
import java.util.Date

class AlbumListDateComparator (private val fragment: HomeMVIFragment) :
    Comparator<AlbumListData?> {
    /**
     * The earlier date sorts first; equal dates give 0, and a missing date sorts before any date.
     */
    override fun compare(first: AlbumListData?, second: AlbumListData?): Int {
        val d0: Date? = first?.time?.let { fragment.toDate(it) }
        val d1: Date? = second?.time?.let { fragment.toDate(it) }
        return compareValues(d0, d1)
    }
}
