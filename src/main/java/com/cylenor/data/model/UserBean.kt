package com.cylenor.data.model

/** 用户: the backend's user record; User is the app's three-field view of it. */
data class UserBean(
    val id: String?,
    val createDate: String?,
    val headimgurl: String?,
    val openid: String?,
    val sex: String?,
    val city: String?,
    val province: String?,
    val username: String?,
    val userphone: String?,
    val status: Int,
    val remark: String?
)
