package com.cylenor.data.model

/** 用户卡片: the card number and the verification code the service pages use. */
data class CardBean(
    val iccidMark: String = "",
    val vcode: String? = null
)
