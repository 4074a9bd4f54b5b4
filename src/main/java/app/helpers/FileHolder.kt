/*
 * A mutable holder for a nullable File, which is null until one is assigned.
 */
package app.helpers

import java.io.File

class FileHolder(
    var file: File? = null
)
