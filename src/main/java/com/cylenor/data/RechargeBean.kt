package com.cylenor.data

/** 充值记录: package orders and wallet top-ups. */
data class RechargeBean(
    val awoList: ArrayList<Awo>,
    val cwList: ArrayList<Awo>
)
