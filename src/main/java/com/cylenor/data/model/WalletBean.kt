/*
 * A Parcelable holder for a price, a giving amount and a select flag. The three values are written
 * in order, with the flag stored as 1 or 0, and read back in the same order.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

data class WalletBean(
    var price: String,
    var giving: String,
    var select: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(price)
        dest.writeString(giving)
        dest.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WalletBean> {
        /**
         * A nonzero Int read back becomes select = true; 0 becomes false.
         */
        override fun createFromParcel(source: Parcel) = WalletBean(
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<WalletBean>(size)
    }

}
