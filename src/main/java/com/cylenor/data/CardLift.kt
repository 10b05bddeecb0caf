package com.cylenor.data

import java.io.Serializable

/** 卡片套餐: one package of a card, shown by the package list. */
data class CardLift(
    val mealName: String?,
    val startDate: String?,
    val expireDate: String?
) : Serializable
