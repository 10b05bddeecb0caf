package com.cylenor.data

/** 充值记录: package orders and wallet top-ups. */
data class RechargeBean(
    val awoList: ArrayList<OrderBean>,
    val cwList: ArrayList<OrderBean>
)
