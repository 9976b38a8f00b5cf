/*
 * Events that InsertAds reports to a caller while an interstitial is requested and shown.
 */
package de.dratatec.file.admob.insert.callback

interface InsertCallback {
    fun waitAdInsert(): Boolean
    fun loadAdInsert()
    fun clickAdInsert()
    fun closeInsert()
    fun isAdInsert(show: Boolean)
}
