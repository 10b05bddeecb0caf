package com.cylenor.data.model

/** 支付方式: payMethod 1 WeChat, 2 wallet, 3 Alipay. */
data class PayListBean(
    val payMethod: String,
    val merchantId: String?
)
