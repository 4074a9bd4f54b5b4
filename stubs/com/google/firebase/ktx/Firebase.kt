// Stand-in for Firebase core's older Kotlin entry object com.google.firebase.ktx.Firebase (not the real SDK).
package com.google.firebase.ktx

object Firebase
