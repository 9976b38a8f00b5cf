// Stand-in for Firebase Remote Config's ConfigUpdateListener (firebase-config): told of real-time
// updates and of their errors.
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}
