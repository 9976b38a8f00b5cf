/*
 * Callback interface whose single method receives one text string.
 */
package de.dratatec.file.view.fr.ac.dialog

interface EditListener {
    fun setListener(text:String)
}
