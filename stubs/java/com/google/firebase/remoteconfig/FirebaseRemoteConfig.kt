// Stand-in for Firebase Remote Config (firebase-config) with no server. The defaults are read from
// the app's defaults XML resource; there is nothing to fetch, so no fetched values are ever
// activated and getString answers the defaults. The tasks are real play-services-tasks Tasks,
// complete when returned. Update listeners are kept, and no server ever sends them an update.
package com.google.firebase.remoteconfig

import android.content.Context
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.provider.FirebaseInitProvider
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private var defaults: Map<String, String> = emptyMap()
    private val updateListeners = ArrayList<ConfigUpdateListener>()

    // No server to fetch from, so the fetch interval governs nothing.
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry>...</defaultsMap>; the
    // entries replace the defaults set before.
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void> {
        val read = HashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "key" -> key = parser.nextText()
                        "value" -> value = parser.nextText()
                    }
                } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "entry") {
                    if (key != null && value != null) read[key] = value
                    key = null
                    value = null
                }
            }
        } catch (e: Exception) {
            // A parse or read error fails the Task here and leaves the earlier defaults in place,
            // where the library logs it and sets the entries read so far.
            return Tasks.forException(e)
        } finally {
            parser.close()
        }
        defaults = read
        return Tasks.forResult(null)
    }

    // Nothing is fetched, so nothing is activated: both answer false, as the library does when
    // there are no fetched values to activate.
    fun fetchAndActivate(): Task<Boolean> = activate()

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    /**
     * Returns nothing, unlike the library, which returns a ConfigUpdateListenerRegistration for
     * removing the listener.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        updateListeners.add(listener)
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        // One instance per application: the one whose context FirebaseInitProvider kept.
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val context = checkNotNull(FirebaseInitProvider.appContext) {
                "Default FirebaseApp is not initialized in this process: FirebaseInitProvider was not created"
            }
            return instance?.takeIf { it.context === context }
                ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
