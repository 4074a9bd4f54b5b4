package app.helpers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// Create a single-threaded executor
val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

// Function to run code in the background
fun runInBackground(action: () -> Unit) {
    // One shared thread runs actions one at a time in submission order, so a slow action delays
    // all later ones.
    backgroundExecutor.execute {
        action()
    }
}
