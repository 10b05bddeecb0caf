package com.cylenor.data

/** The backend's envelope: code 200 carries data, any other code carries the reason in message. */
data class ApiResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?
) {
    companion object {
        const val SUCCESS = 200
    }
}
