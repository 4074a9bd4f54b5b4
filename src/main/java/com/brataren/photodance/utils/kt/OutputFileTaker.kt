/*
 * Private holder for one mutable, nullable File, visible only in this file.
 */
package com.brataren.photodance.utils.kt

import java.io.File

private class OutputFileTaker(var file: File? = null)
