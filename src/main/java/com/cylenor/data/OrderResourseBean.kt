package com.cylenor.data

/** 订单支付状态: payStatus 1 is paid. */
data class OrderResourseBean(
    val payStatus: Int
)
