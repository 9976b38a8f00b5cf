/*
 * A callback interface with one method that takes no arguments.
 */
package de.dratatec.file.view.fr.dialog

interface DeleteListener {

    fun setListener()
}
