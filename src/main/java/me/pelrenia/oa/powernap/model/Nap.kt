/*
 * Holds one nap plan, with its title and description as string resources and its duration in
 * minutes. It implements Parcelable by hand so it can be passed in fragment arguments.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package me.pelrenia.oa.powernap.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Represents a single Nap plan.
 */
data class Nap(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    var duration: Int,
    var isOn: Boolean = false,
    var startAlarmTime: Long = 0 // timeStamp of when the alarm was registered,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleRes)
        out.writeInt(descriptionRes)
        out.writeInt(duration)
        out.writeInt(if (isOn) 1 else 0)
        out.writeLong(startAlarmTime)
    }

    companion object CREATOR : Parcelable.Creator<Nap> {
        override fun createFromParcel(input: Parcel): Nap {
            return Nap(
                input.readInt(),
                input.readInt(),
                input.readInt(),
                input.readInt() != 0,
                input.readLong()
            )
        }

        override fun newArray(size: Int): Array<Nap?> {
            return arrayOfNulls(size)
        }
    }
}
