// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (firebase-config): the error
// that a ConfigUpdateListener is given.
package com.google.firebase.remoteconfig

/**
 * Extends Exception, not FirebaseException as in the library, and has no getCode.
 */
class FirebaseRemoteConfigException(message: String) : Exception(message)
