/*
 * Declares a singleton object in this package that has no members.
 */
package de.dratatec.file.firebase

object FirebaseUtil
