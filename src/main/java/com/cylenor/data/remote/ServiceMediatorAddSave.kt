/*
 * Forwards userPhone and content to delegate.addSave and returns its response unchanged.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse

suspend fun ServiceMediator.addSave(userPhone: String, content: String): ApiResponse<Any> {
    return delegate.addSave(userPhone, content)
}
