// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx): the object that the
// Firebase.remoteConfig extension hangs on.
package com.google.firebase.ktx

object Firebase
