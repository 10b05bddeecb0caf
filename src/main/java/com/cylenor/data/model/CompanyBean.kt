package com.cylenor.data.model

/** 公司简介 */
data class CompanyBean(
    val companyName: String?,
    val companyDescp: String?
)
