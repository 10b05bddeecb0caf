package com.cylenor.data

sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error(val message: String?) : Resource<Nothing>()
}

/**
 * Runs one backend call: a success envelope with data gives Success, an error envelope gives Error
 * with the backend's message, and a call that fails (no connection, HTTP error) gives Error with
 * the failure's message.
 */
suspend fun <T> parseResponse(call: suspend () -> ApiResponse<T>): Resource<T> = try {
    val response = call()
    val data = response.data
    if (response.code == ApiResponse.SUCCESS && data != null) {
        Resource.Success(data)
    } else {
        Resource.Error(response.message)
    }
} catch (e: Exception) {
    Resource.Error(e.message ?: e.toString())
}
