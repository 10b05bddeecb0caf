/*
 * Lets a card's coupon offer travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

/** 优惠券: the coupon page of a card and what paying for it costs. */
data class CouponBean(
    val hasCoupon: Boolean,
    val couponUrl: String?,
    val picUrl2: String?,
    val couponId: String?,
    val couponName: String?,
    val money: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int back as true.
        dest.writeInt(if (hasCoupon) 1 else 0)
        dest.writeString(couponUrl)
        dest.writeString(picUrl2)
        dest.writeString(couponId)
        dest.writeString(couponName)
        dest.writeString(money)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CouponBean> {
        /**
         * Reads the int first, then couponUrl, picUrl2, couponId, couponName and money, matching
         * the order writeToParcel wrote them in.
         */
        override fun createFromParcel(source: Parcel) = CouponBean(
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CouponBean>(size)
    }
}
