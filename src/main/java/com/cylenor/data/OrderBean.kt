/*
 * Holds one paid order's record as seven nullable strings and implements Parcelable by hand, so it
 * can be written to a Parcel and rebuilt from it.
 */
package com.cylenor.data

import android.os.Parcel
import android.os.Parcelable

data class OrderBean(
    /** 记录订单支付的一些信息 */
    val createTime: String?,  //创建时间
    val iccid: String?,   //ICCID
    val mealId: String?,  //套餐ID
    val mealName: String?,    //套餐名称
    val orderMoney: String?,    //订单金额
    val orderNumber: String?,   //订单号
    val payMethod: String?    //支付方式
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field; adding
     * or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(iccid)
        parcel.writeString(mealId)
        parcel.writeString(mealName)
        parcel.writeString(orderMoney)
        parcel.writeString(orderNumber)
        parcel.writeString(payMethod)
    }

    /**
     * Named CREATOR so that Android's Parcel machinery finds it by that name when rebuilding an
     * OrderBean.
     */
    companion object CREATOR : Parcelable.Creator<OrderBean> {
        override fun createFromParcel(parcel: Parcel): OrderBean {
            return OrderBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
