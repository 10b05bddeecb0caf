/*
 * A Parcelable data class holding seventeen fields. writeToParcel writes them in declaration
 * order, with forceUpVer stored as an Int. The CREATOR companion reads them back in that same
 * order to rebuild an instance on the receiving side.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

data class KefuBean(
    val createDate: String,
    val createUserId: String,
    val createUserName: String,
    val forceUp: String,
    val forceUpVer: Boolean,
    val id: String,
    val imgUrl: String,
    val jsonUpdateFlag: String,
    val link: String,
    val ltype: Int,
    val ltypeStr: String,
    val mybatisRecordCount: Int,
    val orderNo: String,
    val remark: String,
    val sort: Int,
    val tips: String,
    val version: String
) : Parcelable {

    /**
     * The write order here must mirror the read order in createFromParcel exactly. Moving or
     * adding one field on only one side shifts every later value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createDate)
        dest.writeString(createUserId)
        dest.writeString(createUserName)
        dest.writeString(forceUp)
        // The Parcel has no Boolean slot here, so true is written as 1 and false as 0.
        dest.writeInt(if (forceUpVer) 1 else 0)
        dest.writeString(id)
        dest.writeString(imgUrl)
        dest.writeString(jsonUpdateFlag)
        dest.writeString(link)
        dest.writeInt(ltype)
        dest.writeString(ltypeStr)
        dest.writeInt(mybatisRecordCount)
        dest.writeString(orderNo)
        dest.writeString(remark)
        dest.writeInt(sort)
        dest.writeString(tips)
        dest.writeString(version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KefuBean> {
        /**
         * Every string read is asserted non-null with !!, so a parcel holding a null string throws
         * NullPointerException during reconstruction.
         */
        override fun createFromParcel(source: Parcel) = KefuBean(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!
        )

        /**
         * The array elements start as null, which is why the element type is KefuBean?.
         */
        override fun newArray(size: Int): Array<KefuBean?> {
            return arrayOfNulls(size)
        }
    }

}
