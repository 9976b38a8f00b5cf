package de.dratatec.file.view.fr

import de.dratatec.file.data.AlbumListData
import java.util.Date

class AlbumListDateComparator (private val fragment: HomeMVIFragment) :
    Comparator<AlbumListData?> {
    /**
     * Returns -1 only when the first date is strictly earlier. Ties and a null first date give 1.
     */
    override fun compare(first: AlbumListData?, second: AlbumListData?): Int {
        val d0: Date? = first?.time?.let { fragment.toDate(it) }
        val d1: Date? = second?.time?.let { fragment.toDate(it) }
        return if (d0?.before(d1) == true) {
            -1
        } else {
            1
        }
    }
}
