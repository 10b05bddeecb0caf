/*
 * Lets a notice travel between Android components as a Parcelable, written as its four nullable
 * strings in constructor order.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

/** 资讯: a notice, its summary and its HTML body. */
data class NewsBean(
    val title: String?,
    val remark: String?,
    val createDateStr: String?,
    val htmltxt: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(remark)
        dest.writeString(createDateStr)
        dest.writeString(htmltxt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NewsBean> {
        /**
         * Reads title, remark, createDateStr and htmltxt in the order writeToParcel wrote them;
         * reordering either side silently swaps field values.
         */
        override fun createFromParcel(source: Parcel) = NewsBean(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<NewsBean>(size)
    }
}
