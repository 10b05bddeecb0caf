/*
 * Carries one card's status, flow figures and real-name details for the home screen, and derives
 * display text for the status and the expiry date.
 */
package com.cylenor.data

import app.media.DateUtils
import java.io.Serializable

/** 用于首页卡片信息的显示 */
data class HomeCardInfoBean(
    val alreadyRealName: Boolean,
    val cardLiftList: List<CardLift>?, //流量信息
    val cardStatus: Int,          //卡片状态： 2:正常；4:停机；其他显示为待激活
    val current_session_user_resource_ids_index: String,
    val expireDate: String,      //过期时间
    val iccid: String,            //ICCID
    val newIccid: String,
    val realNameContent: String,
    val realNameType: Int,
    val realNameUrl: String,
    val realnameCopy: String,
    val remainFlow: String?,      //剩余流量
    val totalFlow: String?,    //总计流量
    val usedFlow: String?,      //已用流量
    val toktip: String?,
    var expireDateEx: String?,   //卡的过期时间
    var haszdy: Boolean
) : Serializable {

    /**
     * Only codes 2 and 4 get their own labels; any other value, such as 0 or 1, reads as pending
     * activation.
     */
    val cardStatusTv: String
        get() {
            return when (cardStatus) {
                2 -> "正常"
                4 -> "停机"
                else -> "待激活"
            }
        }

    val expireEx: String?
        get() {
            // Null or empty input gives null before any parsing; otherwise the text is parsed with
            // DateUtils.dateFormat and reformatted as year-month-day.
            if (expireDateEx.isNullOrEmpty()) {
                return null
            }
            val dateParse= DateUtils.parseTime(expireDateEx, DateUtils.dateFormat)
            return DateUtils.formatYearMonthDay(dateParse)
        }
}
