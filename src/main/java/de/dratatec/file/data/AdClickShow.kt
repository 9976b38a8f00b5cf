/*
 * Mutable holder of a date string plus click and show counts.
 */
package de.dratatec.file.data

class AdClickShow {
    var date: String? = null
    var click = 0
    var show = 0

    override fun toString(): String {
        return "AdClickShow(date=$date, click=$click, show=$show)"
    }
}
