/*
 * Forwards iccidMark to delegate.getAppKeFuQueryLink and returns the KefuBean response unchanged.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.KefuBean

suspend fun ServiceMediator.getAppKeFuQueryLink(iccidMark: String): ApiResponse<KefuBean> {
    return delegate.getAppKeFuQueryLink(iccidMark)
}
