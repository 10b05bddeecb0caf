package com.cylenor.data.model

import com.google.gson.annotations.SerializedName

/** 版本信息: the same record as KefuBean's, with the download address. */
data class VersionBean(
    val version: String?,
    val dwnlink: String?,
    val tips: String?,
    @SerializedName("forceUpVer")
    val isForceUpVer: Boolean
)
