// Stand-in for Firebase's FirebaseInitProvider (firebase-common): a content provider that the
// manifest declares so that Firebase gets the application Context before the app's code runs.
// It keeps that Context for the Remote Config stand-in and serves no data.
package com.google.firebase.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class FirebaseInitProvider : ContentProvider() {

    /**
     * Unlike the real provider, which initializes the default FirebaseApp here, this only keeps
     * the application Context.
     */
    override fun onCreate(): Boolean {
        appContext = context!!.applicationContext
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    companion object {
        internal var appContext: Context? = null
            private set
    }
}
