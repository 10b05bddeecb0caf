/*
 * Fetches company data from delegate.getAppCompany and returns its response unchanged.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.CompanyBean

suspend fun ServiceMediator.getAppCompany(): ApiResponse<CompanyBean> {
    return delegate.getAppCompany()
}
