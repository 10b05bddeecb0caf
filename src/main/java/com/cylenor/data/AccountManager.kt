/*
 * Keeps the signed-in account in memory and mirrors each change into UserPrefs, loading the saved
 * values once when the object is first used. Login state rests only on the phone number. saveUser
 * writes the phone, name and avatar and publishes the bean through user. saveUserCardNo and logout
 * handle the card number, whose setter also pushes to userCard. logout leaves user, the name, the
 * avatar and the verification code unchanged.
 */
package com.cylenor.data

import androidx.lifecycle.MutableLiveData
import app.media.UserPrefs
import com.cylenor.data.model.UserBean

/** 用来管理用户的登陆账户 */
object AccountManager {

    val user = MutableLiveData<UserBean>()
    var username: String? = null // 昵称
    var headimgurl: String? = null //头像
    var userPhone: String? = null //手机号
    var userCardNo: String? = null //卡片号码
        set(value) {
            field = value
            // Every assignment, including the empty string from logout and the value loaded in
            // init, reaches observers of userCard.
            userCard.value = value
        }
    val userCard = MutableLiveData<String?>()
    var userVCodeNo: String? = null

    /** 初始化 将本地保存的数据读入内存 */
    init {
        /** 获取本地保存的手机号判断是否已登录 */
        userPhone = UserPrefs.getUserInfo()
        username = UserPrefs.getUserInfoName()
        userCardNo = UserPrefs.getUserInfoCard()
        headimgurl = UserPrefs.getUserInfoHeader()
        userVCodeNo = UserPrefs.getUserInfoVCode()
        // A stored phone alone restores a partial UserBean built from the saved name and avatar;
        // its other fields stay null.
        if (!userPhone.isNullOrEmpty()) {
            val userBean = UserBean(
                null, null, headimgurl, null,
                null, null, null, username,
                userPhone, 123, null
            )
            user.value = userBean
        }
    }

    /** 判断用户是否登录 */
    fun isLogin() = !userPhone.isNullOrEmpty()

    /** 登出时清除手机号和卡片号码 */
    fun logout() {
        UserPrefs.setUserInfo("")
        userPhone = ""
        UserPrefs.setUserInfoCard("")
        userCardNo = ""
    }

    /** 保存用户登录信息 */
    fun saveUser(userBean: UserBean?) {
        if (userBean != null) {
            /** 保存到本地 */
            UserPrefs.setUserInfo(userBean.userphone)
            userPhone = userBean.userphone
            UserPrefs.setUserInfoName(userBean.username)
            username = userBean.username
            UserPrefs.setUserInfoHeader(userBean.headimgurl)
            headimgurl = userBean.headimgurl
            /** 保存到User */
            user.value = userBean
        }
    }


    /** 保存用户ICCID 传空则清除 */
    fun saveUserCardNo(cardNo: String,userVCodeNo: String?) {
        UserPrefs.setUserInfoCard(cardNo)
        userCardNo = cardNo
        UserPrefs.setUserInfoVCode(userVCodeNo)
        this.userVCodeNo = userVCodeNo
    }
}
