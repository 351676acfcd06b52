/*
 * Stand-in for a Firebase Realtime Database reference (a Google service, not rebuilt here).
 */
package com.google.firebase.database

class DatabaseReference
