/*
 * Checks parcelableCreator: it returns a class's static CREATOR, the very object Bundle.CREATOR
 * holds, and throws IllegalArgumentException when that field is null.
 */
package kotlinx.parcelize

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class ParcelableCreatorTest : AppStartTest() {
    class NoCreator : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object {
            /**
             * A CREATOR field that exists but holds null is enough to make parcelableCreator fail.
             */
            @JvmField val CREATOR: Parcelable.Creator<NoCreator>? = null
        }
    }

    @Test fun givesTheCreatorAndFailsWithoutOne() {
        assertSame(Bundle.CREATOR, parcelableCreator<Bundle>())
        assertThrows(IllegalArgumentException::class.java) { parcelableCreator<NoCreator>() }
    }
}
