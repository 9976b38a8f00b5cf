/*
 * Gives every InsertCallback method a no-op body; waitAdInsert returning false makes InsertAds
 * report failure at once.
 */
package de.dratatec.file.admob.insert.callback

open class CallBack : InsertCallback {
    override fun waitAdInsert(): Boolean {
        return false
    }

    override fun loadAdInsert() {

    }

    override fun clickAdInsert() {

    }

    override fun closeInsert() {

    }

    override fun isAdInsert(show: Boolean) {

    }
}
