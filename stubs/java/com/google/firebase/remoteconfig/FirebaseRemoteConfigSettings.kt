// Stand-in for Firebase Remote Config's settings (firebase-config): the minimum fetch interval that
// the remoteConfigSettings { } block sets.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    /**
     * Lacks the library Builder's fetch timeout.
     */
    class Builder {
        // The library's default: 12 hours.
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
