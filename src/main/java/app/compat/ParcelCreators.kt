/*
 * Reads a Parcelable class's static CREATOR field reflectively; a missing field throws
 * NoSuchFieldException, and a non-Creator value throws IllegalArgumentException.
 */
package app.compat

import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    return T::class.java.getDeclaredField("CREATOR").get(null) as? Parcelable.Creator<T>
        ?: throw IllegalArgumentException(
            "Could not access CREATOR field in class ${T::class.simpleName}"
        )
}
