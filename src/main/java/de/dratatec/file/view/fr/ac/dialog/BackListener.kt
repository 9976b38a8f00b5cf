/*
 * Callback interface whose single method takes no arguments.
 */
package de.dratatec.file.view.fr.ac.dialog

interface BackListener {
    fun setListener()
}
