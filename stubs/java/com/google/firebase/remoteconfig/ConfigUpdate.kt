// Stand-in for Firebase Remote Config's ConfigUpdate (firebase-config): the keys that a real-time
// update changed.
package com.google.firebase.remoteconfig

abstract class ConfigUpdate {
    abstract val updatedKeys: Set<String>
}
