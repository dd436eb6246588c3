/*
 * Reads the static CREATOR field of a reified Parcelable type by reflection; a value that is not a
 * Parcelable.Creator raises IllegalArgumentException.
 */
package kotlinx.parcelize

import android.os.Parcelable

inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T> {
    val f = T::class.java.getDeclaredField("CREATOR")
    @Suppress("UNCHECKED_CAST")
    return f.get(null) as? Parcelable.Creator<T>
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
