/*
 * A Parcelable wrapper around one nullable orderId, written and read as a single string.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

data class jsBean(val orderId: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<jsBean> {
        /**
         * readString is used without !!, so a null orderId survives the round trip as null.
         */
        override fun createFromParcel(source: Parcel) = jsBean(
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<jsBean>(size)
    }

}
