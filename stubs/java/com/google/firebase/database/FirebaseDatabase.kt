/*
 * Stand-in for the Firebase Realtime Database service (a Google service, not rebuilt here): it
 * hands out one reference and stores nothing.
 */
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    val reference = DatabaseReference()

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
