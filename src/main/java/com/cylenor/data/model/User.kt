/*
 * Holds a user's avatar URL, name and phone as nullable strings, and flattens them into an Android
 * Parcel so a User can be passed between components.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

data class User(
        var headimgurl: String?,
        var username: String?,
        val userphone: String?) : Parcelable {

    /**
     * The order of these writes must match the reads in createFromParcel, because Parcel values
     * are read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headimgurl)
        parcel.writeString(username)
        parcel.writeString(userphone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
