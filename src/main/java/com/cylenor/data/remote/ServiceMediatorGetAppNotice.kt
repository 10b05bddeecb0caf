/*
 * Returns the delegate's notice list response without change.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.NewsBean

suspend fun ServiceMediator.getAppNotice(): ApiResponse<List<NewsBean>> {
    return delegate.getAppNotice()
}
