/*
 * Forwards iccidMark to delegate.getCouponLink and returns its CouponBean response unchanged.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.CouponBean

suspend fun ServiceMediator.getCouponLink(iccidMark: String): ApiResponse<CouponBean> {
    return delegate.getCouponLink(iccidMark)
}
