/*
 * Mutable path with a choose flag (false by default) and delete flag.
 */
package de.dratatec.file.data

class ChooseData(var path:String,var choose: Boolean = false,var isDelete:Boolean)
