// Stand-in for Firebase core's Kotlin entry object com.google.firebase.Firebase (not the real SDK).
package com.google.firebase

object Firebase
